/*
 * Robolectric tests of MainActivity, the tabbed home screen. Before each test the app's server is
 * started and a user is signed in, and the returned PreferenceUtils lets a test change the account
 * or the auth flag before the screen reads them. The first test checks the five ViewPager pages in
 * order and what the launch starts: push with its alias, the intercom login, the IM conversation
 * list and the upgrade-dialog registration. It also checks that back goes to the launcher without
 * finishing. The second test checks that three tabs are refused until the user is authenticated,
 * while the me tab always opens; after auth, each tab maps to its page index.
 */
package com.peldavik.hmfsocial.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ddclient.configuration.DongConfiguration;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.community.CommunityFragment;
import com.peldavik.hmfsocial.module.conversation.ConversationListTabFragment;
import com.peldavik.hmfsocial.module.home.HomeFragment;
import com.peldavik.hmfsocial.module.mall.AllCategoriesActivity;
import com.peldavik.hmfsocial.module.mall.ShoppingMallFragment;
import com.peldavik.hmfsocial.module.master.MasterFragment;
import com.tencent.bugly.beta.Beta;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** MainActivity ("/home/home"): its tabs and pages, and what it starts for the signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Set by setUp from Robo.signIn and edited by the tests; the screen reads these preferences
     * when it launches and when a tab is tapped.
     */
    private PreferenceUtils prefs;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        prefs = Robo.signIn();
    }

    /** A tab tapped; the toast it shows at once, if any (ButterKnife takes the next tap once the main looper has run). */
    private static String tap(MainActivity main, int id) {
        // Clears earlier toasts, so the read below sees only a toast raised by this tap and null
        // when the tap raised none.
        ShadowToast.reset();
        main.findViewById(id).performClick();
        // Read before the looper runs, because the toast the click handler shows is already there
        // once performClick returns.
        String toast = Robo.toast();
        // Without this idle, a second tap right after this one would be dropped by ButterKnife's
        // click debounce, and the loop over three tabs taps in a row.
        shadowOf(Looper.getMainLooper()).idle();
        return toast;
    }

    /**
     * Reads JPushInterface's private static alias by reflection, so the test can compare it with
     * the alias the screen set at launch; get(null) works because the field is static.
     */
    private static Object jpushAlias() throws Exception {
        Field alias = JPushInterface.class.getDeclaredField("alias");
        alias.setAccessible(true);
        return alias.get(null);
    }

    @Test
    public void mainHostsFivePagesAndStartsPushImAndIntercom() throws Exception {
        // Set before launch because MainActivity reads the login account when it starts.
        prefs.setLoginAccount("gl13800000001");
        // Push is stopped and the intercom user cleared first, so the checks below can only pass
        // if launching MainActivity restarted push and logged the account into the intercom.
        JPushInterface.stopPush(App.getInstance());
        DongConfiguration.mUserInfo = null;
        // Exactly one IM conversation, so the conversation page's list must show one row titled
        // with this id.
        RongIM.addConversation(Conversation.ConversationType.PRIVATE, "S9");
        MainActivity main = Robo.launch(MainActivity.class, null);

        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.vp)).getAdapter();
        Class<?>[] expected = {HomeFragment.class, ConversationListTabFragment.class, CommunityFragment.class,
                ShoppingMallFragment.class, MasterFragment.class};
        // The order is part of the contract: the second test relies on index 1 for conversations,
        // 2 for community, 3 for the mall and 4 for the me page.
        assertEquals(expected.length, pages.getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], pages.getItem(i).getClass());
        }
        assertTrue(main.findViewById(R.id.tv_tab_home).isSelected());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_tab_mall).getVisibility());

        assertFalse(JPushInterface.isPushStopped(App.getInstance()));
        assertEquals("1", jpushAlias());
        assertNotNull("the intercom account logged in", DongConfiguration.mUserInfo);
        // the conversation page lists the IM's conversations; the providers know no user, so the id is the title
        ListView list = (ListView) ((ViewGroup) main.findViewById(R.id.fl_conversation_list)).getChildAt(0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("S9", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, "S9", null);

        assertTrue("Bugly's upgrade dialog may show over the main screen", Beta.canShowUpgradeActs.contains(MainActivity.class));

        // Back does not finish the activity: it starts an intent with the HOME category, which
        // sends the app to the launcher while MainActivity stays alive.
        main.onBackPressed();
        Intent launcher = Robo.awaitNext();
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void tabsOtherThanHomeAndMeNeedAnAuthenticatedUser() {
        // Removes the first socialMembers record; on the screen's next refresh the auth flag turns
        // false, and the test waits for that before tapping.
        StandInServer.table("socialMembers").remove(0);
        MainActivity main = Robo.launch(MainActivity.class, null);
        Robo.idleUntil(() -> !prefs.isAuth());
        ViewPager vp = main.findViewById(R.id.vp);
        for (int tab : new int[]{R.id.tv_tab_conversation, R.id.tv_tab_family, R.id.tv_tab_mall}) {
            // Each refused tab shows the same toast, keeps the pager on page 0 and leaves the home
            // tab selected.
            assertEquals("请先认证身份", tap(main, tab));
            assertEquals(0, vp.getCurrentItem());
            assertTrue(main.findViewById(R.id.tv_tab_home).isSelected());
        }
        // The me tab has no auth check, so it switches page and moves the selection off home.
        tap(main, R.id.tv_tab_master);
        assertEquals(MasterFragment.class, ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getClass());
        assertTrue(main.findViewById(R.id.tv_tab_master).isSelected());
        assertFalse(main.findViewById(R.id.tv_tab_home).isSelected());

        // The auth check reads this preference on each tap, so setting it directly unlocks the
        // tabs without a server round trip.
        prefs.setAuth(true);
        tap(main, R.id.tv_tab_conversation);
        assertEquals(1, vp.getCurrentItem());
        tap(main, R.id.tv_tab_family);
        assertEquals(2, vp.getCurrentItem());
        tap(main, R.id.tv_tab_mall);
        assertEquals(3, vp.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_tab_mall).isSelected());
        // the mall page: banner, category grid and recommended grid; any category opens all categories
        ShoppingMallFragment mall = (ShoppingMallFragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(3);
        assertEquals(View.VISIBLE, mall.getView().findViewById(R.id.banner).getVisibility());
        // The recommended grid shows the 10 items the server returns.
        assertEquals(10, ((RecyclerView) mall.getView().findViewById(R.id.rv_recommend_shopping)).getAdapter().getItemCount());
        RecyclerView categories = mall.getView().findViewById(R.id.rv_classification);
        // Category rows are laid out after the data arrives, so the test waits for all 10 children
        // before tapping one.
        Robo.idleUntil(() -> categories.getChildCount() == 10);
        categories.getChildAt(7).performClick();
        Robo.awaitStarted(AllCategoriesActivity.class);
        tap(main, R.id.tv_tab_master);
        assertEquals(4, vp.getCurrentItem());
        tap(main, R.id.tv_tab_home);
        assertEquals(0, vp.getCurrentItem());
    }
}
