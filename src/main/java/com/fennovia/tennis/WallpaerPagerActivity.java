/*
 * Full-screen pager over the image list passed in by the caller, opened at the caller's position,
 * with an adaptive banner at the bottom plus buttons for the developer's store page and for going
 * back. onCreate reads the "list" and "pos" intent extras, builds a PagerAdapter on the list and
 * jumps to pos. Banner sizing follows the same pattern as SecongPage: a spacer is sized to the
 * banner height before layout, and once the banner actually loads the spacer is hidden.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public class WallpaerPagerActivity extends AppCompatActivity {

    ArrayList<String> allImageList = new ArrayList<>();
    /**
     * Index of the page to open, from the "pos" extra; 0 when the extra is absent.
     */
    int pos;
    ViewPager viewpager;
    private AdView adView;
    private FrameLayout adContainerViewFullWallpaper;
    public static final String TAG_GOOGLE = "CheckGoogleAds";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaer_pager);
        adContainerViewFullWallpaper = findViewById(R.id.ad_view_container_full_wallpaper);
        // Deferred so the container has been measured and getAdSize can use its real width.
        adContainerViewFullWallpaper.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        TextView paddingSpace = findViewById(R.id.space_ad_full_wallpaper);
        ViewGroup.LayoutParams layoutParams = paddingSpace.getLayoutParams();
        // Sized before layout, so getAdSize uses the screen width here; the spacer holds the
        // banner's height until onAdLoaded hides it.
        layoutParams.height = getAdSize().getHeightInPixels(this);


        pos = getIntent().getIntExtra("pos",0);
        // Replaces the field's empty list with the caller's list; getStringArrayListExtra returns
        // null if the "list" extra is missing.
        allImageList = getIntent().getStringArrayListExtra("list");
        //the code below indicate to us that the corrent image should be equal to the position that we has come from

        viewpager = findViewById(R.id.viewPager);
        PagerAdapter pagerAdapter = new PagerAdapter(this,allImageList);


        viewpager.setAdapter(pagerAdapter);
        //defind the pos
        viewpager.setCurrentItem(pos);

        Button button = findViewById(R.id.textButton2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                intent.setPackage("com.android.vending");
                startActivity(intent);
            }
        });

        // Back control behaves as if the system back key were pressed, returning to the previous
        // screen.
        LinearLayout linearLayout = findViewById(R.id.linerImageBack);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_admob));
        adContainerViewFullWallpaper.removeAllViews();
        adContainerViewFullWallpaper.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i(TAG_GOOGLE, "Adaptive banner is loaded on WallpaperPagerActivity");
                TextView paddingSpace = findViewById(R.id.space_ad_full_wallpaper);
                // Removing the spacer once the banner is in place frees its height; on a failed
                // load it stays, keeping the reserved gap.
                paddingSpace.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(TAG_GOOGLE, "Adaptive banner is NOT loaded on WallpaperPagerActivity " + loadAdError.toString());
            }
        });
    }

    /**
     * Same width-to-dp calculation as SecongPage.getAdSize, reading this activity's container: for
     * example, 720 px at density 2.0 gives 360 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerViewFullWallpaper.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
