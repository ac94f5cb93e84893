// Stand-in for Google Mobile Ads' AdRequest; it reaches no ad server.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** What keeps an ad from loading, or null when nothing does. */
    public LoadAdError check(Context context, String adUnitId) {
        // The real AdRequest has no check; here it stands in for the server.
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new LoadAdError(1, "No ad unit id was set");
        }
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return new LoadAdError(2, "No network connection");
        }
        return null;
    }
}
