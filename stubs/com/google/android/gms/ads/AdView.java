// Stand-in for Google Mobile Ads' AdView: no ad server; a loaded banner is a plain box of its size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener = new AdListener();

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Answers on the main thread once this call has returned, as InterstitialAd.load does. */
    public void loadAd(AdRequest adRequest) {
        // Here a missing size fails through the listener; the real AdView throws
        // IllegalStateException.
        final LoadAdError error = adSize == null ? new LoadAdError(1, "No ad size was set") : adRequest.check(getContext(), adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    adListener.onAdFailedToLoad(error);
                    return;
                }
                float density = getResources().getDisplayMetrics().density;
                setMinimumWidth(Math.round(adSize.width * density));
                setMinimumHeight(adSize.getHeightInPixels(getContext()));
                setBackgroundColor(Color.rgb(0x1e, 0x88, 0xe5));
                adListener.onAdLoaded();
            }
        });
    }

    /** No size until an ad has loaded. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
    }
}
