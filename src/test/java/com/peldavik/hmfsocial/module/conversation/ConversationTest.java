/*
 * Robolectric tests cover the conversation screens: the tab listing IM conversations, the group
 * list, group and member detail, the member list and its search, contact selection for new chats,
 * and the sub-conversation list. They combine RongIM state, such as conversations, pinning and
 * do-not-disturb, with the tables of StandInServer. Both are set before a screen opens and read
 * back afterwards. setUp signs in through Robo, and tearDown resets the IM, whose state outlives a
 * single test. Small helpers lay out rows, read the IM's list view and wrap IM result callbacks.
 */
package com.peldavik.hmfsocial.module.conversation;

import static com.peldavik.hmfsocial.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.google.gson.JsonObject;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.UserInfoManager;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.utils.NotificationUtil;

import io.rong.imkit.ConversationActivity;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    /**
     * Shorthands for the two conversation types the tests use as keys into the IM.
     */
    private static final Conversation.ConversationType GROUP = Conversation.ConversationType.GROUP;
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;

    /**
     * Set in setUp from Robo.signIn. Tests change the social id or the token on it to steer the
     * next load.
     */
    private PreferenceUtils prefs;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        prefs = Robo.signIn();
    }

    /** The in-memory IM lives as long as the process: its conversations and states go back to none. */
    @After
    public void tearDown() {
        // Removes every conversation, whichever test added it.
        for (Conversation c : RongIM.getInstance().getConversationList()) {
            RongIM.getInstance().removeConversation(c.getConversationType(), c.getTargetId(), null);
        }
        // Turns notification state back off for the three targets the tests switch on: groups 1
        // and 2, and the private S2.
        NotificationUtil.setConverstionNotif(RuntimeEnvironment.getApplication(), GROUP, "1", false);
        NotificationUtil.setConverstionNotif(RuntimeEnvironment.getApplication(), GROUP, "2", false);
        NotificationUtil.setConverstionNotif(RuntimeEnvironment.getApplication(), PRIVATE, "S2", false);
        RongIM.getInstance().logout();
    }

    private static void idle() {
        // Runs the main looper's queued tasks once. Unlike Robo.idleUntil, it checks no condition
        // and does not wait for later work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The laid-out row at position of a list. */
    private static View row(RecyclerView list, int position) {
        // Forces a measure and layout at a fixed 1080 by 1920 size, so holders exist for the
        // positions that fit. A position that does not fit has no holder, and the chained itemView
        // access then throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The IM's conversation list shown in the container of a screen. */
    private static ListView imList(Activity screen, int container) {
        // The IM's list is taken as the first child of the container, so the container must hold
        // that ListView directly.
        return (ListView) ((ViewGroup) screen.findViewById(container)).getChildAt(0);
    }

    private static String rowText(ListView list, int position) {
        // Builds a fresh row with no recycled view and casts it, so the adapter's row view must
        // itself be a TextView.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void conversationTabListsTheImConversationsPinnedFirstAndReloadsOnBroadcast() {
        // One group and one private conversation, each with a display name cached in the IM; only
        // the private one is pinned.
        RongIM.addConversation(GROUP, "1");
        RongIM.getInstance().refreshGroupInfoCache(new Group("1", "阳光花园业主群", null));
        RongIM.addConversation(PRIVATE, "S2");
        RongIM.getInstance().refreshUserInfoCache(new UserInfo("S2", "李四", null));
        NotificationUtil.setConversationTop(RuntimeEnvironment.getApplication(), PRIVATE, "S2", true);

        // A plain FragmentActivity hosts the tab fragment. commitNow adds it synchronously, so its
        // view exists before the looper runs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ConversationListTabFragment()).commitNow();
        idle();
        ListView list = imList(host, R.id.fl_conversation_list);
        // The pinned private conversation comes first, though it was added second.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("李四", rowText(list, 0));
        assertEquals("阳光花园业主群", rowText(list, 1));

        // After the removal the refresh broadcast is sent, and the ListView is looked up again
        // because the list may have been replaced.
        RongIM.getInstance().removeConversation(PRIVATE, "S2", null);
        host.sendBroadcast(new Intent("cn.hmf.hmfsocial.intent.REFRESH_CONVERSATION_LIST"));
        idle();
        list = imList(host, R.id.fl_conversation_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("阳光花园业主群", rowText(list, 0));
    }

    @Test
    public void groupListJoinsAGroupAndOpensItsChat() {
        SocialGroupActivity screen = Robo.launch(SocialGroupActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.rv_master_house);
        // The user already belongs to group 1, so row 0 offers chat, while group 2 offers to join.
        Robo.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        View pets = row(list, 1);
        assertEquals("阳光花园宠物群", text(pets, R.id.tv_title));
        assertEquals("群成员：1", text(pets, R.id.tv_content));
        assertEquals("加入", text(pets, R.id.tv_join));
        assertEquals("聊天", text(row(list, 0), R.id.tv_join));

        // Joining group 2 writes a membership row and starts the group chat with its id, its title
        // and the GROUP type in the extras.
        pets.findViewById(R.id.tv_join).performClick();
        Intent chat = Robo.awaitStarted(ConversationActivity.class);
        assertEquals("2", chat.getStringExtra("targetId"));
        assertEquals("阳光花园宠物群", chat.getStringExtra("title"));
        assertEquals(GROUP, chat.getSerializableExtra("type"));
        assertTrue("a group with a portrait closes the list", screen.isFinishing());
        assertTrue(StandInServer.table("groupMembers").contains(membership(2, 1)));

        // Back on the list (a new resume): member of both; the group without a portrait keeps the list open.
        screen = Robo.launch(SocialGroupActivity.class, new Intent());
        RecyclerView again = screen.findViewById(R.id.rv_master_house);
        // The wait also requires row 1 to show the chat label, because two rows alone may still be
        // the stale list.
        Robo.idleUntil(() -> again.getAdapter().getItemCount() == 2 && "聊天".equals(text(row(again, 1), R.id.tv_join)));
        assertEquals("群成员：2", text(row(again, 1), R.id.tv_content));
        row(again, 0).findViewById(R.id.tv_join).performClick();
        assertEquals("1", Robo.awaitStarted(ConversationActivity.class).getStringExtra("targetId"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void groupListShowsEmptyViewServerRefusalAndSignOut() {
        // Social id 2 has no groups, so the list holds one empty row.
        prefs.setAuthSocialId(2);
        SocialGroupActivity empty = Robo.launch(SocialGroupActivity.class, new Intent());
        RecyclerView list = empty.findViewById(R.id.rv_master_house);
        Robo.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("暂无数据", text(row(list, 0), R.id.empty_view_text));

        // Joined elsewhere meanwhile: the server refuses with 111.
        prefs.setAuthSocialId(1);
        SocialGroupActivity screen = Robo.launch(SocialGroupActivity.class, new Intent());
        RecyclerView groups = screen.findViewById(R.id.rv_master_house);
        Robo.idleUntil(() -> groups.getAdapter().getItemCount() == 2);
        // The membership is added only after the list has loaded, so row 1 still offers to join.
        // The server then refuses the join with a toast, and nothing starts.
        StandInServer.table("groupMembers").add(membership(2, 1));
        row(groups, 1).findViewById(R.id.tv_join).performClick();
        Robo.awaitToast("结果已存在");
        assertNull(Robo.nextStarted());

        // With an expired token, the next load shows the signed-in-elsewhere dialog.
        prefs.setToken("expired");
        Robo.launch(SocialGroupActivity.class, new Intent());
        Robo.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("您的账号已在其他设备登陆", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
    }

    /** A row of the stand-in's group membership table. */
    private static JsonObject membership(int groupId, int memberId) {
        // JsonObject equality compares members, so contains matches only a server row with exactly
        // these two fields and values.
        JsonObject row = new JsonObject();
        row.addProperty("groupId", groupId);
        row.addProperty("socialMemberId", memberId);
        return row;
    }

    /**
     * The wait ends once the grid has an adapter, which the tests treat as the detail having
     * loaded.
     */
    private static SocialGroupDetailActivity groupDetail(String id) {
        SocialGroupDetailActivity screen = Robo.launch(SocialGroupDetailActivity.class, new Intent().putExtra("id", id));
        GridView grid = screen.findViewById(R.id.gridview);
        Robo.idleUntil(() -> grid.getAdapter() != null);
        return screen;
    }

    @Test
    public void groupDetailShowsImStateMembersAndNotice() {
        // Group 1 is pinned and set to do-not-disturb in the IM before the screen opens, and both
        // switches read that state.
        RongIM.addConversation(GROUP, "1");
        NotificationUtil.setConversationTop(RuntimeEnvironment.getApplication(), GROUP, "1", true);
        NotificationUtil.setConverstionNotif(RuntimeEnvironment.getApplication(), GROUP, "1", true);

        SocialGroupDetailActivity screen = groupDetail("1");
        assertTrue(((Switch) screen.findViewById(R.id.switch_top)).isChecked());
        assertTrue(((Switch) screen.findViewById(R.id.switch_disturb)).isChecked());
        assertEquals("阳光花园业主群", ((SuperTextView) screen.findViewById(R.id.stv_group_name)).getRightString());
        assertEquals("本周六上午九点至十一点停水，请提前储水",
                ((SuperTextView) screen.findViewById(R.id.stv_group_notice)).getRightString());
        GridView grid = screen.findViewById(R.id.gridview);
        assertEquals("creator and three members", 4, grid.getAdapter().getCount());
        View creator = grid.getAdapter().getView(0, null, grid);
        assertEquals("物业小王", text(creator, R.id.tv_username));
        View own = grid.getAdapter().getView(1, null, grid);
        assertEquals("张三", text(own, R.id.tv_username));

        // Tapping one's own avatar is refused; tapping the creator's opens member detail with id
        // M1.
        own.findViewById(R.id.iv_avatar).performClick();
        Robo.awaitToast("不可查看自己");
        creator.findViewById(R.id.iv_avatar).performClick();
        assertEquals("M1", Robo.awaitStarted(SocialMemberDetailActivity.class).getStringExtra("id"));

        // The notice row opens GroupNoticeDialog, which is found after idle under its canonical
        // class name as the tag.
        screen.findViewById(R.id.stv_group_notice).performClick();
        idle();
        DialogFragment notice = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(GroupNoticeDialog.class.getCanonicalName());
        assertEquals("物业小王", text(notice.getView(), R.id.group_title));
        assertEquals("2024-03-01 09:00:00", text(notice.getView(), R.id.tv_group_notice));
        assertEquals("本周六上午九点至十一点停水，请提前储水", text(notice.getView(), R.id.group_content));
    }

    @Test
    public void groupDetailSwitchesKeepTheirIdsAndSetTheImAndRowsAct() {
        SocialGroupDetailActivity screen = groupDetail("2");
        // The two switch ids are pinned to fixed numbers, and the pin switch is found both by the
        // raw number and by R.id. The test fails if the generated ids change.
        assertEquals(0x7f0903a8, R.id.switch_disturb);
        assertEquals(0x7f0903a9, R.id.switch_top);
        View top = screen.findViewById(0x7f0903a9);
        assertSame(screen.findViewById(R.id.switch_top), top);
        // Each switch tap is followed by idle, so the IM call has run before the state is read
        // back.
        top.performClick();
        idle();
        Conversation[] pinned = new Conversation[1];
        // The array is read straight after getConversation, which requires the callback to run
        // before that call returns.
        RongIM.getInstance().getConversation(GROUP, "2", callback(c -> pinned[0] = c));
        assertTrue(pinned[0].isTop());
        screen.findViewById(0x7f0903a8).performClick();
        idle();
        Conversation.ConversationNotificationStatus[] status = new Conversation.ConversationNotificationStatus[1];
        RongIM.getInstance().getConversationNotificationStatus(GROUP, "2", callback(s -> status[0] = s));
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, status[0]);
        // A second tap on the pin switch unpins the conversation.
        top.performClick();
        idle();
        RongIM.getInstance().getConversation(GROUP, "2", callback(c -> pinned[0] = c));
        assertFalse(pinned[0].isTop());

        // Only the group owner may change the portrait, so this tap gives a toast.
        screen.findViewById(R.id.st_group_portrait).performClick();
        Robo.awaitToast("仅群主可修改");
        screen.findViewById(R.id.tv_more).performClick();
        assertEquals("2", Robo.awaitStarted(GroupMemberActivity.class).getStringExtra("id"));
        idle();
        screen.findViewById(R.id.stv_group_history).performClick();
        Intent history = Robo.awaitStarted(GroupSearchChattingActivity.class);
        GroupSearchChattingActivity search = Robo.launch(GroupSearchChattingActivity.class, history);
        assertEquals("阳光花园宠物群", text(search, R.id.tv_title));
        assertEquals("暂无聊天记录", text(search, R.id.tv_search_result));
        idle();
        // Clearing history asks for confirmation first, and the positive button confirms it.
        screen.findViewById(R.id.stv_group_delete_history).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Robo.awaitToast("清除成功");
    }

    /**
     * Wraps a Consumer as an IM ResultCallback. An error throws an AssertionError from inside the
     * callback, which fails the test only if the callback runs on the test's thread.
     */
    private static <T> RongIMClient.ResultCallback<T> callback(java.util.function.Consumer<T> result) {
        return new RongIMClient.ResultCallback<T>() {
            @Override
            public void onSuccess(T t) {
                result.accept(t);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                throw new AssertionError(errorCode);
            }
        };
    }

    @Test
    public void quitGroupLeavesOnTheServerAndClearsTheImAndLocalData() {
        RongIM.addConversation(GROUP, "1");
        // The local store is a per-process singleton: made anew on this test's App, as a process start does.
        UserInfoManager.init(RuntimeEnvironment.getApplication());
        // openDB creates the local tables. The raw SQL below fills them through a second
        // connection to the same file.
        UserInfoManager.getInstance().openDB();
        SQLiteDatabase local = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("user_info.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Rows are inserted by column order, without naming the columns.
        local.execSQL("INSERT INTO groups VALUES ('1', '阳光花园业主群', NULL)");
        local.execSQL("INSERT INTO group_members VALUES ('1', 'S1', '张三', NULL)");
        SocialGroupDetailActivity screen = groupDetail("1");
        // Quitting leaves the group on the server, removes the IM conversation, clears the local
        // group and its members, and sends GROUP_LIST_UPDATE.
        screen.findViewById(R.id.btn_quit).performClick();
        Robo.awaitToast("退出成功");
        assertTrue(screen.isFinishing());
        assertFalse(StandInServer.table("groupMembers").contains(membership(1, 1)));
        assertTrue(RongIM.getInstance().getConversationList().isEmpty());
        assertNull(UserInfoManager.getInstance().getGroupInfo("1"));
        assertEquals(0, DatabaseUtils.queryNumEntries(local, "group_members"));
        local.close();
        // getBroadcastIntents lists every broadcast sent during this test, so a single matching
        // action passes.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "GROUP_LIST_UPDATE".equals(i.getAction())));

        // No longer a member: quitting again is refused; an unknown group closes the screen.
        SocialGroupDetailActivity again = groupDetail("1");
        assertEquals("two members left", 3, ((GridView) again.findViewById(R.id.gridview)).getAdapter().getCount());
        again.findViewById(R.id.btn_quit).performClick();
        Robo.awaitToast("结果不存在");
        assertFalse(again.isFinishing());
        // Group 9 does not exist, so a toast appears and the screen finishes.
        SocialGroupDetailActivity gone = Robo.launch(SocialGroupDetailActivity.class, new Intent().putExtra("id", "9"));
        Robo.awaitToast("该群组不存在");
        assertTrue(gone.isFinishing());
    }

    @Test
    public void groupMembersListAndSearchByName() {
        GroupMemberActivity screen = Robo.launch(GroupMemberActivity.class, new Intent().putExtra("id", "1"));
        RecyclerView list = screen.findViewById(R.id.rv_group_member);
        // Three members, with the signed-in user at row 0.
        Robo.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        View li = row(list, 1);
        assertEquals("李四", text(li, R.id.tv_member_name));
        assertEquals("业主亲戚", text(li, R.id.tv_member_role));
        assertEquals("1栋1单元102", text(li, R.id.tv_room_name));
        assertEquals("访客", text(row(list, 2), R.id.tv_member_role));

        row(list, 0).performClick();
        Robo.awaitToast("不可查看自己");
        li.performClick();
        assertEquals("S2", Robo.awaitStarted(SocialMemberDetailActivity.class).getStringExtra("id"));

        EditText search = screen.findViewById(R.id.et_search);
        // Search filters by name as it is typed. No match leaves a single empty row, and clearing
        // the text brings back all three members.
        search.setText("王");
        Robo.idleUntil(() -> list.getAdapter().getItemCount() == 1 && "王五".equals(text(row(list, 0), R.id.tv_member_name)));
        search.setText("赵");
        Robo.idleUntil(() -> list.getAdapter().getItemCount() == 1 && row(list, 0).findViewById(R.id.empty_view_text) != null);
        search.setText("");
        Robo.idleUntil(() -> list.getAdapter().getItemCount() == 3);
    }

    private static SocialMemberDetailActivity memberDetail(String id) {
        SocialMemberDetailActivity screen = Robo.launch(SocialMemberDetailActivity.class, new Intent().putExtra("id", id));
        // The wait ends once the name view shows any text.
        Robo.idleUntil(() -> !text(screen, R.id.tv_name).isEmpty());
        return screen;
    }

    @Test
    public void memberDetailShowsTheMemberAndItsImState() {
        // A private conversation with S2 is set to do-not-disturb before the screen opens; the pin
        // switch stays off.
        RongIM.addConversation(PRIVATE, "S2");
        NotificationUtil.setConverstionNotif(RuntimeEnvironment.getApplication(), PRIVATE, "S2", true);
        SocialMemberDetailActivity screen = memberDetail("S2");
        assertEquals("李四", text(screen, R.id.tv_name));
        assertEquals("李四", text(screen, R.id.tv_avator));
        assertEquals("女", ((SuperTextView) screen.findViewById(R.id.stv_sex)).getRightString());
        assertEquals("业主亲戚", ((SuperTextView) screen.findViewById(R.id.stv_role)).getRightString());
        Switch disturb = screen.findViewById(R.id.switch_disturb);
        assertTrue(disturb.isChecked());
        assertFalse(((Switch) screen.findViewById(R.id.switch_top)).isChecked());

        // Tapping both switches turns notifications back on and pins the conversation. Both are
        // read right away, without idling.
        disturb.performClick();
        screen.findViewById(R.id.switch_top).performClick();
        Conversation.ConversationNotificationStatus[] status = new Conversation.ConversationNotificationStatus[1];
        RongIM.getInstance().getConversationNotificationStatus(PRIVATE, "S2", callback(s -> status[0] = s));
        assertEquals(Conversation.ConversationNotificationStatus.NOTIFY, status[0]);
        assertTrue(RongIM.getInstance().getConversationList().get(0).isTop());

        assertEquals("物业", ((SuperTextView) memberDetail("M1").findViewById(R.id.stv_role)).getRightString());
    }

    @Test
    public void memberDetailChatsWhenAllowedAndAPortraitTapInTheChatOpensTheOther() {
        // Connects the IM with the stored token. The callbacks stay empty because the test checks
        // the screens, not the connection.
        RongIM.connect(prefs.getRongCloudToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        SocialMemberDetailActivity screen = memberDetail("S2");
        // S2 allows chat, so a private chat starts and the detail screen finishes.
        screen.findViewById(R.id.btn_chat).performClick();
        Intent chat = Robo.awaitStarted(ConversationActivity.class);
        assertEquals(PRIVATE, chat.getSerializableExtra("type"));
        assertEquals("S2", chat.getStringExtra("targetId"));
        assertTrue(screen.isFinishing());

        // In the chat, the other one's portrait opens their detail; one's own does nothing.
        ConversationActivity room = Robo.launch(ConversationActivity.class, chat);
        // Portraits in the chat are found by the user id set as the view tag.
        TextView other = room.getWindow().getDecorView().findViewWithTag("S2");
        assertEquals("李四", other.getText().toString());
        // S1 is the signed-in user, so tapping their own portrait starts nothing.
        room.getWindow().getDecorView().findViewWithTag("S1").performClick();
        assertNull(Robo.nextStarted());
        other.performClick();
        assertEquals("S2", Robo.awaitStarted(SocialMemberDetailActivity.class).getStringExtra("id"));

        // S3 refuses chat, so a toast appears and the detail stays open.
        SocialMemberDetailActivity refused = memberDetail("S3");
        refused.findViewById(R.id.btn_chat).performClick();
        Robo.awaitToast("对方设置了不可聊天");
        assertFalse(refused.isFinishing());
        idle();
        refused.findViewById(R.id.stv_chat_history).performClick();
        Intent history = Robo.awaitStarted(GroupSearchChattingActivity.class);
        assertEquals("王五", text(Robo.launch(GroupSearchChattingActivity.class, history), R.id.tv_title));
    }

    @Test
    public void selectFriendsStartsAPrivateChatWithTheContactPicked() {
        // CONVERSATION_PRIVATE puts the screen in single-pick mode; the title and the confirm text
        // follow the mode.
        SelectFriendsActivity screen = Robo.launch(SelectFriendsActivity.class,
                new Intent().putExtra("CONVERSATION_PRIVATE", true));
        RecyclerView list = screen.findViewById(R.id.rv_contact);
        Robo.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("发起聊天", text(screen, R.id.tv_title));
        assertEquals("others only, highest user id first", "2栋1单元101", text(row(list, 0), R.id.tv_name));
        row(list, 0).performClick();
        assertEquals("确定", text(screen, R.id.tv_right));
        screen.findViewById(R.id.tv_right).performClick();
        // Confirming opens a private chat with user 13, the contact picked.
        assertEquals("13", Robo.awaitStarted(ConversationActivity.class).getStringExtra("targetId"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void selectFriendsInGroupModeOpensADiscussionWithTheContactsPicked() {
        // Without the extra, the screen picks several contacts and counts them in the confirm
        // button.
        SelectFriendsActivity screen = Robo.launch(SelectFriendsActivity.class, new Intent());
        RecyclerView list = screen.findViewById(R.id.rv_contact);
        Robo.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("创建群组", text(screen, R.id.tv_title));
        String first = text(row(list, 0), R.id.tv_name);
        String second = text(row(list, 1), R.id.tv_name);
        row(list, 0).performClick();
        row(list, 1).performClick();
        assertEquals("确定(2)", text(screen, R.id.tv_right));
        row(list, 1).performClick();
        assertEquals("a second tap unpicks", "确定(1)", text(screen, R.id.tv_right));
        row(list, 1).performClick();
        assertEquals("确定(2)", text(screen, R.id.tv_right));
        screen.findViewById(R.id.tv_right).performClick();
        Intent chat = Robo.awaitStarted(ConversationActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals(Conversation.ConversationType.DISCUSSION, chat.getSerializableExtra("type"));
        // The title is the picked names in list order, in the bracketed, comma-separated form of a
        // Java List's toString.
        String title = "[" + first + ", " + second + "]";
        assertEquals(title, chat.getStringExtra("title"));
        View shown = Robo.launch(ConversationActivity.class, chat).getWindow().getDecorView();
        assertNotNull("the portraits of both users picked", shown.findViewWithTag("13"));
        assertNotNull(shown.findViewWithTag("12"));

        // The discussion stays in the IM under the same target id and title.
        Conversation kept = RongIM.getInstance().getConversationList().get(0);
        assertEquals(chat.getStringExtra("targetId"), kept.getTargetId());
        assertEquals(title, RongIM.getInstance().getConversationTitle(kept));
    }

    @Test
    public void subConversationListShowsTheConversationsOfTheTypeInItsUri() {
        RongIM.addConversation(GROUP, "1");
        RongIM.addConversation(PRIVATE, "S2");
        // The rong URI with type=group must resolve to SubConversationListActivity through the
        // manifest.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.peldavik.hmfsocial/subconversationlist?type=group"));
        assertEquals(SubConversationListActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        SubConversationListActivity screen = Robo.launch(SubConversationListActivity.class, intent);
        idle();
        assertEquals("群组", text(screen, R.id.tv_title));
        // Of the group and private conversations added, only the group one is listed.
        ListView list = imList(screen, R.id.rong_content);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter() instanceof SubConversationListAdapterEx);
        assertEquals("1", ((Conversation) list.getAdapter().getItem(0)).getTargetId());
    }
}
