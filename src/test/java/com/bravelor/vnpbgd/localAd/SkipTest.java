/*
 * Covers the skip screen that the splash opens when the settings list more apps. The tests check
 * the privacy dialog that stays until agreed, the app grid, the skip link, and back under either
 * value of the screen's back-press flag. Each test reaches the screen through AppTest.skipScreen,
 * which writes settings with two more apps and two exit apps before launching.
 */
package com.bravelor.vnpbgd.localAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelor.vnpbgd.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SkipTest extends AppTest {

    @Test
    public void privacyDialogShowsUntilAgreed() throws Exception {
        skipScreen(",\"app_privacyPolicyLink\":\"https://apps.test/privacy\"");
        assertTrue(dialog().isShowing());

        // With checkActivities on, Robolectric throws when a started intent resolves to no
        // activity. The screen is expected to answer that with the no-connection toast. With it
        // off again, the policy link opens.
        shadowOf(app()).checkActivities(true);
        dialog().findViewById(R.id.tv_detail).performClick();
        assertEquals("please connect internet connection", ShadowToast.getTextOfLatestToast());
        shadowOf(app()).checkActivities(false);
        dialog().findViewById(R.id.tv_detail).performClick();
        assertViews("https://apps.test/privacy");

        dialog().findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog().isShowing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("privacy_pref_vd", false));
        // Agreeing is expected to store privacy_pref_vd. ShadowDialog.reset drops the last dialog,
        // so a null after the next skip screen proves that no privacy dialog was shown again.
        ShadowDialog.reset();
        skipScreen("");
        assertNull(dialog());
    }

    @Test
    public void gridOpensAppsAndSkipOpensStartScreen() throws Exception {
        Activity skip = skipScreen("");
        RecyclerView grid = skip.findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Position 1 is the second entry of APPS, so its tap should view that app's link.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertViews("https://apps.test/two");

        skip.findViewById(R.id.txt_skip).performClick();
        assertOpened(to_Start_Activity.class);
        assertTrue(skip.isFinishing());
    }

    @Test
    public void backOpensStartScreenWithBackPressFlagOnOrOff() throws Exception {
        for (String flag : new String[]{"on", "off"}) {
            // Each launch adds to the static config list, so it is cleared between passes. Both
            // flag values are expected to end the same way.
            to_fire1_Splash_Screen.adConfigs.clear();
            Activity skip = skipScreen(",\"extra_data\":{\"check_ad_backpress_SkipActivity_inter\":\"" + flag + "\",\"check_ad_backpress_StartActivity_inter\":\"off\","
                    + "\"check_ad_backpress_MainActivity_inter\":\"off\",\"check_ad_backpress_ExitActivity_inter\":\"off\"}");
            skip.onBackPressed();
            assertOpened(to_Start_Activity.class);
            assertTrue(skip.isFinishing());
        }
    }
}
