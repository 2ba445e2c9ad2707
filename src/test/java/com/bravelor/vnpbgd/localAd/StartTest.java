/*
 * Tests the start screen: its start button into MainActivity, and its share, rate, policy, more
 * and gift buttons. It also covers the navigation drawer, the more-apps grid, the more screen, and
 * back both with and without more apps. Screens come from AppTest's helpers. tapInDrawer returns
 * the intent each drawer item started, so one test can check several items in a row on the same
 * screen.
 */
package com.bravelor.vnpbgd.localAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelor.vnpbgd.R;
import com.bravelor.vnpbgd.activities.MainActivity;

import org.junit.Test;

public class StartTest extends AppTest {

    /**
     * Each of the 40 rounds calls computeScroll to advance the drawer's scroller, then runs 16 ms
     * of the main looper. That comes to 640 ms in all, enough for an open or close to finish
     * before isDrawerOpen is read.
     */
    static void settle(DrawerLayout drawer) {
        for (int i = 0; i < 40; i++) {
            drawer.computeScroll();
            idle(16);
        }
    }

    /** Opens the drawer from its icon, taps an item and returns what that started. */
    static Intent tapInDrawer(Activity start, int item) {
        DrawerLayout drawer = start.findViewById(R.id.drawer_layout);
        start.findViewById(R.id.navigation_line).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // An item's click is expected both to act and to close the drawer, and the second settle
        // and assert check the closing.
        start.findViewById(item).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return next();
    }

    @Test
    public void startOpensMainScreenWithAppName() throws Exception {
        startScreen().findViewById(R.id.start).performClick();
        Activity main = follow();
        assertTrue(main instanceof MainActivity);
        // The content view's first child is expected to be a TextView holding the app's label.
        assertEquals("Vnpbgd", ((TextView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }

    @Test
    public void buttonsShareRateOpenPolicyMoreAndGift() throws Exception {
        Activity start = startWithMoreApps(POLICY);
        assertShareRateMoreAndGiftAct(start);
        start.findViewById(R.id.privacy_policy).performClick();
        assertViews("https://apps.test/privacy");

        // Empty settings store the gift link as an empty string, so the gift icon is expected to
        // stay invisible.
        settings("{}");
        assertEquals(View.INVISIBLE, startScreen().findViewById(R.id.gift).getVisibility());
    }

    @Test
    public void drawerOpensFromIconAndItemsCloseItAndAct() throws Exception {
        Activity start = startWithMoreApps(POLICY);
        assertEquals("market://details?id=com.bravelor.vnpbgd", tapInDrawer(start, R.id.llrateapp).getDataString());
        // shareApp wraps its send intent in a chooser, so the started intent's action is the
        // chooser's.
        assertEquals(Intent.ACTION_CHOOSER, tapInDrawer(start, R.id.llshareapp).getAction());
        assertEquals("https://apps.test/privacy", tapInDrawer(start, R.id.llpolicy).getDataString());
        // Home and a second tap on the drawer icon only close the drawer, so nothing is started
        // and next() gives null.
        assertNull(tapInDrawer(start, R.id.llhomeapp));
        assertNull(tapInDrawer(start, R.id.navigation_line));
        assertEquals(to_More_Activity.class.getName(), tapInDrawer(start, R.id.llmoreapp).getComponent().getClassName());
    }

    @Test
    public void moreAppsGridOnlyWithMoreApps() throws Exception {
        Activity start = startWithMoreApps("");
        assertEquals(View.VISIBLE, start.findViewById(R.id.more__).getVisibility());
        assertEquals(2, ((RecyclerView) start.findViewById(R.id.recylerView)).getAdapter().getItemCount());

        settings("{}");
        assertEquals(View.GONE, startScreen().findViewById(R.id.more__).getVisibility());
    }

    @Test
    public void backClosesDrawerThenOpensExitScreenOnlineWithMoreApps() throws Exception {
        Activity start = startWithMoreApps(",\"extra_data\":{\"check_ad_backpress_SkipActivity_inter\":\"off\",\"check_ad_backpress_StartActivity_inter\":\"on\","
                + "\"check_ad_backpress_MainActivity_inter\":\"off\",\"check_ad_backpress_ExitActivity_inter\":\"off\"}");
        DrawerLayout drawer = start.findViewById(R.id.drawer_layout);
        start.findViewById(R.id.navigation_line).performClick();
        settle(drawer);
        // The first back is expected only to close the open drawer and start nothing. The second
        // back, online with more apps and StartActivity's flag on, opens the exit screen.
        start.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(next());

        start.onBackPressed();
        assertOpened(to_Exit_Activity.class);
    }

    @Test
    public void backWithoutMoreAppsOpensExitDialog() throws Exception {
        // Without more apps, back shows the exit dialog instead of starting the exit screen.
        assertBackOpensExitDialog(startScreen());
    }

    @Test
    public void moreScreenListsAppsOnlineAndNetworkMessageOffline() throws Exception {
        startWithMoreApps("").findViewById(R.id.more).performClick();
        Activity more = follow();
        // Online with more apps, the network message is hidden and the list shows both apps.
        assertEquals(View.GONE, more.findViewById(R.id.mNet).getVisibility());
        assertEquals(2, ((RecyclerView) more.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        more.onBackPressed();
        assertTrue(more.isFinishing());

        // The settings file still lists more apps, but offline the splash takes the 500 ms path,
        // so startScreen() works here. The more screen is then expected to show its network
        // message and hide its list.
        offline();
        startScreen().findViewById(R.id.more).performClick();
        more = follow();
        assertEquals(View.VISIBLE, more.findViewById(R.id.mNet).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.recycler_view).getVisibility());
    }
}
