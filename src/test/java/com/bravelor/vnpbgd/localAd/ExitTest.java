/*
 * Tests the exit screen and the thank-you screen behind it, reached through AppTest's chain:
 * splash, skip screen, start screen with more apps, then back. exitScreen turns off the back-press
 * flags of all four screens but the exit screen's, which the caller picks. thankyouScreen
 * continues from a given exit screen through its exit dialog, so it needs a screen that exitScreen
 * returned.
 */
package com.bravelor.vnpbgd.localAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelor.vnpbgd.R;

import org.junit.Test;

public class ExitTest extends AppTest {

    static Activity exitScreen(String exitFlag) throws Exception {
        // With more apps listed and StartActivity's flag off, back on the start screen is expected
        // to start the exit screen, which follow() then builds. POLICY adds the gift link that the
        // thank-you tests check.
        startWithMoreApps(POLICY + ",\"extra_data\":{\"check_ad_backpress_SkipActivity_inter\":\"off\",\"check_ad_backpress_StartActivity_inter\":\"off\","
                + "\"check_ad_backpress_MainActivity_inter\":\"off\",\"check_ad_backpress_ExitActivity_inter\":\"" + exitFlag + "\"}").onBackPressed();
        return follow();
    }

    static Activity thankyouScreen(Activity exit) throws Exception {
        // Back on the exit screen opens the exit dialog, and Yes in it starts the thank-you
        // screen.
        exit.onBackPressed();
        dialog().findViewById(R.id.yes).performClick();
        return follow();
    }

    @Test
    public void exitScreenShowsBannerSlotExitAppsAndHome() throws Exception {
        Activity exit = exitScreen("off");
        assertNotNull(exit.findViewById(R.id.banner_container));
        assertEquals(2, ((RecyclerView) exit.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        exit.findViewById(R.id.home).performClick();
        assertOpened(to_Start_Activity.class);
    }

    @Test
    public void backOpensExitDialogWithExitFlagOnOrOff() throws Exception {
        for (String flag : new String[]{"on", "off"}) {
            // Each launch adds to the static adConfigs list. It is cleared here before the second
            // pass, just as @Before clears it before the first.
            to_fire1_Splash_Screen.adConfigs.clear();
            assertBackOpensExitDialog(exitScreen(flag));
        }
    }

    @Test
    public void thankyouScreenClosesOnYesOrBackAndReturnsOnNo() throws Exception {
        Activity exit = exitScreen("off");
        Activity thanks = thankyouScreen(exit);
        // The same thank-you screen is used after No, and the following Yes is expected to finish
        // it.
        thanks.findViewById(R.id.No).performClick();
        assertOpened(to_Start_Activity.class);
        thanks.findViewById(R.id.yes).performClick();
        assertTrue(thanks.isFinishing());

        // A fresh thank-you screen is built from the same exit screen, since the first one has
        // finished.
        thanks = thankyouScreen(exit);
        thanks.onBackPressed();
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void thankyouScreenRatesSharesOpensMoreAndGift() throws Exception {
        assertShareRateMoreAndGiftAct(thankyouScreen(exitScreen("off")));

        // ADS_SplashActivity stores an empty string for every key missing from the settings, so
        // "{}" clears the gift link. Without more apps, back on the start screen shows the exit
        // dialog at once.
        settings("{}");
        startScreen().onBackPressed();
        dialog().findViewById(R.id.yes).performClick();
        assertEquals(View.INVISIBLE, follow().findViewById(R.id.gift).getVisibility());
    }
}
