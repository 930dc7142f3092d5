/*
 * Robolectric tests drive the community tab of MainActivity and the screens it starts: the notice,
 * forum and vote lists, forum posting, forum detail, vote detail and notice detail. Every load is
 * served from the tables of StandInServer. setUp prepares the server through Robo and signs in,
 * and it keeps the returned PreferenceUtils so a test can change the auth flag or the social id
 * before a screen loads. Tests also edit server rows directly to shape what the app loads next.
 * The static helpers find fragments and lists, wait for adapter counts or row texts, and confirm
 * the write dialog, so each test reads as a short chain of taps and waits.
 */
package com.peldavik.hmfsocial.module.community;

import static com.peldavik.hmfsocial.Robo.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.home.AuthDialog;
import com.peldavik.hmfsocial.module.home.bean.HomePageBean;
import com.peldavik.hmfsocial.module.main.MainActivity;
import com.peldavik.hmfsocial.module.web.H5NoticeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /**
     * Set in setUp from Robo.signIn. Tests flip the auth flag or the social id on it before
     * opening a screen, so the next load sees the change.
     */
    private PreferenceUtils prefs;

    /**
     * Runs before every test, so each test begins from the server state that Robo.server sets up
     * and with a signed-in user.
     */
    @Before
    public void setUp() throws Exception {
        Robo.server();
        prefs = Robo.signIn();
    }

    /** The main screen on its community tab (tv_tab_family). */
    static Fragment openCommunity() {
        // Launched with no intent. The community tab is reached by clicking its tab view, so
        // MainActivity itself creates the fragment.
        MainActivity main = Robo.launch(MainActivity.class, null);
        main.findViewById(R.id.tv_tab_family).performClick();
        // fragment searches only the activity's top-level fragments, so CommunityFragment must sit
        // directly in MainActivity's fragment manager.
        return fragment(main, CommunityFragment.class);
    }

    /**
     * Returns the first support fragment of the activity that is an instance of cls. When none
     * matches it throws an AssertionError instead of returning null, so callers can use the result
     * directly.
     */
    public static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> cls) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Finds the tab fragment of the given class among the community fragment's child fragments and
     * returns the RecyclerView with that id in its view. The tab fragment must already have a
     * view: if getView returns null, the call fails with a NullPointerException rather than the
     * AssertionError.
     */
    static RecyclerView list(Fragment community, Class<? extends Fragment> tab, int id) {
        for (Fragment f : community.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /**
     * The condition asks for exactly count items. An adapter that passes count, for example by
     * appending twice, never meets it.
     */
    public static void awaitCount(RecyclerView list, int count) {
        idleUntil(() -> list.getAdapter().getItemCount() == count);
    }

    /** The row view of adapter position i, once laid out. */
    public static View row(RecyclerView list, int i) {
        // Scrolling first makes the RecyclerView lay out a holder for position i. A position
        // outside the laid-out range has no holder until then.
        list.scrollToPosition(i);
        // A one-element array lets the lambda hand the found view back out, because a local
        // variable captured by a lambda must be effectively final.
        View[] row = {null};
        idleUntil(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Assigns and tests in one step: the condition holds only once a holder exists, and
            // row[0] then keeps that holder's itemView.
            return (row[0] = holder == null ? null : holder.itemView) != null;
        });
        return row[0];
    }

    /** The text of view id inside view; null when there is no such view. */
    public static String text(View view, int id) {
        TextView text = view.findViewById(id);
        // Returning null instead of throwing lets callers compare against an expected literal with
        // equals, as awaitText and the idleUntil conditions do.
        return text == null ? null : text.getText().toString();
    }

    public static void awaitText(RecyclerView list, int i, int id, String text) {
        // The row is fetched again on every check, because a rebound list may give position i a
        // new view. Calling equals on the expected text copes with a null result from text.
        idleUntil(() -> text.equals(text(row(list, i), id)));
    }

    static boolean showsImage(View view, int id, int res) {
        // Robolectric's shadow of the drawable records the resource id it was inflated from, and
        // that id is compared with res. An image set from a bitmap carries no such id and does not
        // match.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId() == res;
    }

    /**
     * Selects a TabLayout tab by index. The tests use 0 for notices, 1 for the forum and 2 for
     * votes.
     */
    static void selectTab(Fragment community, int tab) {
        ((TabLayout) community.getView().findViewById(R.id.tab_community)).getTabAt(tab).select();
    }

    /**
     * Waits for the app to start an activity of cls, then launches it with that same intent, so
     * the extras the app put in reach the new screen.
     */
    static <T extends Activity> T follow(Class<T> cls) {
        return Robo.launch(cls, Robo.awaitStarted(cls));
    }

    /** Types text into the WriteDialog on screen and confirms. */
    static void write(String text) {
        // Takes the most recently shown dialog. No wait happens here, so the dialog must already
        // be on screen when write is called.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(text);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Counts wall-clock time rather than looper time. The end is taken from
     * System.currentTimeMillis and the looper idles until that moment is passed: waitPast(500)
     * returns only after more than 500 ms of real time.
     */
    static void waitPast(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void communityTabShowsNoticesThatOpenAndReload() {
        Fragment community = openCommunity();
        TabLayout tabs = community.getView().findViewById(R.id.tab_community);
        // Three tabs, with the vote tab last at index 2.
        assertEquals(3, tabs.getTabCount());
        assertEquals("社区投票", tabs.getTabAt(2).getText());
        // The add button on the right is hidden on the notice tab and shows on the forum tab, as
        // the unauthenticated test checks.
        assertEquals(View.INVISIBLE, community.getView().findViewById(R.id.iv_right).getVisibility());

        RecyclerView notices = list(community, CommunityNoticeFragment.class, R.id.rv_community);
        // Two notices come from the communityNotices table.
        awaitCount(notices, 2);
        View row = row(notices, 0);
        assertEquals("停水通知", text(row, R.id.tv_title));
        assertEquals("物业小李", text(row, R.id.tv_manager));
        assertTrue(showsImage(row, R.id.iv_manager, R.drawable.ic_women));
        // Tapping a notice starts H5NoticeActivity with the notice's HTML body in the content
        // extra. The screen is then launched from that intent to check its title.
        row.performClick();
        Intent h5 = Robo.awaitStarted(H5NoticeActivity.class);
        assertEquals("<p>因管道检修，3月10日9:00-17:00全小区停水，请提前储水。</p>", h5.getStringExtra("content"));
        assertEquals("停水通知", text(Robo.launch(H5NoticeActivity.class, h5).getWindow().getDecorView(), R.id.tv_title));

        // deepCopy gives a separate row, so retitling it leaves notice 2 unchanged. The copy is
        // appended as a third notice.
        JsonObject notice = StandInServer.find("communityNotices", "id", 2).deepCopy();
        notice.addProperty("title", "绿化修剪");
        StandInServer.table("communityNotices").add(notice);
        // The list reloads on this broadcast, and the new notice appears last, at position 2.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.hmf.hmfsocial.intent.REFRESH_NOTICE_LIST"));
        awaitCount(notices, 3);
        assertEquals("绿化修剪", text(row(notices, 2), R.id.tv_title));
    }

    @Test
    public void withoutAuthenticationNoNoticesAndPostingAsksToAuthenticate() {
        // Member 1's status set to PENDING on the server, together with the local auth flag set to
        // false, puts the user in the unauthenticated state.
        StandInServer.find("socialMembers", "id", 1).addProperty("status", "PENDING");
        prefs.setAuth(false);
        Fragment community = openCommunity();
        RecyclerView notices = list(community, CommunityNoticeFragment.class, R.id.rv_community);
        // Without authentication the list holds a single empty-view row instead of notices. The
        // count alone does not tell these apart, so the row must also contain the empty image.
        idleUntil(() -> notices.getAdapter().getItemCount() == 1 && row(notices, 0).findViewById(R.id.empty_view_image) != null);
        assertTrue(showsImage(row(notices, 0), R.id.empty_view_image, R.mipmap.ic_no_notice));

        selectTab(community, 1);
        View add = community.getView().findViewById(R.id.iv_right);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        // Tapping the add button shows AuthDialog under the tag dialog in the community fragment's
        // manager, and no screen starts.
        idleUntil(() -> community.getFragmentManager().findFragmentByTag("dialog") instanceof AuthDialog);
        assertNull(Robo.nextStarted());
    }

    @Test
    public void forumListPagesAndItsRowsCollectAndPraise() {
        Fragment community = openCommunity();
        selectTab(community, 1);
        RecyclerView forums = list(community, CommunityForumFragment.class, R.id.rv_community);
        // The first page has ten posts, with post 11 at row 0.
        awaitCount(forums, 10);
        View row = row(forums, 0);
        assertEquals("捡到一只橘猫，有人丢了吗？", text(row, R.id.tv_content));
        assertEquals("王五", text(row, R.id.tv_name));
        assertEquals("收藏", text(row, R.id.tv_collection));

        // The list sits directly inside the SmartRefreshLayout, so its parent is the layout whose
        // load-more fetches the next page.
        SmartRefreshLayout refresh = (SmartRefreshLayout) forums.getParent();
        refresh.autoLoadMore();
        // Page two adds one post, giving 11 rows. Its collection label shows the count 1 instead
        // of the word, because the signed-in user already collected that post.
        awaitCount(forums, 11);
        assertEquals("小区花园的樱花开了，周末可以去看看。", text(row(forums, 10), R.id.tv_content));
        assertEquals("收藏 of post 1 is the user's", "1", text(row(forums, 10), R.id.tv_collection));
        // The third load finds no more posts. The count is checked at once, with no wait, and
        // stays at 11.
        refresh.autoLoadMore();
        assertEquals("no page 3", 11, forums.getAdapter().getItemCount());

        // Collect, then praise, in quick succession on post 11. The collect goes through, but the
        // praise falls within 500 ms of the collect tap and is dropped, so no forumSnaps row
        // exists afterwards.
        row(forums, 0).findViewById(R.id.ll_collection).performClick();
        row(forums, 0).findViewById(R.id.ll_praise).performClick();
        awaitText(forums, 0, R.id.tv_collection, "1");
        assertNotNull(StandInServer.find("forumCollects", "forumId", 11));
        // Waits past the 500 ms window, both before checking that nothing arrived late and before
        // the next tap.
        waitPast(500);
        assertNull("a tap within 500 ms of the last is dropped", StandInServer.find("forumSnaps", "forumId", 11));
        row(forums, 0).findViewById(R.id.ll_praise).performClick();
        awaitText(forums, 0, R.id.tv_praise, "1");
        waitPast(500);
        // A second collect tap after the window removes the collection, and the label goes back to
        // the word.
        row(forums, 0).findViewById(R.id.ll_collection).performClick();
        awaitText(forums, 0, R.id.tv_collection, "收藏");
        assertNull(StandInServer.find("forumCollects", "forumId", 11));
    }

    @Test
    public void voteListShowsStatesAndOpensAVote() {
        Fragment community = openCommunity();
        selectTab(community, 2);
        RecyclerView votes = list(community, CommunityVoteFragment.class, R.id.rv_vote);
        // Three votes: row 0 has not started and row 2 has ended.
        awaitCount(votes, 3);
        assertEquals("未开始", text(row(votes, 0), R.id.tv_status));
        assertEquals("2099-06-30", text(row(votes, 0), R.id.tv_date));
        // The remaining-days block shows for a vote that has not started and is GONE for one that
        // has ended.
        assertEquals(View.VISIBLE, row(votes, 0).findViewById(R.id.ll_remain_day).getVisibility());
        assertEquals("已结束", text(row(votes, 2), R.id.tv_status));
        assertEquals(View.GONE, row(votes, 2).findViewById(R.id.ll_remain_day).getVisibility());
        row(votes, 1).performClick();
        // The vote id travels as a long extra; row 1 is vote 2.
        assertEquals(2, Robo.awaitStarted(VoteDetailActivity.class).getLongExtra("id", 0));
    }

    @Test
    public void aServerErrorEndsEachListWithARetry() {
        // An empty JsonObject is appended to each of the three tables. The test then expects every
        // list to end in a retry view.
        for (String table : new String[]{"communityNotices", "forums", "votes"}) {
            StandInServer.table(table).add(new JsonObject());
        }
        Fragment community = openCommunity();
        // Arrays indexed by tab position. The notice and forum tabs share the rv_community id,
        // while the vote tab uses rv_vote.
        int[] lists = {R.id.rv_community, R.id.rv_community, R.id.rv_vote};
        Class<?>[] tabs = {CommunityNoticeFragment.class, CommunityForumFragment.class, CommunityVoteFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            selectTab(community, i);
            RecyclerView list = list(community, tabs[i].asSubclass(Fragment.class), lists[i]);
            // tv_refresh is searched for inside the list, so the retry view must be one of the
            // list's rows.
            idleUntil(() -> list.findViewById(R.id.tv_refresh) != null);
        }
    }

    @Test
    public void houseSwitchReloadsTheListsAndAFirstPostWithAPhotoShowsOnTheEmptyForum() throws Exception {
        Fragment community = openCommunity();
        selectTab(community, 1);
        RecyclerView forums = list(community, CommunityForumFragment.class, R.id.rv_community);
        awaitCount(forums, 10);
        // The vote list is taken while the vote tab is unselected. This relies on the vote
        // fragment already having a view among the community fragment's children.
        RecyclerView votes = list(community, CommunityVoteFragment.class, R.id.rv_vote);

        // Setting social id 2 and sending the change-house broadcast reloads both lists. Neither
        // the forum list nor the vote list has data for id 2, so each shows a single empty row.
        prefs.setAuthSocialId(2);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.hmf.hmfsocial.intent.change.house.receiver"));
        idleUntil(() -> forums.getAdapter().getItemCount() == 1 && row(forums, 0).findViewById(R.id.empty_view_image) != null);
        idleUntil(() -> votes.getAdapter().getItemCount() == 1 && "暂无数据".equals(text(row(votes, 0), R.id.empty_view_text)));

        // On the forum tab, the add button starts ForumAddActivity.
        community.getView().findViewById(R.id.iv_right).performClick();
        ForumAddActivity add = follow(ForumAddActivity.class);
        ((EditText) add.findViewById(R.id.et_forum)).setText("新邻居报到");
        // The counter shows typed length over the limit: five characters out of 500.
        assertEquals("5/500", text(add.getWindow().getDecorView(), R.id.et_number));
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_right).getVisibility());

        // Writes a real 40 by 30 PNG to the shared pictures folder, so the photo picker has an
        // image to list.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "garden.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Storage and camera permissions are granted before the tap that opens the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ViewGroup grid = add.findViewById(R.id.layout_select_photo);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        Intent pick = Robo.awaitStarted(BGAPhotoPickerActivity.class);
        BGAPhotoPickerActivity picker = Robo.launch(BGAPhotoPickerActivity.class, pick);
        GridView photos = findGrid(picker.getWindow().getDecorView());
        // Picks the first photo in the picker's grid, then taps the second child of the first
        // child inside the content view to send the selection back.
        photos.performItemClick(null, 0, 0);
        ((ViewGroup) ((ViewGroup) ((ViewGroup) picker.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        // No real result flow runs. The picker's result intent is handed to ForumAddActivity by
        // hand, with pick as the request intent.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // One photo chosen out of at most nine.
        assertEquals("已选择1张（最多上传9张）", text(add.getWindow().getDecorView(), R.id.tv_select_photo_count));
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        Robo.awaitStarted(BGAPhotoPickerPreviewActivity.class);

        // Submitting stores the post with the current social id 2 and one image, then finishes the
        // screen.
        add.findViewById(R.id.tv_right).performClick();
        Robo.awaitToast("提交成功");
        assertTrue(add.isFinishing());
        JsonObject post = StandInServer.find("forums", "description", "新邻居报到");
        assertEquals(2, post.get("socialId").getAsInt());
        assertEquals(1, post.getAsJsonArray("images").size());
        // The new post replaces the empty row.
        idleUntil(() -> forums.getAdapter().getItemCount() == 1 && "新邻居报到".equals(text(row(forums, 0), R.id.tv_content)));
        // A post with exactly one image shows it in iv_single, and tapping it opens the photo
        // preview.
        View single = row(forums, 0).findViewById(R.id.iv_single);
        assertEquals(View.VISIBLE, single.getVisibility());
        single.performClick();
        Robo.awaitStarted(BGAPhotoPreviewActivity.class);
    }

    /**
     * Depth-first search for the first GridView, visiting children in index order. Returns null
     * when the tree has none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView grid = findGrid(((ViewGroup) view).getChildAt(i));
                if (grid != null) {
                    return grid;
                }
            }
        }
        return null;
    }

    @Test
    public void forumDetailFromTheListKeepsItsRowInStepButNotFromAPush() {
        Fragment community = openCommunity();
        selectTab(community, 1);
        RecyclerView forums = list(community, CommunityForumFragment.class, R.id.rv_community);
        awaitCount(forums, 10);
        // Row 0 opens post 11, passing its id as a long extra.
        row(forums, 0).performClick();
        Intent open = Robo.awaitStarted(ForumDetailActivity.class);
        assertEquals(11, open.getLongExtra("forumId", 0));
        ForumDetailActivity detail = Robo.launch(ForumDetailActivity.class, open);
        idleUntil(() -> "捡到一只橘猫，有人丢了吗？".equals(detail.tvContent.getText().toString()));
        assertEquals("王五", detail.tvName.getText().toString());

        // Collecting and praising on the detail screen also update the list row that opened it.
        detail.llCollection.performClick();
        idleUntil(() -> "1".equals(detail.tvCollection.getText().toString()));
        awaitText(forums, 0, R.id.tv_collection, "1");
        detail.llPraise.performClick();
        idleUntil(() -> "1".equals(detail.tvPraise.getText().toString()));
        awaitText(forums, 0, R.id.tv_praise, "1");
        // The top comment button opens the write dialog. After sending, the count title, the
        // comment area and the list row each show one comment.
        detail.llTopComment.performClick();
        write("是我家的");
        Robo.awaitToast("发送成功");
        idleUntil(() -> "全部评论（1）".equals(detail.tvCount.getText().toString()));
        assertEquals(View.VISIBLE, detail.llComment.getVisibility());
        awaitText(forums, 0, R.id.tv_comment, "1");

        // The push for a comment on post 11: the screen it opens has no row position to update.
        JsonObject message = new JsonObject();
        // The message field holds a JSON string naming a comment on post 11.
        message.addProperty("message", "{\"messageType\":\"comment\",\"id\":\"11\"}");
        Context app = RuntimeEnvironment.getApplication();
        // The broadcast is limited to this app's package and carries notification id 5, under
        // which the notification is then looked up.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 5).putExtra("cn.jpush.android.EXTRA", message.toString()));
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        idleUntil(() -> shadowOf(notices).size() == 1);
        // Receiving the push also raises the stored card count to 1.
        assertEquals(1, prefs.getMyCardAmount());
        // The saved intent inside notification 5's pending intent is what the detail screen is
        // launched with.
        Intent pushed = shadowOf(shadowOf(notices).getNotification(5).contentIntent).getSavedIntent();
        ForumDetailActivity fromPush = Robo.launch(ForumDetailActivity.class, pushed);
        idleUntil(() -> "1".equals(fromPush.tvComment.getText().toString()));
        // Post 11 was collected above, so this tap removes the collection and the label returns to
        // the word.
        fromPush.llCollection.performClick();
        idleUntil(() -> "收藏".equals(fromPush.tvCollection.getText().toString()));
        // A short real-time wait gives any update meant for the list time to arrive before the row
        // is checked.
        waitPast(100);
        assertEquals("the list row keeps its count", "1", text(row(forums, 0), R.id.tv_collection));
    }

    @Test
    public void forumDetailRepliesAndPraisesComments() {
        // Post 1 has one comment, and that comment has one reply.
        ForumDetailActivity detail = Robo.launch(ForumDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumDetailActivity.class).putExtra("forumId", 1L));
        ExpandableListView comments = detail.detailPageLvComment;
        idleUntil(() -> comments.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("李四", detail.tvName.getText().toString());
        // Passing null as the convert view builds a fresh group view on every call, so each read
        // reflects the adapter's current data.
        View comment = comments.getExpandableListAdapter().getGroupView(0, true, null, comments);
        assertEquals("真漂亮", text(comment, R.id.comment_item_content));
        assertEquals("1", text(comment, R.id.tv_praise));
        assertEquals("李四：一起去拍照",
                text(comments.getExpandableListAdapter().getChildView(0, 0, true, null, comments), R.id.tv_reply_content));

        // Flat position 0 is comment 0. Sending empty text is refused, and so is a reply to one's
        // own comment.
        comments.performItemClick(null, 0, 0);
        write("");
        Robo.awaitToast("请输入内容");
        write("我自己");
        Robo.awaitToast("不能自己回复自己");
        // Flat position 1 is the first reply under comment 0. Replying to it adds a second child,
        // labelled in the form sender 回复 target.
        comments.performItemClick(null, 1, 0);
        write("好的");
        Robo.awaitToast("发送成功");
        idleUntil(() -> comments.getExpandableListAdapter().getChildrenCount(0) == 2);
        assertEquals("张三 回复 李四：好的",
                text(comments.getExpandableListAdapter().getChildView(0, 1, true, null, comments), R.id.tv_reply_content));
        // The stored reply records reply 1 as its father.
        assertEquals(1, StandInServer.find("forumReplies", "content", "好的").get("fatherReplyId").getAsInt());

        // The praise is tapped on a freshly built group view, and the count rises from 1 to 2.
        comments.getExpandableListAdapter().getGroupView(0, true, null, comments).findViewById(R.id.tv_praise).performClick();
        idleUntil(() -> "2".equals(text(comments.getExpandableListAdapter().getGroupView(0, true, null, comments), R.id.tv_praise)));

        // An id with no matching post gives the not-found toast.
        Robo.launch(ForumDetailActivity.class, new Intent().putExtra("forumId", 99L));
        Robo.awaitToast("结果不存在");
    }

    @Test
    public void voteOnceWhileItRunsAndTheRefusals() {
        // Vote 2 is running. It has two options and one voter so far, and the user has not voted,
        // so option 0 shows the vote button.
        VoteDetailActivity vote = Robo.launch(VoteDetailActivity.class, new Intent().putExtra("id", 2L));
        RecyclerView items = vote.findViewById(R.id.rv_vote);
        awaitCount(items, 2);
        assertEquals("共1人参加了投票", text(vote.getWindow().getDecorView(), R.id.tv_count));
        assertEquals("投票", text(row(items, 0), R.id.tv_rank));
        assertEquals("100%", text(row(items, 1), R.id.tv_percent));
        // Voting makes two voters, and option 0 then holds half the votes, shown as 50%.
        row(items, 0).findViewById(R.id.tv_rank).performClick();
        Robo.awaitToast("投票成功");
        idleUntil(() -> "已投".equals(text(row(items, 0), R.id.tv_rank)));
        assertEquals("共2人参加了投票", text(vote.getWindow().getDecorView(), R.id.tv_count));
        assertEquals("50%", text(row(items, 0), R.id.tv_percent));
        // A second vote from the same user is refused.
        row(items, 1).findViewById(R.id.tv_rank).performClick();
        Robo.awaitToast("您已经投过票");

        // Changing vote 2's end time on the server makes the next tap fail the time check.
        StandInServer.find("votes", "id", 2).addProperty("endTime", "2020-12-31");
        row(items, 1).findViewById(R.id.tv_rank).performClick();
        Robo.awaitToast("已过投票时间");

        // Vote 3 has not started, so voting is refused.
        VoteDetailActivity early = Robo.launch(VoteDetailActivity.class, new Intent().putExtra("id", 3L));
        RecyclerView earlyItems = early.findViewById(R.id.rv_vote);
        awaitCount(earlyItems, 2);
        row(earlyItems, 0).findViewById(R.id.tv_rank).performClick();
        Robo.awaitToast("还没到开始时间");

        // Vote 1 has ended, so the rank column shows the options' ranks.
        VoteDetailActivity ended = Robo.launch(VoteDetailActivity.class, new Intent().putExtra("id", 1L));
        RecyclerView ranks = ended.findViewById(R.id.rv_vote);
        awaitCount(ranks, 2);
        assertEquals("ranks instead of the user's choice", "2", text(row(ranks, 0), R.id.tv_rank));
        assertEquals("1", text(row(ranks, 1), R.id.tv_rank));

        // An unknown vote id gives a toast and shows the empty view inside ll_all.
        VoteDetailActivity gone = Robo.launch(VoteDetailActivity.class, new Intent().putExtra("id", 99L));
        Robo.awaitToast("该投票已不存在");
        assertEquals("暂无数据", text(gone.findViewById(R.id.ll_all), R.id.empty_view_text));
    }

    @Test
    public void noticeDetailOpensOnItsRouteWithANotice() {
        // Gson's fromJson on a string parses leniently, which accepts the single quotes and
        // unquoted names here.
        HomePageBean.DataBean.NoticesBean notice = new Gson().fromJson("{title:'停水通知',description:'全小区停水',"
                + "dateCreated:'2024-03-08 10:00:00',images:[],socialName:'阳光花园',user:{name:'物业小李'}}",
                HomePageBean.DataBean.NoticesBean.class);
        // ARouter resolves the path and starts NoticeDetailActivity with the notice as a
        // serializable extra; follow then launches that screen.
        ARouter.getInstance().build("/community/noticeDetail").withSerializable("notice", notice)
                .navigation(RuntimeEnvironment.getApplication());
        View screen = follow(NoticeDetailActivity.class).getWindow().getDecorView();
        assertEquals("停水通知", text(screen, R.id.tv_notice_title));
        assertEquals("物业小李", text(screen, R.id.tv_name));
        assertEquals("阳光花园", text(screen, R.id.tv_publisher));
    }
}
