/*
 * Checks how the splash routes the app from its settings answer. AppTest.settings writes that
 * answer to ad_settings.json, and ADS_SplashActivity.initSplash reads it from there. With no file,
 * the start screen follows only after 500 ms. With more apps while online, the skip screen starts
 * at once. An update or redirect shows a dialog, extra_data fills the static back-press config
 * list, and unreadable JSON restarts the splash.
 */
package com.bravelor.vnpbgd.localAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bravelor.vnpbgd.R;

import org.junit.Test;

public class SplashTest extends AppTest {

    @Test
    public void startsAtSplashAndOpensStartScreenAfter500ms() throws Exception {
        Activity splash = launch();
        assertTrue(splash instanceof to_fire1_Splash_Screen);
        // A null here proves that the start screen waits on the main looper instead of opening at
        // once. idle(500) then runs the delayed step.
        assertNull(next());
        idle(500);
        assertOpened(to_Start_Activity.class);
    }

    @Test
    public void opensSkipScreenAtOnceWhenOnlineWithMoreApps() throws Exception {
        settings("{\"more_apps\":" + APPS + "}");
        launch();
        assertOpened(to_Skip_Activity.class);

        // Offline, the same settings that opened the skip screen lead to the delayed start screen
        // instead.
        offline();
        launch();
        assertNull(next());
        idle(500);
        assertOpened(to_Start_Activity.class);
    }

    @Test
    public void updateDialogOpensUpdateLink() throws Exception {
        // initSplash calls onUpdate only when app_versionCode is above the version the splash
        // passes, so 2 must exceed the app's own version.
        settings("{\"app_versionCode\":2,\"app_updateLink\":\"https://apps.test/update\"}");
        launch();
        TextView button = dialog().findViewById(R.id.update);
        assertEquals("Update Now", button.getText().toString());
        assertEquals(View.GONE, dialog().findViewById(R.id.txt_decription).getVisibility());
        button.performClick();
        assertViews("https://apps.test/update");
        // Opening the update link is expected to leave the dialog showing.
        assertTrue(dialog().isShowing());
    }

    @Test
    public void installDialogOpensNewAppLink() throws Exception {
        // initSplash checks app_redirectLink before the version, so this key alone gives the
        // install dialog.
        settings("{\"app_redirectLink\":\"https://apps.test/new\"}");
        launch();
        TextView button = dialog().findViewById(R.id.update);
        assertEquals("Install Now", button.getText().toString());
        button.performClick();
        assertViews("https://apps.test/new");
    }

    @Test
    public void backPressKeysAddOneConfigAndAMissingKeyNone() throws Exception {
        settings("{\"extra_data\":{\"check_ad_backpress_SkipActivity_inter\":\"on\",\"check_ad_backpress_StartActivity_inter\":\"off\","
                + "\"check_ad_backpress_MainActivity_inter\":\"on\"}}");
        // With one of the four back-press keys missing, the splash is expected to add no config.
        launch();
        assertEquals(0, to_fire1_Splash_Screen.adConfigs.size());

        settings("{\"extra_data\":{\"check_ad_backpress_SkipActivity_inter\":\"on\",\"check_ad_backpress_StartActivity_inter\":\"off\","
                + "\"check_ad_backpress_MainActivity_inter\":\"on\",\"check_ad_backpress_ExitActivity_inter\":\"off\"}}");
        launch();
        // With all four keys present, exactly one config is added, and it holds each value as
        // given.
        assertEquals(1, to_fire1_Splash_Screen.adConfigs.size());
        assertEquals("on", to_fire1_Splash_Screen.adConfigs.get(0).skipActivityInter);
        assertEquals("off", to_fire1_Splash_Screen.adConfigs.get(0).startActivityInter);
        assertEquals("off", to_fire1_Splash_Screen.adConfigs.get(0).exitActivityInter);
    }

    @Test
    public void unreadableSettingsRestartTheSplash() throws Exception {
        settings("not json");
        Activity splash = launch();
        // The parse failure makes initSplash call onReload. The splash is expected to answer that
        // by starting itself again and finishing.
        assertOpened(to_fire1_Splash_Screen.class);
        assertTrue(splash.isFinishing());
    }
}
