/*
 * Robolectric tests of the party-building screens: the home with its menu, mixed list and banner,
 * the tabbed news, publicity and activity lists, and their HTML detail screens with activity
 * sign-up. Each test calls Robo.server() and signs in, then writes unread counts or the community
 * id into prefs before launching a screen, so that the menu marker and the reset of a count can be
 * checked. The static helpers wait for asynchronous loads: tabs waits for the pager adapter, tab
 * taps a tab and waits until its list holds a given number of items, row scrolls to a position and
 * waits for its view holder, and pageLoaded waits for the detail HTML and then reports full
 * progress. A tap is checked through the next started Intent, which started reduces to "class id".
 */
package com.peldavik.hmfsocial.module.property;

import static com.peldavik.hmfsocial.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.property.pay.PartyActivityH5Activity;
import com.peldavik.hmfsocial.module.property.pay.PartyNewsH5Activity;
import com.peldavik.hmfsocial.module.property.pay.PartySayH5Activity;
import com.peldavik.hmfsocial.module.property.pay.PartyShowH5Activity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.youth.banner.Banner;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The party-building home, news, publicity and member activities. */
@RunWith(RobolectricTestRunner.class)
public class PartyTest {

    /**
     * Preferences of the signed-in user as returned by Robo.signIn; tests set unread amounts and
     * the community id here before a screen is launched, and read them back to see the screen
     * clear them.
     */
    private PreferenceUtils prefs;

    /**
     * Runs before every test, so each test begins with a new Robo.server() and a new sign-in
     * rather than state left by another test.
     */
    @Before
    public void setUp() throws Exception {
        Robo.server();
        prefs = Robo.signIn();
    }

