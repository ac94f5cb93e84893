/*
 * Hands sixty remote image URLs to a RecyclerViewAdapter in a three-column grid, with an adaptive
 * banner ad at the bottom, a rate-app prompt, and links to the developer's store page and to
 * InfoPage. onCreate wires everything in one pass: it sizes a spacer to the banner's height,
 * defers the banner load until the container is laid out, then fills imgArrylist and gives it to
 * the adapter. getAdSize is shared by the spacer and the banner, so both work from the same size
 * rule. showInterstitial and reloadInterstitialAds share a click counter and an interstitial ad
 * held in static fields on MainActivity.
 */
package com.fennovia.tennis;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.kobakei.ratethisapp.RateThisApp;

import java.util.ArrayList;

public class SecongPage extends AppCompatActivity {

    /**
     * Filled once in onCreate with the image URLs in display order; the adapter receives this same
     * list.
     */
    ArrayList<String> imgArrylist = new ArrayList<>();
    RecyclerView rcvMain;
    /**
     * Holder for the banner: loadBanner clears it and adds a fresh AdView, and getAdSize reads its
     * width.
     */
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Tag for every ad load log line in this class; WallpaerPagerActivity logs under the same tag
     * string.
     */
    public static final String TAG_GOOGLE = "CheckGoogleAds";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secong_page);
        adContainerView = findViewById(R.id.ad_view_container);
        // Posting queues loadBanner on the main thread so it runs after the view is attached and
        // measured, letting getAdSize read the container's real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        TextView spaceForAd = findViewById(R.id.SpaceAdsSecondPage);
        ViewGroup.LayoutParams layoutParams = spaceForAd.getLayoutParams();
        // Runs synchronously before layout, so getAdSize falls back to the full screen width here;
        // the spacer gets the banner height for that width.
        layoutParams.height = getAdSize().getHeightInPixels(this);


        // RateThisApp records this launch before showRateDialogIfNeeded decides whether to prompt.
        RateThisApp.onCreate(this);
        RateThisApp.showRateDialogIfNeeded(this);
        RateThisApp.Config config = new RateThisApp.Config(1,4);
        RateThisApp.init(config);

        Button button = findViewById(R.id.textGoMarketSecondPage);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW on the developer page, restricted to the Play Store package
                // com.android.vending so the store app handles it rather than a browser.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                intent.setPackage("com.android.vending");
                startActivity(intent);
            }
        });
        LinearLayout layout = findViewById(R.id.PrivacyClick);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecongPage.this, InfoPage.class);
                startActivity(intent);
            }
        });

        // Sixty URLs on the same tennisN.jpg pattern; the order here is the grid order, and adding
        // or removing lines changes the item count the adapter sees.
        imgArrylist.add("https://images.example/tennis/tennis1.jpg");
        imgArrylist.add("https://images.example/tennis/tennis2.jpg");
        imgArrylist.add("https://images.example/tennis/tennis3.jpg");
        imgArrylist.add("https://images.example/tennis/tennis4.jpg");
        imgArrylist.add("https://images.example/tennis/tennis5.jpg");
        imgArrylist.add("https://images.example/tennis/tennis6.jpg");
        imgArrylist.add("https://images.example/tennis/tennis7.jpg");
        imgArrylist.add("https://images.example/tennis/tennis8.jpg");
        imgArrylist.add("https://images.example/tennis/tennis9.jpg");
        imgArrylist.add("https://images.example/tennis/tennis10.jpg");
        imgArrylist.add("https://images.example/tennis/tennis11.jpg");
        imgArrylist.add("https://images.example/tennis/tennis12.jpg");
        imgArrylist.add("https://images.example/tennis/tennis13.jpg");
        imgArrylist.add("https://images.example/tennis/tennis14.jpg");
        imgArrylist.add("https://images.example/tennis/tennis15.jpg");
        imgArrylist.add("https://images.example/tennis/tennis16.jpg");
        imgArrylist.add("https://images.example/tennis/tennis17.jpg");
        imgArrylist.add("https://images.example/tennis/tennis18.jpg");
        imgArrylist.add("https://images.example/tennis/tennis19.jpg");
        imgArrylist.add("https://images.example/tennis/tennis20.jpg");
        imgArrylist.add("https://images.example/tennis/tennis21.jpg");
        imgArrylist.add("https://images.example/tennis/tennis22.jpg");
        imgArrylist.add("https://images.example/tennis/tennis23.jpg");
        imgArrylist.add("https://images.example/tennis/tennis24.jpg");
        imgArrylist.add("https://images.example/tennis/tennis25.jpg");
        imgArrylist.add("https://images.example/tennis/tennis26.jpg");
        imgArrylist.add("https://images.example/tennis/tennis27.jpg");
        imgArrylist.add("https://images.example/tennis/tennis28.jpg");
        imgArrylist.add("https://images.example/tennis/tennis29.jpg");
        imgArrylist.add("https://images.example/tennis/tennis30.jpg");
        imgArrylist.add("https://images.example/tennis/tennis31.jpg");
        imgArrylist.add("https://images.example/tennis/tennis32.jpg");
        imgArrylist.add("https://images.example/tennis/tennis33.jpg");
        imgArrylist.add("https://images.example/tennis/tennis34.jpg");
        imgArrylist.add("https://images.example/tennis/tennis35.jpg");
        imgArrylist.add("https://images.example/tennis/tennis36.jpg");
        imgArrylist.add("https://images.example/tennis/tennis37.jpg");
        imgArrylist.add("https://images.example/tennis/tennis38.jpg");
        imgArrylist.add("https://images.example/tennis/tennis39.jpg");
        imgArrylist.add("https://images.example/tennis/tennis40.jpg");
        imgArrylist.add("https://images.example/tennis/tennis41.jpg");
        imgArrylist.add("https://images.example/tennis/tennis42.jpg");
        imgArrylist.add("https://images.example/tennis/tennis43.jpg");
        imgArrylist.add("https://images.example/tennis/tennis44.jpg");
        imgArrylist.add("https://images.example/tennis/tennis45.jpg");
        imgArrylist.add("https://images.example/tennis/tennis46.jpg");
        imgArrylist.add("https://images.example/tennis/tennis47.jpg");
        imgArrylist.add("https://images.example/tennis/tennis48.jpg");
        imgArrylist.add("https://images.example/tennis/tennis49.jpg");
        imgArrylist.add("https://images.example/tennis/tennis50.jpg");
        imgArrylist.add("https://images.example/tennis/tennis51.jpg");
        imgArrylist.add("https://images.example/tennis/tennis52.jpg");
        imgArrylist.add("https://images.example/tennis/tennis53.jpg");
        imgArrylist.add("https://images.example/tennis/tennis54.jpg");
        imgArrylist.add("https://images.example/tennis/tennis55.jpg");
        imgArrylist.add("https://images.example/tennis/tennis56.jpg");
        imgArrylist.add("https://images.example/tennis/tennis57.jpg");
        imgArrylist.add("https://images.example/tennis/tennis58.jpg");
        imgArrylist.add("https://images.example/tennis/tennis59.jpg");
        imgArrylist.add("https://images.example/tennis/tennis60.jpg");

        rcvMain = findViewById(R.id.rcvMain);

        //after we have the array we creat our adapter

        final GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        // Three columns: sixty entries make twenty full rows.
        rcvMain.setLayoutManager(layoutManager);

        // Built only after the list is fully populated, with the activity as context.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(this,imgArrylist);

        rcvMain.setAdapter(adapter);



    }

    /**
     * Counts calls in MainActivity.clickCounterAd and acts only on even counts: call 1 does
     * nothing, call 2 shows the ad if one is loaded and starts a reload, call 3 does nothing, and
     * so on. The reload runs on every even count even when no ad was there to show, so an earlier
     * failed load gets another attempt.
     */
    public void showInterstitial(){
        MainActivity.clickCounterAd++;
        if(MainActivity.clickCounterAd%2==0){
            if(MainActivity.mInterstitialAdSplash!=null){
                MainActivity.mInterstitialAdSplash.show(SecongPage.this);
            } reloadInterstitialAds();
        }
    }

    /**
     * Loads a new interstitial with the unit id from R.string.interstitial and stores it in the
     * static MainActivity.mInterstitialAdSplash, which showInterstitial reads; a failed load sets
     * it to null, so the next even call skips show() and retries.
     */
    public void reloadInterstitialAds(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                getResources().getString(R.string.interstitial),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        MainActivity.mInterstitialAdSplash = interstitialAd;
                        Log.i(TAG_GOOGLE, "LOAD INTERSTITIAL (RELOAD)");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d(TAG_GOOGLE, "DON'T LOAD INTERSTITIAL (RELOAD) " + loadAdError.toString());
                        MainActivity.mInterstitialAdSplash = null;
                    }
                });
    }


    /**
     * Creates a new AdView on each call and replaces whatever the container held, so repeated
     * calls leave a single banner. The size is computed here, after layout, from the container's
     * actual width.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_admob));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(TAG_GOOGLE, "ADAPTIVE BANNER ISN'T LOADED ON MAIN ACTIVITY: " + loadAdError.toString());
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i(TAG_GOOGLE, "ADAPTIVE BANNER IS LOADING SUCCESSFULLY ON MAIN ACTIVITY");
            }
        });
    }

    /**
     * Converts the available width from pixels to dp for the anchored adaptive size, using the
     * container width once laid out and otherwise the screen width. Example: 1080 px at density
     * 2.625 gives 411.4, truncated to 411 dp. The height the returned size reports depends on that
     * width and the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // Zero means the container has not been laid out yet, as when called directly from
        // onCreate.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
