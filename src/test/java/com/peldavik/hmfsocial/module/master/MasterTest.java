/*
 * Tests the me tab (MasterFragment inside MainActivity) and the screens it opens: profile, houses,
 * FAQ, help, advice, about and the version check. Each test starts the server, signs in, grants
 * storage and camera, and mounts external storage so photo files can be written. Tests prepare
 * preferences and server tables, drive the UI with the static helpers (also used by
 * ComplaintTest), and then assert on started intents, toasts, server records and preferences. The
 * helpers keep the order a user has: the looper runs between taps, and lists are scrolled and laid
 * out before a row is read.
 */
package com.peldavik.hmfsocial.module.master;

import static com.peldavik.hmfsocial.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.dialog.NewVersionDialog;
import com.peldavik.hmfsocial.dialog.SelectSexDialog;
import com.peldavik.hmfsocial.module.auth.AuthActivity;
import com.peldavik.hmfsocial.module.auth.AuthResultActivity;
import com.peldavik.hmfsocial.module.auth.SelectIdentityDialog;
import com.peldavik.hmfsocial.module.card.MyCardActivity;
import com.peldavik.hmfsocial.module.home.AuthDialog;
import com.peldavik.hmfsocial.module.home.bean.VersionBean;
import com.peldavik.hmfsocial.module.main.MainActivity;
import com.peldavik.hmfsocial.module.master.adapter.MasterHouseAdapter;
import com.peldavik.hmfsocial.module.master.bean.MasterHouse;
import com.peldavik.hmfsocial.module.share.AboutShareDialog;
import com.peldavik.hmfsocial.module.share.ShareListener;
import com.peldavik.hmfsocial.module.web.H5Activity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/** The "me" tab: the profile header and its rows, the profile, houses, FAQ, help, advice, about. */
@RunWith(RobolectricTestRunner.class)
public class MasterTest {

