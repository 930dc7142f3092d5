package com.peldavik.hmfsocial.module.card;

import static com.peldavik.hmfsocial.module.community.CommunityTest.awaitCount;
import static com.peldavik.hmfsocial.module.community.CommunityTest.awaitText;
import static com.peldavik.hmfsocial.module.community.CommunityTest.fragment;
import static com.peldavik.hmfsocial.module.community.CommunityTest.row;
import static com.peldavik.hmfsocial.module.community.CommunityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.community.ForumDetailActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyCardTest {

    /**
     * Kept from sign-in so tests can set and read the stored unread count.
     */
    private PreferenceUtils prefs;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        prefs = Robo.signIn();
    }

    /** "我的帖子" on the route the "me" tab opens. */
    private static MyCardActivity openCard() {
        ARouter.getInstance().build("/master/card").navigation(RuntimeEnvironment.getApplication());
        // The activity is launched with the intent the router navigation started, so it receives
        // whatever extras that route adds.
        return Robo.launch(MyCardActivity.class, Robo.awaitStarted(MyCardActivity.class));
    }

    private static RecyclerView list(MyCardActivity card, Class<? extends Fragment> tab) {
        // Every tab fragment holds its list under the same rv_community id, so the fragment class
        // picks which tab's list is returned.
        return fragment(card, tab).getView().findViewById(R.id.rv_community);
    }

    @Test
    public void fourTabsListMyPostsCollectionsPraisesAndReplies() {
        // A stored count of 2 is shown as the badge text.
        prefs.setMyCardAmount(2);
        MyCardActivity card = openCard();
        View badge = card.findViewById(R.id.tv_my_card);
        assertEquals("2", text(card.getWindow().getDecorView(), R.id.tv_my_card));
        assertEquals(View.VISIBLE, badge.getVisibility());

        RecyclerView posts = list(card, MyForumFragment.class);
        awaitCount(posts, 1);
        assertEquals("有人捡到一串钥匙吗？在2栋楼下丢的。", text(row(posts, 0), R.id.tv_content));
        assertEquals("1", text(row(posts, 0), R.id.tv_comment));
        assertEquals("1", text(row(posts, 0), R.id.tv_praise));
        RecyclerView collected = list(card, MyCollectionFragment.class);
        awaitCount(collected, 1);
        assertEquals("小区花园的樱花开了，周末可以去看看。", text(row(collected, 0), R.id.tv_content));
        RecyclerView praised = list(card, MyPraiseFragment.class);
        awaitCount(praised, 2);
        assertEquals("王五 赞了你", text(row(praised, 0), R.id.tv_praise_name));
        assertEquals("李四 赞了你//真漂亮", text(row(praised, 1), R.id.tv_praise_name));
        RecyclerView replies = list(card, MyCommentFragment.class);
        awaitCount(replies, 2);
        assertEquals("李四:去物业问问吧", text(row(replies, 0), R.id.tv_praise_name));
        assertEquals("李四:一起去拍照//真漂亮", text(row(replies, 1), R.id.tv_praise_name));

        ((TabLayout) card.findViewById(R.id.tab_layout)).getTabAt(3).select();
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(0, prefs.getMyCardAmount());

        // The second reply row belongs to post 1, so clicking it opens that post's detail with
        // forumId 1.
        row(replies, 1).performClick();
        assertEquals(1, Robo.awaitStarted(ForumDetailActivity.class).getLongExtra("forumId", 0));
    }

    @Test
    public void aServerErrorEndsEachTabWithARetry() {
        // An empty row added to each tab's table makes the server fail that tab's request; each
        // list then shows a retry view, which is polled for tab by tab.
        for (String table : new String[]{"forums", "forumCollects", "forumSnaps", "forumComments"}) {
            StandInServer.table(table).add(new JsonObject());
        }
        MyCardActivity card = openCard();
        for (Class<? extends Fragment> tab : Arrays.asList(MyForumFragment.class, MyCollectionFragment.class,
                MyPraiseFragment.class, MyCommentFragment.class)) {
            RecyclerView list = list(card, tab);
            Robo.idleUntil(() -> list.findViewById(R.id.tv_refresh) != null);
        }
    }

    @Test
    public void collectAndPraiseFromTheTabs() {
        MyCardActivity card = openCard();
        RecyclerView posts = list(card, MyForumFragment.class);
        awaitCount(posts, 1);
        // Collecting post 2 from the own-posts tab raises its collect count to 1 and stores a
        // collect row.
        row(posts, 0).findViewById(R.id.tv_collection).performClick();
        awaitText(posts, 0, R.id.tv_collection, "1");
        assertNotNull(StandInServer.find("forumCollects", "forumId", 2));

        RecyclerView collected = list(card, MyCollectionFragment.class);
        awaitText(collected, 0, R.id.tv_content, "小区花园的樱花开了，周末可以去看看。");
        // Uncollecting post 1 removes it from the collections tab, leaving post 2, collected just
        // before, in row 0.
        row(collected, 0).findViewById(R.id.tv_collection).performClick();
        awaitText(collected, 0, R.id.tv_content, "有人捡到一串钥匙吗？在2栋楼下丢的。");
        assertNull(StandInServer.find("forumCollects", "forumId", 1));

        RecyclerView praised = list(card, MyPraiseFragment.class);
        awaitCount(praised, 2);
        // Praising from the praise tab brings the shown count to 2 while the row count stays
        // unchanged.
        row(praised, 0).findViewById(R.id.tv_praise).performClick();
        awaitText(praised, 0, R.id.tv_praise, "2");
        assertEquals("my own praise is not listed", 2, praised.getAdapter().getItemCount());

        RecyclerView replies = list(card, MyCommentFragment.class);
        awaitCount(replies, 2);
        // Praising a reply row brings its shown count to 1.
        row(replies, 0).findViewById(R.id.tv_praise).performClick();
        awaitText(replies, 0, R.id.tv_praise, "1");
    }
}
