// Stand-in for Google Mobile Ads' InterstitialAd: no ad server; show only logs, as there is no ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, final InterstitialAdLoadCallback callback) {
        final LoadAdError error = adRequest.check(context, adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Any connected request with an ad unit id succeeds; the library can also fail for
                // no fill.
                if (error == null) {
                    callback.onAdLoaded(new InterstitialAd());
                } else {
                    callback.onAdFailedToLoad(error);
                }
            }
        });
    }

    public void show(Activity activity) {
        Log.i("InterstitialAd", "Interstitial shown on " + activity.getClass().getSimpleName());
    }
}