    /**
     * Preferences from Robo.signIn; tests set values here before launching a screen and read back
     * what a screen saved.
     */
    private PreferenceUtils prefs;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        prefs = Robo.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // With storage mounted, the public Pictures directory and the camera and crop output paths
        // can be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Pending transactions run first, so fragments added by commit() are in the list; the class
     * must match exactly, and a missing fragment fails the test.
     */
    static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> cls) {
        screen.getSupportFragmentManager().executePendingTransactions();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getClass() == cls) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * SuperTextView rows show their value on the right side, and this returns that value.
     */
    static String right(View root, int id) {
        return ((SuperTextView) root.findViewById(id)).getRightString();
    }

    /**
     * Sets the text directly, which still reaches any TextWatcher the screen added, as the counter
     * check in the help test shows.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The row of the list at position, scrolled into view and laid out. */
    static View row(RecyclerView list, int position) {
        // A holder exists only for a row that has been bound, so the list is scrolled and the
        // looper idled before the lookup; otherwise the lookup returns null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps "是" (its first choice) in the SelectIdentityDialog the screen shows. ButterKnife's click
     * debounce is lifted first: the dismissed dialog's view never runs the post that lifts it.
     */
    static void confirm(FragmentActivity screen) {
        // The dialog's click must not be swallowed, so the static enabled flag is set back to true
        // here.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The dialog is added by a fragment transaction and tagged with its canonical class name,
        // so pending transactions run before it is looked up.
        screen.getSupportFragmentManager().executePendingTransactions();
        ((SelectIdentityDialog) screen.getSupportFragmentManager().findFragmentByTag(SelectIdentityDialog.class.getCanonicalName()))
                .getView().findViewById(R.id.btn_master).performClick();
    }

    private static File photoFile(File dir, String name) throws IOException {
        // The directory may not exist yet, and the file must be a real 8×8 JPEG so that image
        // decoding of it succeeds.
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Taps the "+" of the screen's photo grid; on the picker that opens, the user ticks the photo in
     * Pictures and taps 完成, and its answer returns to the screen.
     */
    static void addPhoto(Activity screen) throws IOException {
        // The picker lists the public Pictures directory, so the one photo written there is item 0
        // of its grid.
        photoFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo.jpg");
        ArrayList<View> add = new ArrayList<>();
        // The "+" cell is found by its content description, not by an id.
        screen.getWindow().getDecorView().findViewsWithText(add, "添加照片", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        add.get(0).performClick();
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        BGAPhotoPickerActivity picker = Robo.launch(BGAPhotoPickerActivity.class, request);
        // Picker views are reached by child index: the second child of the root holds the photo
        // grid, and the first child holds the bar whose second child is the done button.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) ((ViewGroup) root.getChildAt(1)).getChildAt(0)).performItemClick(null, 0, 0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        // Robolectric does not pass the picker's result back on its own, so its result code and
        // intent are delivered to the screen by hand.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Opens the me tab the way a user does, through a tap on the master tab of MainActivity.
     */
    private MasterFragment meTab() {
        MainActivity main = Robo.launch(MainActivity.class, null);
        Robo.click(main, R.id.tv_tab_master);
        return fragment(main, MasterFragment.class);
    }

    /** A tap on the view with this id; the looper runs first, as between two taps of a user. */
    private static void tap(View root, int id) {
        // The looper runs before the click, so work posted by the previous tap (including the
        // debounce reset) is finished.
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
    }

    private void tapStarts(View root, int id, Class<?> cls) {
        tap(root, id);
        // The tap must start exactly the given activity as the next started intent.
        assertEquals(cls.getName(), Robo.awaitNext().getComponent().getClassName());
    }

    @Test
    public void meTabShowsTheProfileRoutesItsRowsAndCountsPushedComments() {
        prefs.setUserName("张三");
        prefs.setSex("FEMALE");
        // An empty avatar url, so the header has no remote image to load.
        prefs.setAvatarUrl("");
        // A copy of member 1 with id 20 gives the user two memberships, which the house row shows
        // as "2套".
        JsonObject second = StandInServer.find("socialMembers", "id", 1).deepCopy();
        second.addProperty("id", 20);
        StandInServer.table("socialMembers").add(second);
        prefs.setServicePhone("4008001234");
        MasterFragment me = meTab();
        View root = me.getView();
        assertEquals("张三", text(root, R.id.tv_name));
        assertEquals("已认证", right(root, R.id.tv_name_auth));
        assertEquals("2套", right(root, R.id.tv_my_house));
        assertEquals("4008001234", right(root, R.id.tv_tel));
        // The comment badge is hidden until a comment is pushed.
        assertEquals(View.GONE, root.findViewById(R.id.tv_my_card).getVisibility());

        // A pushed comment: JPush's broadcast -> MyReceiver -> NotificationUtil -> the tab's badge.
        Application app = RuntimeEnvironment.getApplication();
        // A pushed message of type comment reaches the tab and shows the badge with a count of 1.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"message\":\"{\\\"messageType\\\":\\\"comment\\\",\\\"id\\\":\\\"5\\\"}\"}"));
        Robo.idleUntil(() -> root.findViewById(R.id.tv_my_card).getVisibility() == View.VISIBLE);
        assertEquals("1", text(root, R.id.tv_my_card));

        tapStarts(root, R.id.iv_me, MasterInfoActivity.class);
        tapStarts(root, R.id.tv_my_house, MasterHouseActivity.class);
        tapStarts(root, R.id.tv_question, QuestionActivity.class);
        tapStarts(root, R.id.tv_feed, HelpAndFeedbackActivity.class);
        tapStarts(root, R.id.tv_about, AboutActivity.class);
        tapStarts(root, R.id.iv_setting, SettingActivity.class);
        tapStarts(root, R.id.st_my_card, MyCardActivity.class);
        tap(root, R.id.tv_name_auth);
        // The real-name row routes to a path with no screen, so nothing is started.
        assertNull("\"/master/realNameAuth\" has no screen (README)", Robo.nextStarted());

        // The phone row asks first; the positive button then starts ACTION_DIAL with the service
        // number as a tel: uri.
        tap(root, R.id.tv_tel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent dial = Robo.awaitNext();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        // Without auth, the card row shows AuthDialog tagged "dialog" and starts nothing.
        prefs.setAuth(false);
        tap(root, R.id.st_my_card);
        me.getFragmentManager().executePendingTransactions();
        assertTrue(me.getFragmentManager().findFragmentByTag("dialog") instanceof AuthDialog);
        assertNull(Robo.nextStarted());
    }

    @Test
    public void versionAnswerOffersANewerVersionAndRefusesADownloadNotSignedLikeTheApp() throws Exception {
        MasterFragment me = meTab();
        // The server stores bytes that are not a package; the link it returns is used as
        // downloadLink below.
        String apk = StandInServer.saveFile("not a package".getBytes("UTF-8"));
        // An answer with version 1.0.0 is not offered as an update and only gives the "already
        // newest" toast.
        me.getNewVersionSuccess(new Gson().fromJson("{code:0,data:{rows:[{versionName:'1.0.0'}]}}", VersionBean.class));
        assertEquals("您的版本已经是最新", Robo.toast());

        // Version 1.2 with a link opens NewVersionDialog; its OK downloads the file, which fails
        // the package check and ends in the "下载失败" toast.
        me.getNewVersionSuccess(new Gson().fromJson("{code:0,data:{rows:[{versionName:'1.2',downloadLink:'" + apk
                + "',description:'新功能',updateType:'FREE'}]}}", VersionBean.class));
        me.getFragmentManager().executePendingTransactions();
        NewVersionDialog offer = (NewVersionDialog) me.getFragmentManager().findFragmentByTag("NewVersionDialog");
        offer.getView().findViewById(R.id.tv_ok).performClick();
        Robo.awaitToast("下载失败");
    }

    @Test
    public void profileSavesSexAndACameraPhotoToTheServerPrefsAndChat() throws Exception {
        prefs.setSex("MALE");
        prefs.setAvatarUrl("");
        MasterInfoActivity info = Robo.launch(MasterInfoActivity.class, null);
        assertEquals("13800000001", right(info.getWindow().getDecorView(), R.id.tv_phone));
        // Saving before any change gives the "no changes" toast and sends nothing.
        Robo.click(info, R.id.tv_right);
        assertEquals("您没有修改过信息", Robo.toast());

        // Camera, then crop: the camera and crop apps write the files the intents name.
        Robo.click(info, R.id.fl_select_photo);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Two rounds, camera and then crop: each intent names its EXTRA_OUTPUT file; the test
        // writes a JPEG there and returns RESULT_OK, as those apps would.
        for (int i = 0; i < 2; i++) {
            Intent shot = shadowOf(info).getNextStartedActivityForResult().intent;
            File out = new File(((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
            photoFile(out.getParentFile(), out.getName());
            shadowOf(info).receiveResult(shot, Activity.RESULT_OK, null);
        }
        // A gender picked after the photo keeps the photo for the save.
        Robo.click(info, R.id.tv_gender);
        info.getSupportFragmentManager().executePendingTransactions();
        ((SelectSexDialog) info.getSupportFragmentManager().findFragmentByTag(SelectSexDialog.class.getCanonicalName()))
                .getView().findViewById(R.id.tv_female).performClick();
        assertEquals("女", right(info.getWindow().getDecorView(), R.id.tv_gender));
        Robo.click(info, R.id.tv_right);
        Robo.awaitToast("修改成功");

        // The save uploads the photo and updates the server user's sex and portrait, the latter
        // under the server's files/ path; the prefs get the same values.
        JsonObject user = StandInServer.find("users", "id", 1);
        assertEquals("FEMALE", user.get("sex").getAsString());
        assertTrue(user.get("portrait").getAsString().startsWith(StandInServer.baseUrl() + "files/"));
        assertEquals("FEMALE", prefs.getSex());
        assertEquals(user.get("portrait").getAsString(), prefs.getAvatarUrl());
        // The IM's cached UserInfo for "S1" is read by reflection and must carry the new portrait;
        // String.valueOf handles a Uri as well as a String.
        UserInfo chat = ReflectionHelpers.callInstanceMethod(RongIM.getInstance(), "userInfo",
                ReflectionHelpers.ClassParameter.from(String.class, "S1"));
        assertEquals(prefs.getAvatarUrl(), String.valueOf((Object) ReflectionHelpers.getField(chat, "portraitUri")));
    }

    private static List<MasterHouse.DataBean.RowsBean> houses(RecyclerView list) {
        return ((MasterHouseAdapter) list.getAdapter()).getData();
    }

    /**
     * A copy of member 1 with a new id, socialId 2, the given status, its own location and token,
     * and a descr that AuthResultActivity shows as the refusal reason.
     */
    private static void addMembership(int id, String status) {
        JsonObject member = StandInServer.find("socialMembers", "id", 1).deepCopy();
        member.addProperty("id", id);
        member.addProperty("socialId", 2);
        member.addProperty("status", status);
        member.addProperty("location", "A座" + id);
        member.addProperty("descr", "证件不清晰");
        member.addProperty("token", "S" + id);
        StandInServer.table("socialMembers").add(member);
    }

    @Test
    public void housesPageInTensAndMakeACertifiedOneTheDefaultOrShowWhyNot() {
        // Ten more memberships, ids 20 to 29; only 20 is certified. Together with member 1 that
        // makes 11 houses.
        for (int id = 20; id < 30; id++) {
            addMembership(id, id == 20 ? "CERTIFIED" : "PEND_FAILED");
        }
        MasterHouseActivity screen = Robo.launch(MasterHouseActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.rv_master_house);
        // The first page holds 10 houses, and the stored amount is the total, 11.
        Robo.idleUntil(() -> houses(list).size() == 10);
        assertEquals(11, prefs.getMasterHouseAmount());
        ((SmartRefreshLayout) screen.findViewById(R.id.refresh_layout)).autoLoadMore();
        Robo.idleUntil(() -> houses(list).size() == 11);
        assertEquals(29, houses(list).get(10).getId());

        // Row 1 is the certified house 20; confirming makes it the default, so the member id
        // becomes 20 and the auth social id becomes its socialId 2.
        row(list, 1).performClick();
        confirm(screen);
        assertEquals(20, prefs.getSocialMemberId());
        assertEquals(2, prefs.getAuthSocialId());

        // A refused house opens AuthResultActivity with its status and reason instead of becoming
        // the default.
        row(list, 2).performClick();
        Intent result = Robo.awaitNext();
        assertEquals(AuthResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("PEND_FAILED", result.getStringExtra("type"));
        assertEquals("证件不清晰", result.getStringExtra("reason"));

        // The header's right icon starts AuthActivity to add a house.
        Robo.click(screen, R.id.iv_right);
        assertEquals(AuthActivity.class.getName(), Robo.awaitNext().getComponent().getClassName());
    }

    @Test
    public void aServerErrorEndsTheHouseListWithARetry() {
        // An empty member record makes the list request fail, so the list ends with the retry
        // view.
        StandInServer.table("socialMembers").add(new JsonObject());
        MasterHouseActivity screen = Robo.launch(MasterHouseActivity.class, null);
        Robo.idleUntil(() -> screen.findViewById(R.id.tv_refresh) != null);
    }

    @Test
    public void unbindingRemovesTheHouseAndMovesTheDefaultOrSaysWhyNot() {
        // House 20 is the default and house 21 is pending; with member 1 the list has three
        // houses.
        addMembership(20, "CERTIFIED");
        addMembership(21, "PENDING");
        prefs.setSocialMemberId(20);
        MasterHouseActivity screen = Robo.launch(MasterHouseActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.rv_master_house);
        Robo.idleUntil(() -> houses(list).size() == 3);

        // Unbinding the default house deletes it on the server; the new default and IM token then
        // come from the server's answer, member 1 and "S1".
        row(list, 1).findViewById(R.id.btn_cancel_bind).performClick();
        confirm(screen);
        Robo.awaitToast("删除成功");
        Robo.idleUntil(() -> houses(list).size() == 2);
        assertNull(StandInServer.find("socialMembers", "id", 20));
        assertEquals("the server's default replaces a removed one", 1, prefs.getSocialMemberId());
        assertEquals("S1", prefs.getRongCloudToken());

        // Removed meanwhile (e.g. by the property office): the server's 400 says so.
        StandInServer.table("socialMembers").remove(StandInServer.find("socialMembers", "id", 21));
        row(list, 1).findViewById(R.id.btn_cancel_bind).performClick();
        confirm(screen);
        Robo.awaitToast("该用户不存在");

        // No house left: the empty view, and the tab's counts go back to none.
        StandInServer.table("socialMembers").remove(StandInServer.find("socialMembers", "id", 1));
        ((SmartRefreshLayout) screen.findViewById(R.id.refresh_layout)).autoRefresh();
        Robo.idleUntil(() -> houses(list).isEmpty());
        assertEquals("暂无房屋，可添加房屋", text(row(list, 0), R.id.empty_view_text));
        assertFalse(prefs.isAuth());
        assertEquals(0, prefs.getMasterHouseAmount());
    }

    @Test
    public void faqListsTheQuestionsAndATapShowsTheAnswer() {
        QuestionActivity screen = Robo.launch(QuestionActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.rv_question);
        // Two questions are loaded; row 1's tap passes that question to QuestionDetailActivity,
        // which shows its answer.
        Robo.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("忘记密码怎么办？", text(row(list, 1), R.id.tv_name));
        row(list, 1).performClick();
        Intent detail = Robo.awaitNext();
        QuestionDetailActivity answer = Robo.launch(QuestionDetailActivity.class, detail);
        assertEquals("在登录页点“忘记密码”，用手机验证码重设密码。", text(answer.getWindow().getDecorView(), R.id.stv_content));
    }

    @Test
    public void helpSendsTextAndPhotosThenTheSuccessDialogClosesTheScreen() throws Exception {
        HelpAndFeedbackActivity screen = Robo.launch(HelpAndFeedbackActivity.class, null);
        // The send button stays off while the text is empty.
        assertFalse(screen.findViewById(R.id.btn_feedback).isEnabled());
        type(screen, R.id.et_feed, "门禁卡丢了");
        // The counter shows typed characters out of a 200 limit; the text typed is 5 characters
        // long.
        assertEquals("5/200", text(screen.getWindow().getDecorView(), R.id.tv_input_amount));
        addPhoto(screen);
        Robo.click(screen, R.id.btn_feedback);
        // One help record is created with the text and one picture.
        Robo.idleUntil(() -> StandInServer.table("helps").size() == 1);
        JsonObject help = StandInServer.table("helps").get(0).getAsJsonObject();
        assertEquals("门禁卡丢了", help.get("description").getAsString());
        assertEquals(1, help.getAsJsonArray("pictures").size());
        Robo.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(FeedSuccessDialog.class.getCanonicalName()) != null);
        assertFalse(screen.isFinishing());
        // The success dialog closes the screen after a delay; the screen is still open before the
        // clock moves 1600 ms and finishing afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(screen.isFinishing());

        // Spaces only: the button is on, the server refuses the empty text.
        HelpAndFeedbackActivity blank = Robo.launch(HelpAndFeedbackActivity.class, null);
        // Spaces are enough to turn the button on; the server rejects the blank text with "参数异常".
        type(blank, R.id.et_feed, "   ");
        Robo.click(blank, R.id.btn_feedback);
        Robo.awaitToast("参数异常");
    }

    @Test
    public void adviceGoesToTheCommunityAsAnUnhandledComplaint() throws Exception {
        // Built with a controller so the test can move the activity through pause, stop and
        // restart.
        ActivityController<AdviceActivity> controller = Robolectric.buildActivity(AdviceActivity.class).setup();
        AdviceActivity screen = controller.get();
        type(screen, R.id.et_feed, "垃圾没人清");
        addPhoto(screen);
        Robo.click(screen, R.id.btn_feedback);
        Robo.idleUntil(() -> StandInServer.find("advices", "description", "垃圾没人清") != null);
        JsonObject advice = StandInServer.find("advices", "description", "垃圾没人清");
        // New advice is stored as unhandled, under the signed-in member 1, with the one photo
        // name.
        assertEquals("未处置", advice.get("status").getAsString());
        assertEquals(1, advice.get("socialMemberId").getAsInt());
        assertEquals(1, advice.getAsJsonArray("fileName").size());
        Robo.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(FeedSuccessDialog.class.getCanonicalName()) != null);
        // sent to the background while the dialog shows, the screen closes once it is back
        controller.pause().saveInstanceState(new Bundle()).stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertFalse(screen.isFinishing());
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aboutOpensTheTermsDialsAndSharesAndTheServicePageDials() {
        AboutActivity about = Robo.launch(AboutActivity.class, null);
        // The agreement opens H5Activity with the bundled asset page as its url extra.
        Robo.click(about, R.id.stv_agreement);
        Intent terms = Robo.awaitNext();
        assertEquals(H5Activity.class.getName(), terms.getComponent().getClassName());
        assertEquals("file:///android_asset/hmf_user.html", terms.getStringExtra("url"));
        // The dial button uses the number from the string resource.
        Robo.click(about, R.id.btn_dial);
        assertEquals("tel:" + about.getString(R.string.community_service_phone_num), Robo.awaitNext().getDataString());

        // The share dialog's WeChat button hands the share to ShareSDK, and ShareListener logs the
        // outcome under its class name.
        Robo.click(about, R.id.stv_share);
        about.getSupportFragmentManager().executePendingTransactions();
        ((AboutShareDialog) about.getSupportFragmentManager().findFragmentByTag(AboutShareDialog.class.getCanonicalName()))
                .getView().findViewById(R.id.iv_we_chat).performClick();
        // No WeChat signed in on this device: ShareSDK answers the share as cancelled.
        assertEquals("分享取消", ShadowLog.getLogsForTag(ShareListener.class.getCanonicalName()).get(0).msg);

        // The community service page's call button also starts ACTION_DIAL.
        CommunityServiceActivity service = Robo.launch(CommunityServiceActivity.class, null);
        Robo.click(service, R.id.btn_call);
        assertEquals(Intent.ACTION_DIAL, Robo.awaitNext().getAction());
    }
}
