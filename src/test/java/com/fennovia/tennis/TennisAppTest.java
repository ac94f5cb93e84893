/*
 * Runs the app's screens under Robolectric and checks navigation, intent extras, ad counting,
 * banner sizes, the rating dialog and picture loading. MainActivity's static ad state outlives
 * each test, so it is cleared before every case. launch drains the main looper after setup so
 * callbacks posted by ad loads have run before any assertion, and click returns the Intent a
 * view's click started. Picture downloads run on real threads, so waitFor polls with short sleeps,
 * idling the looper each time to deliver posted bitmaps.
 */
package com.fennovia.tennis;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TennisAppTest {

    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetSharedAdState() {
        // Without this, a count left odd by an earlier test would move the ad to the other click.
        MainActivity.clickCounterAd = 0;
        MainActivity.mInterstitialAdSplash = null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    static Activity launchPager(Intent intent) {
        return launch(WallpaerPagerActivity.class, intent.putStringArrayListExtra("list", urls()));
    }

    static Intent click(Activity activity, View view) {
        view.performClick();
        // Takes the next recorded start off the queue; it is null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static ArrayList<String> urls() {
        ArrayList<String> urls = new ArrayList<>();
        // 1 to 60 inclusive, the sixty addresses the grid is expected to hold in this order.
        for (int i = 1; i <= 60; i++) {
            urls.add("https://images.example/tennis/tennis" + i + ".jpg");
        }
        return urls;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds, after which it returns quietly and the
        // caller's assertion reports the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void startFromLauncherOpensGrid() throws Exception {
        // Resolves the activity from the manifest's launcher entry, so the test also covers which
        // screen the app starts on.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity main = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        assertEquals(SecongPage.class.getName(), click(main, main.findViewById(R.id.buttonStart)).getComponent().getClassName());
    }

    @Test
    public void gridHoldsSixtyUrlsInThreeColumns() {
        RecyclerView grid = launch(SecongPage.class, null).findViewById(R.id.rcvMain);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(urls(), ((RecyclerViewAdapter) grid.getAdapter()).imgArrylist);
    }

    @Test
    public void tapOnCellOpensPagerAndShowsInterstitialOnEvenClicks() {
        // The Start click makes the shared count 1 without an ad; the cell tap below makes it 2,
        // so the ad loaded during this launch shows on SecongPage.
        launch(MainActivity.class, null).findViewById(R.id.buttonStart).performClick();
        SecongPage page = launch(SecongPage.class, null);
        // Position 4 has a holder because setup laid the grid out; an off-screen position would
        // give null.
        Intent pager = click(page, ((RecyclerView) page.findViewById(R.id.rcvMain)).findViewHolderForAdapterPosition(4).itemView);
        assertEquals("Interstitial shown on SecongPage", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
        assertEquals(WallpaerPagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(4, pager.getIntExtra("pos", -1));
        assertEquals(urls(), pager.getStringArrayListExtra("list"));
    }

    @Test
    public void pagerOpensAtPosOrFirstPageAndBackFinishes() {
        // pos 7 opens on page 7; the next launch has no pos and opens on page 0.
        assertEquals(7, ((ViewPager) launchPager(new Intent().putExtra("pos", 7)).findViewById(R.id.viewPager)).getCurrentItem());
        Activity pager = launchPager(new Intent());
        assertEquals(0, ((ViewPager) pager.findViewById(R.id.viewPager)).getCurrentItem());
        pager.findViewById(R.id.linerImageBack).performClick();
        assertTrue(pager.isFinishing());
    }

    /** A loaded banner is as high as the spacer that keeps its room. */
    static View assertBanner(Activity activity, int containerId, int spacerId) {
        ViewGroup container = activity.findViewById(containerId);
        View spacer = activity.findViewById(spacerId);
        assertEquals(1, container.getChildCount());
        // The container's only child is the banner, and its laid-out height must equal the
        // spacer's fixed layout height.
        assertEquals(spacer.getLayoutParams().height, container.getChildAt(0).getHeight());
        return spacer;
    }

    @Test
    public void bannersLoadOnBothScreensAndPagerSpacerGoes() {
        assertBanner(launch(SecongPage.class, null), R.id.ad_view_container, R.id.SpaceAdsSecondPage);
        // On the pager the spacer also goes GONE once the banner has loaded.
        assertEquals(View.GONE, assertBanner(launchPager(new Intent()), R.id.ad_view_container_full_wallpaper, R.id.space_ad_full_wallpaper).getVisibility());
    }

    @Test
    public void withoutNetworkInterstitialIsDroppedAndPagerSpacerStays() {
        Activity main = launch(MainActivity.class, null);
        assertNotNull(MainActivity.mInterstitialAdSplash);
        // The network goes away after the ad loaded, so the held ad can still show but every new
        // request fails.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Count 1: odd, so nothing is shown or logged.
        main.findViewById(R.id.buttonStart).performClick();
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        // Count 2: the held ad shows, then the reload starts and fails.
        main.findViewById(R.id.buttonStart).performClick();
        assertEquals("Interstitial shown on MainActivity", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
        // Delivers the failure callback, which clears the shared field.
        idle();
        assertNull(MainActivity.mInterstitialAdSplash);
        // Without network the pager's banner fails too, so its spacer stays visible.
        assertEquals(View.VISIBLE, launchPager(new Intent()).findViewById(R.id.space_ad_full_wallpaper).getVisibility());
    }

    @Test
    public void moreAppsButtonsOpenDeveloperPageInPlayStore() {
        Activity grid = launch(SecongPage.class, null);
        Activity pager = launchPager(new Intent());
        // Both the grid's and the pager's more-apps buttons must build the same Play Store intent.
        for (Intent intent : new Intent[] {click(grid, grid.findViewById(R.id.textGoMarketSecondPage)), click(pager, pager.findViewById(R.id.textButton2))}) {
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", intent.getDataString());
            assertEquals("com.android.vending", intent.getPackage());
        }
    }

    @Test
    public void privacyClickOpensInfoPageWithPrivacyText() {
        Activity grid = launch(SecongPage.class, null);
        Intent intent = click(grid, grid.findViewById(R.id.PrivacyClick));
        assertEquals(InfoPage.class.getName(), intent.getComponent().getClassName());
        TextView text = launch(InfoPage.class, intent).findViewById(R.id.textPrivacy);
        assertEquals(context.getText(R.string.privacy_text), text.getText());
    }

    @Test
    @Config(instrumentedPackages = "com.kobakei.ratethisapp") // so that its clock is Robolectric's
    public void ratingIsAskedOnceThresholdsAreMet() {
        launch(SecongPage.class, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // One day passes after the first launch; two more launches still give no dialog, while the
        // fourth launch does.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        launch(SecongPage.class, null);
        launch(SecongPage.class, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        launch(SecongPage.class, null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    ImageView bindCell(String url) {
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(context, new ArrayList<>(List.of(url)));
        RecyclerViewAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(holder, 0);
        return holder.imageView;
    }

    static boolean showsPlaceholder(ImageView imageView) {
        // True only while the drawable was created from the placeholder resource.
        return shadowOf(imageView.getDrawable()).getCreatedFromResId() == R.drawable.placeholder;
    }

    @Test
    public void cellShowsPictureFromServerAndPlaceholderWhenUnreachable() throws Exception {
        // The placeholder PNG is served back so the download is an image that decodes; the path is
        // read relative to the folder the tests run in.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/placeholder.png"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/tennis.png";
        ImageView loaded = bindCell(url);
        waitFor(() -> !showsPlaceholder(loaded));
        // With the server stopped, the second cell's connection fails and loadImage logs under its
        // tag.
        server.stop(0);
        assertFalse(showsPlaceholder(loaded));

        ImageView unreachable = bindCell(url);
        // Waits on the log, not the picture, since the placeholder stays either way.
        waitFor(() -> !ShadowLog.getLogsForTag("RecyclerViewAdapter").isEmpty());
        assertTrue(showsPlaceholder(unreachable));
    }
}
