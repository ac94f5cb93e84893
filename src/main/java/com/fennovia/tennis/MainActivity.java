/*
 * Keeps the interstitial and a click counter in static fields that the grid screen counts with
 * too: in a test, one Start click and one cell tap make two and show the ad on the grid. Loading
 * is asynchronous, and each even click shows the ad held, if any, and requests the next.
 */
package com.fennovia.tennis;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Start screen: loads the interstitial that both screens share, and Start opens the grid. */
public class MainActivity extends AppCompatActivity {

    /**
     * Only ever incremented in this class; the first click makes it 1 and shows nothing, the
     * second makes it 2 and shows the ad.
     */
    public static int clickCounterAd = 0;
    public static InterstitialAd mInterstitialAdSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Requested at creation so an ad can be ready by the second click; the answer arrives
        // later through the callback.
        loadInterstitial();

        Button button = findViewById(R.id.buttonStart);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts as SecongPage.showInterstitial does: an ad on every second click.
                clickCounterAd++;
                if (clickCounterAd % 2 == 0) {
                    if (mInterstitialAdSplash != null) {
                        mInterstitialAdSplash.show(MainActivity.this);
                    }
                    // The old ad stays in the field until this request's callback replaces it with
                    // a new ad or with null.
                    loadInterstitial();
                }
                startActivity(new Intent(MainActivity.this, SecongPage.class));
            }
        });
    }

    private void loadInterstitial() {
        InterstitialAd.load(this, getResources().getString(R.string.interstitial), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAdSplash = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d(SecongPage.TAG_GOOGLE, "DON'T LOAD INTERSTITIAL (SPLASH) " + loadAdError);
                        mInterstitialAdSplash = null;
                    }
                });
    }
}
