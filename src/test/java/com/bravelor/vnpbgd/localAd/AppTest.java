package com.bravelor.vnpbgd.localAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import com.bravelor.vnpbgd.R;

import common.mediation.ads.AdManager;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as its users do and follows the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final String POLICY = ",\"app_privacyPolicyLink\":\"https://apps.test/privacy\",\"app_giftLink\":\"https://apps.test/gift\"";
    static final String APPS = "[{\"name\":\"One\",\"link\":\"https://apps.test/one\"},{\"name\":\"Two\",\"link\":\"https://apps.test/two\"}]";

    @Before
    public void resetStatics() {
        // Static state outlives each test's application.
        AdManager.moreAppsStatus = 0;
        to_fire1_Splash_Screen.adConfigs.clear();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Writes the ad server's answer that the splash reads. */
    static void settings(String json) throws Exception {
        Files.write(new File(app().getFilesDir(), "ad_settings.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    static void offline() {
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the app at its launcher activity. */
    static Activity launch() throws Exception {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Opens the screen that was started last. */
    static Activity follow() throws Exception {
        return start(next());
    }

    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The start screen after the splash's 500 ms, as without settings. */
    static Activity startScreen() throws Exception {
        launch();
        idle(500);
        return follow();
    }

    /** The skip screen, reached from the splash when the settings list more apps. */
    static Activity skipScreen(String extraSettings) throws Exception {
        settings("{\"more_apps\":" + APPS + ",\"exit_apps\":" + APPS + extraSettings + "}");
        launch();
        return follow();
    }

    /** The start screen with more apps, reached through the skip screen. */
    static Activity startWithMoreApps(String extraSettings) throws Exception {
        skipScreen(extraSettings).findViewById(R.id.txt_skip).performClick();
        return follow();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Back opens the exit dialog: No closes it, Yes opens the thank-you screen, Home the start screen. */
    static void assertBackOpensExitDialog(Activity screen) {
        screen.onBackPressed();
        dialog().findViewById(R.id.no).performClick();
        assertFalse(dialog().isShowing());

        screen.onBackPressed();
        dialog().findViewById(R.id.yes).performClick();
        assertOpened(to_Thankyou_Activity.class);

        screen.onBackPressed();
        dialog().findViewById(R.id.home).performClick();
        Intent home = next();
        assertEquals(to_Start_Activity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    /** Share, Rate and More act, and with a gift link the gift icon shows and opens it. */
    static void assertShareRateMoreAndGiftAct(Activity screen) {
        screen.findViewById(R.id.share).performClick();
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Vnpbgd market://details?id=com.bravelor.vnpbgd", share.getStringExtra(Intent.EXTRA_TEXT));
        screen.findViewById(R.id.rate).performClick();
        assertViews("market://details?id=com.bravelor.vnpbgd");
        screen.findViewById(R.id.more).performClick();
        assertOpened(to_More_Activity.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.gift).getVisibility());
        screen.findViewById(R.id.gift).performClick();
        assertViews("https://apps.test/gift");
    }

    static void assertOpened(Class<?> screen) {
        assertEquals(screen.getName(), next().getComponent().getClassName());
    }

    static void assertViews(String link) {
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
    }
}