    /** The row at layout position pos of the list, scrolled to and shown. */
    static View row(RecyclerView list, int pos) {
        // Scrolling first matters: a row that is off screen has no bound view holder, so
        // findViewHolderForLayoutPosition would keep returning null.
        list.scrollToPosition(pos);
        // A one-element array lets the lambda hand the found view back, since a lambda may only
        // capture effectively final locals.
        View[] row = new View[1];
        Robo.idleUntil(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForLayoutPosition(pos);
            // The assignment inside the condition stores the itemView and ends the wait once it is
            // non-null; a missing holder stores null and the wait goes on.
            return (row[0] = holder == null ? null : holder.itemView) != null;
        });
        return row[0];
    }

    /** The tab titles of a tab screen, once its tags arrived. */
    static String tabs(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // The tabs exist only once the pager has an adapter, so the strip is read after this wait;
        // reading it earlier could find no children.
        Robo.idleUntil(() -> pager.getAdapter() != null);
        // The first child of the tab layout is the strip with one child per tab, and each child is
        // read as a TextView for its title.
        ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tablayout)).getChildAt(0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < strip.getChildCount(); i++) {
            // The titles are joined with commas and no trailing one, for example "全部,国内新闻,小区新闻"
            // for three tabs; with no tabs the result is "".
            titles.append(i == 0 ? "" : ",").append(((TextView) strip.getChildAt(i)).getText());
        }
        return titles.toString();
    }

    /** The list of tab i (tapped), once it holds count items (with its banner header). */
    static RecyclerView tab(Activity screen, int i, int count) {
        // Called for its wait on the pager adapter, not for the titles, because getAdapter() is
        // cast and used right below.
        tabs(screen);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(i).performClick();
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        // The count includes the banner header row, so tab(screen, 0, 1 + 10) waits for the header
        // plus ten content rows; the getView() check comes first because list dereferences the
        // page's view.
        Robo.idleUntil(() -> page.getView() != null && list(page).getAdapter().getItemCount() == count);
        return list(page);
    }

    /**
     * Needs page.getView() to be non-null, so it is only called after the fragment's view exists,
     * as tab ensures.
     */
    static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.rv_news);
    }

    /** The banner pages of a list's header. */
    static ViewPager banner(RecyclerView list) {
        // The banner lives in the header row at position 0; a hidden banner gives null, which the
        // tagged-tab check relies on.
        Banner banner = row(list, 0).findViewById(R.id.banner);
        return banner.getVisibility() == View.VISIBLE ? (ViewPager) banner.getChildAt(0) : null;
    }

    /** A tap on banner page p, turned to first. */
    static void tapBanner(ViewPager pages, int p) {
        // Turned without smooth scrolling; the page then counts as shown when a child's left edge
        // equals the pager's scrollX.
        pages.setCurrentItem(p, false);
        View[] page = new View[1];
        Robo.idleUntil(() -> {
            for (int i = 0; i < pages.getChildCount(); i++) {
                // Children that do not match keep the earlier value, so the loop ends with the
                // last matching child, or null when none matches yet.
                page[0] = pages.getChildAt(i).getLeft() == pages.getScrollX() ? pages.getChildAt(i) : page[0];
            }
            return page[0] != null;
        });
        // The tap goes to the shown page view itself, so the banner's own click handling picks the
        // item to open.
        page[0].performClick();
    }

    /** What the WebView reports once the detail's HTML is shown. */
    static void pageLoaded(Activity screen) {
        WebView web = screen.findViewById(R.id.web_view);
        // The shadow records the last loadDataWithBaseURL call, so a non-null value means the
        // detail has put its HTML into the WebView.
        Robo.idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The chrome client is called by hand with 100, the progress a WebView reports once the
        // page has finished; checks of the next title and the sign-up button come after this call.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
    }

    /**
     * Counts the views below view whose text contains text (FIND_VIEWS_WITH_TEXT matches a
     * substring, ignoring case); 0 means the text is not shown.
     */
    static int shown(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }

    /**
     * Gives for example "…PartyNewsH5Activity 11"; without an "id" extra the second part is
     * "null", and the intent must name a component.
     */
    static String started(Intent next) {
        return next.getComponent().getClassName() + " " + next.getStringExtra("id");
    }

    @Test
    public void homeShowsCountsListAndBannerAndOpensWhatIsTapped() {
        // A publicity amount of 1 should light the marker on menu row 1 and leave row 0 unmarked,
        // as the two visibility checks below expect.
        prefs.setPropertyShowAmount(1);
        PropertyRedActivity home = Robo.launch(PropertyRedActivity.class, new Intent());
        RecyclerView menu = home.findViewById(R.id.rv_menu);
        RecyclerView list = home.findViewById(R.id.rv_news);
        // The home list holds four items here; row 0 is a news item, row 2 carries a "more" link
        // and row 3 is a resident's message.
        Robo.idleUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("党建新闻", text(row(menu, 0), R.id.tv_name));
        assertEquals(View.GONE, row(menu, 0).findViewById(R.id.tv_menu).getVisibility());
        assertEquals(View.VISIBLE, row(menu, 1).findViewById(R.id.tv_menu).getVisibility());

        View news = row(list, 0);
        assertEquals("党建新闻", text(news, R.id.tv_type));
        assertEquals("阳光花园换届选举顺利完成", text(news, R.id.tv_title));
        assertEquals("2024-04-11", text(news, R.id.tv_date));
        assertEquals("来自2栋1单元102住户", text(row(list, 3), R.id.tv_title));
        assertEquals("希望多组织老年人活动", text(row(list, 3), R.id.tv_content));

        news.performClick();
        // The news row opens the news detail with its id 11, the resident's row opens the message
        // detail with id 3.
        assertEquals(PartyNewsH5Activity.class.getName() + " 11", started(Robo.awaitNext()));
        row(list, 3).performClick();
        assertEquals(PartySayH5Activity.class.getName() + " 3", started(Robo.awaitNext()));
        row(list, 2).findViewById(R.id.tv_more).performClick();
        assertEquals(PartyActivityActivity.class.getName(), Robo.awaitNext().getComponent().getClassName());
        row(menu, 1).performClick();
        assertEquals(PartyShowActivity.class.getName(), Robo.awaitNext().getComponent().getClassName());
        row(menu, 3).performClick();
        assertEquals(PartySayActivity.class.getName(), Robo.awaitNext().getComponent().getClassName());

        // The banner holds the pictures of the newest news, publicity and activity.
        ViewPager pages = (ViewPager) ((Banner) home.findViewById(R.id.banner)).getChildAt(0);
        // Three banner pages; page 2 is the activity with id 14.
        assertEquals(3, pages.getAdapter().getCount());
        tapBanner(pages, 2);
        assertEquals(PartyActivityH5Activity.class.getName() + " 14", started(Robo.awaitNext()));

        // A party message arrived (NotificationUtil counts it and broadcasts): the marker shows.
        prefs.setPropertyNewsAmount(1);
        // Only the broadcast is sent here; the wait below is itself the check, ending once menu
        // row 0 shows its marker.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.hmf.hmfsocial.intent.NOTIFICATION_RECEIVED"));
        Robo.idleUntil(() -> row(menu, 0).findViewById(R.id.tv_menu).getVisibility() == View.VISIBLE);
    }

    @Test
    public void newsTabsPagesAndDetailWithItsNext() {
        // An unread news amount of 2, which opening the screen must reset to 0.
        prefs.setPropertyNewsAmount(2);
        PartyNewsActivity screen = Robo.launch(PartyNewsActivity.class, new Intent());
        assertEquals("全部,国内新闻,小区新闻", tabs(screen));
        assertEquals(0, prefs.getPropertyNewsAmount());

        // First page: header plus ten rows.
        RecyclerView all = tab(screen, 0, 1 + 10);
        assertEquals("阳光花园换届选举顺利完成", text(row(all, 1), R.id.tv_title));
        assertEquals("国内新闻", text(row(all, 1), R.id.tv_flag));
        assertEquals(3, banner(all).getAdapter().getCount());
        SmartRefreshLayout refresh = (SmartRefreshLayout) all.getParent();
        // One load-more appends a single row, 1 + 11 items, which is the last page.
        refresh.autoLoadMore();
        Robo.idleUntil(() -> all.getAdapter().getItemCount() == 1 + 11);
        assertEquals("全国两会胜利闭幕", text(row(all, 11), R.id.tv_title));
        // A second load-more finds nothing further, and the classic footer is expected to be
        // hidden.
        refresh.autoLoadMore();
        View footer = null;
        // The footer is found by scanning the refresh layout's children for a ClassicsFooter; the
        // last match wins.
        for (int i = 0; i < refresh.getChildCount(); i++) {
            footer = refresh.getChildAt(i) instanceof ClassicsFooter ? refresh.getChildAt(i) : footer;
        }
        assertEquals("the last page is shown: no more loading", View.GONE, footer.getVisibility());
        row(all, 3).performClick();
        // Row 3 opens news 9, banner page 1 opens news 10.
        assertEquals(PartyNewsH5Activity.class.getName() + " 9", started(Robo.awaitNext()));
        tapBanner(banner(all), 1);
        assertEquals(PartyNewsH5Activity.class.getName() + " 10", started(Robo.awaitNext()));

        // Tab 1 is a single tag, with header plus six rows, no banner and the tag flag hidden on
        // its rows.
        RecyclerView tagged = tab(screen, 1, 1 + 6);
        assertEquals(null, banner(tagged));
        assertEquals(View.GONE, row(tagged, 1).findViewById(R.id.tv_flag).getVisibility());
        assertEquals("各地开展清明祭英烈活动", text(row(tagged, 2), R.id.tv_title));

        // Launched directly with id 11; the title being non-empty marks that the detail data
        // arrived.
        PartyNewsH5Activity detail = Robo.launch(PartyNewsH5Activity.class, new Intent().putExtra("id", "11"));
        Robo.idleUntil(() -> !text(detail, R.id.tv_titles).isEmpty());
        assertEquals("阳光花园换届选举顺利完成", text(detail, R.id.tv_titles));
        // Browse count 21 for news 11, with its tag and an HTML body ending in the shown
        // paragraph.
        assertEquals("21", text(detail, R.id.tv_watch));
        assertEquals("国内新闻", text(detail, R.id.tv_tag));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data
                .endsWith("<p>阳光花园换届选举顺利完成。</p>"));
        pageLoaded(detail);
        assertEquals("下一篇 : 社区党员冬季送温暖", text(detail, R.id.tv_next_title));
        // Tapping the next title loads item 10 into the same screen, detected by the title change.
        Robo.click(detail, R.id.tv_next_title);
        Robo.idleUntil(() -> text(detail, R.id.tv_titles).equals("社区党员冬季送温暖"));
        // After news 10 was opened through "next", the server's browseNumber of row id 10 is 20.
        assertEquals(20, StandInServer.find("partyContents", "id", 10).get("browseNumber").getAsInt());
    }

    @Test
    public void publicityTabsListAndDetail() {
        // Unread publicity amount 1, reset to 0 by opening the screen.
        prefs.setPropertyShowAmount(1);
        PartyShowActivity screen = Robo.launch(PartyShowActivity.class, new Intent());
        assertEquals("全部,优秀党员,积极分子", tabs(screen));
        assertEquals(0, prefs.getPropertyShowAmount());
        RecyclerView all = tab(screen, 0, 1 + 2);
        assertEquals(1, banner(all).getAdapter().getCount());
        ((SmartRefreshLayout) all.getParent()).autoRefresh();
        Robo.idleUntil(() -> all.getAdapter().getItemCount() == 1 + 2);
        assertEquals("入党积极分子名单公示", text(row(all, 1), R.id.tv_title));
        row(all, 2).performClick();
        // Row 2 opens publicity item 12; tab 1 holds one row.
        assertEquals(PartyShowH5Activity.class.getName() + " 12", started(Robo.awaitNext()));
        assertEquals("2023年度优秀党员名单公示", text(row(tab(screen, 1, 1 + 1), 1), R.id.tv_title));

        // The detail of item 13 names item 12 as its next one.
        PartyShowH5Activity detail = Robo.launch(PartyShowH5Activity.class, new Intent().putExtra("id", "13"));
        pageLoaded(detail);
        assertEquals("入党积极分子名单公示", text(detail, R.id.tv_titles));
        assertEquals("积极分子", text(detail, R.id.tv_tag));
        assertEquals("下一篇 : 2023年度优秀党员名单公示", text(detail, R.id.tv_next_title));
    }

    @Test
    public void activitiesListThenSignUpAndCancel() {
        // Unread activity amount 1, reset to 0 on opening.
        prefs.setPropertyActivityAmount(1);
        PartyActivityActivity screen = Robo.launch(PartyActivityActivity.class, new Intent());
        assertEquals("全部,关爱老人,服务建设", tabs(screen));
        assertEquals(0, prefs.getPropertyActivityAmount());
        RecyclerView all = tab(screen, 0, 1 + 2);
        // Row 1 is an activity that has ended, row 2 one that is open for sign-up (id 14).
        assertEquals("已结束", text(row(all, 1), R.id.tv_status));
        assertEquals("报名中", text(row(all, 2), R.id.tv_status));
        assertEquals(1, banner(all).getAdapter().getCount());
        row(all, 2).performClick();
        assertEquals(PartyActivityH5Activity.class.getName() + " 14", started(Robo.awaitNext()));
        assertEquals("重阳节看望社区老人", text(row(tab(screen, 1, 1 + 1), 1), R.id.tv_title));

        // Activity 14 starts with two people signed up and the join label on the button.
        PartyActivityH5Activity detail = Robo.launch(PartyActivityH5Activity.class, new Intent().putExtra("id", "14"));
        pageLoaded(detail);
        assertEquals("关爱老人", text(detail, R.id.tv_tag));
        assertEquals("开始时间：2024-10-11 09:00", text(detail, R.id.tv_start_time));
        assertEquals("报名中", text(detail, R.id.tv_status));
        assertEquals("2人要参加", text(detail, R.id.tv_people));
        assertEquals("立即报名", text(detail, R.id.btn_join));
        Robo.click(detail, R.id.btn_join);
        // Joining raises the count from 2 to 3 and changes the status; the button label is read
        // only after a second pageLoaded.
        Robo.idleUntil(() -> text(detail, R.id.tv_people).equals("3人要参加"));
        assertEquals("已报名", text(detail, R.id.tv_status));
        pageLoaded(detail);
        assertEquals("取消报名", text(detail, R.id.btn_join));
        // Cancelling brings the count back to 2 and the status back to open.
        Robo.click(detail, R.id.btn_join);
        Robo.idleUntil(() -> text(detail, R.id.tv_people).equals("2人要参加"));
        assertEquals("报名中", text(detail, R.id.tv_status));
        // After one join and one cancel, the server's signUps for item 14 is back to the two
        // entries it began with.
        assertEquals("[2,3]", StandInServer.find("partyContents", "id", 14).get("signUps").toString());
    }

    @Test
    public void signUpStatesAndRefusals() {
        // Activity 15 has ended, so only the cancel button shows and the join button is gone.
        PartyActivityH5Activity over = Robo.launch(PartyActivityH5Activity.class, new Intent().putExtra("id", "15"));
        pageLoaded(over);
        assertEquals("已结束", text(over, R.id.tv_status));
        assertEquals(View.VISIBLE, over.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.GONE, over.findViewById(R.id.btn_join).getVisibility());

        // Two screens of one activity: signed up on the first, the second still offers it.
        PartyActivityH5Activity first = Robo.launch(PartyActivityH5Activity.class, new Intent().putExtra("id", "14"));
        PartyActivityH5Activity second = Robo.launch(PartyActivityH5Activity.class, new Intent().putExtra("id", "14"));
        pageLoaded(first);
        pageLoaded(second);
        // The first screen signs up; the second still shows the old state, so its join is refused
        // with a toast and its status stays unchanged.
        Robo.click(first, R.id.btn_join);
        Robo.idleUntil(() -> text(first, R.id.tv_status).equals("已报名"));
        Robo.click(second, R.id.btn_join);
        Robo.awaitToast("结果已存在");
        assertEquals("报名中", text(second, R.id.tv_status));

        // Id 99 matches nothing and gives the not-found toast.
        Robo.launch(PartyActivityH5Activity.class, new Intent().putExtra("id", "99"));
        Robo.awaitToast("结果不存在");
        // Id 14 is an activity in this data, so the news detail finds no news with that id and
        // shows the same toast.
        Robo.launch(PartyNewsH5Activity.class, new Intent().putExtra("id", "14"));
        Robo.awaitToast("结果不存在");
    }

    @Test
    public void aCommunityWithoutPartyContentShowsNoData() {
        // Community 2 has no party content, so only the "全部" tab exists.
        prefs.setAuthSocialId(2);
        PartyNewsActivity screen = Robo.launch(PartyNewsActivity.class, new Intent());
        assertEquals("全部", tabs(screen));
        // The list then holds one item, and that row shows the no-data text exactly once.
        RecyclerView list = tab(screen, 0, 1);
        Robo.idleUntil(() -> shown(row(list, 0), "暂无数据") == 1);
    }
}
