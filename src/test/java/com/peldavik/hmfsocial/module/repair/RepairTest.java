/*
 * Robolectric tests drive the repair screens: the record list with its state tabs, the detail,
 * comment, add and picture screens. They run against tables read through StandInServer, and each
 * test starts signed in with the home area and nickname that setUp stores. Helpers reach a tab's
 * list through the pager adapter, and open a detail and wait until its step list fills or the
 * screen finishes. Other helpers write a small file into the public pictures folder, pick it
 * through the photo picker and hand the result back, and fill a text dialog on the add screen.
 * Tests read rows through Robo.rows and Robo.text, then check what a screen sent by reading the
 * "bugfixes" table back within the same test.
 */
package com.peldavik.hmfsocial.module.repair;

import static com.peldavik.hmfsocial.Robo.find;
import static com.peldavik.hmfsocial.Robo.rows;
import static com.peldavik.hmfsocial.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RepairTest {

    /**
     * pickPhoto grants these before tapping the add cell.
     * photoGridPicksPreviewsDeletesAndReportsADenial passes the same array back as denied to
     * onRequestPermissionsResult.
     */
    private static final String[] PHOTO_PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Kept as a field so tests can switch the member id or token in the middle of a run and so
     * provoke the server's refusals.
     */
    private PreferenceUtils prefs;

    @Before
    public void setUp() throws Exception {
        // The server is set up before signIn. The preferences that signIn returns then get the
        // area and nickname that later assertions expect, such as 张三 in detail titles and contacts
        // and 阳光花园 on the add screen.
        Robo.server();
        prefs = Robo.signIn();
        prefs.setAuthHomeArea("阳光花园");
        prefs.setNickName("张三");
    }

    /** The list of the record screen's tab. */
    private static RecyclerView tab(RepairRecordActivity screen, int index) {
        // Takes the fragment the adapter returns for the index and looks up its list. That
        // fragment's view must already exist, otherwise getView() returns null and the chained
        // findViewById throws.
        ViewPager pager = screen.findViewById(R.id.vp);
        return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView()
                .findViewById(R.id.rv_repair_statue);
    }

    private static RepairDetailActivity detail(long id) {
        // The id goes in as a String extra, the same form the record list sends when a row is
        // tapped. Waiting on isFinishing as well lets the helper return for a repair the server no
        // longer has, as with id 99.
        RepairDetailActivity screen = Robo.launch(RepairDetailActivity.class, new Intent().putExtra("id", String.valueOf(id)));
        Robo.idleUntil(() -> screen.isFinishing() || ((RecyclerView) screen.findViewById(R.id.rv_process)).getChildCount() > 0);
        return screen;
    }

    private static JsonObject repair(int id) {
        // Returns the current row of the "bugfixes" table. Reading it after a screen acts shows
        // what that screen sent.
        return StandInServer.find("bugfixes", "id", id);
    }

    private static File photo(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The returned boolean is ignored, because an existing folder is fine. The file's content
        // is its own name in UTF-8, so every picked file is non-empty and differs by name.
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Taps the add cell of the photo block and picks file in the picker screen. */
    private static void pickPhoto(Activity screen, File file) {
        // Granting first lets the tap on the add cell start the picker directly instead of asking
        // for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMS);
        BGASortableNinePhotoLayout layout = screen.findViewById(R.id.layout_select_photo);
        // The label is built from the free slots before anything is picked. For example, with a
        // maximum of 3 and no photo yet it reads 完成(1/3). It assumes exactly one grid item matches
        // the file.
        String done = "完成(1/" + (layout.getMaxItemCount() - layout.getItemCount()) + ")";
        ((ViewGroup) layout.getChildAt(0)).getChildAt(layout.getItemCount()).performClick();
        // Robolectric only records the started intent, so the helper launches the picker by hand
        // with that same intent.
        Intent request = Robo.awaitStarted(BGAPhotoPickerActivity.class);
        BGAPhotoPickerActivity picker = Robo.launch(BGAPhotoPickerActivity.class, request);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class, null);
        // Clicks each grid position whose item equals the file's absolute path, comparing against
        // the path strings the picker adapter holds.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (file.getAbsolutePath().equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(null, i, i);
            }
        }
        find(picker.getWindow().getDecorView(), Button.class, done).performClick();
        // Feeding the picker's result code and intent back with the original request lets the
        // calling screen's onActivityResult see the matching request code.
        shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens a dialog row of the add screen, types text and confirms. */
    private static void dialog(RepairAddActivity screen, int row, String text) {
        // The row's click opens a dialog. The latest dialog is that one, and its first EditText
        // receives the text before 确定 confirms it.
        Robo.click(screen, row);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(dialog, EditText.class, null).setText(text);
        find(dialog, Button.class, "确定").performClick();
    }

    @Test
    public void recordTabsListTheMembersRepairsByStateAndOpenDetailAndAdd() {
        RepairRecordActivity screen = Robo.launch(RepairRecordActivity.class, null);
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        // The tests below rely on this order: index 0 lists all repairs, 1 pending, 2 handling and
        // 3 processed.
        assertEquals(Arrays.asList("全部", "待处理", "处理中", "已处理"), titles);
        // The "all" tab shows the member's two repairs. Row 0 is repair 2, as the click at the end
        // proves, and row 1 is the processed personal repair.
        List<View> all = rows(tab(screen, 0), 2);
        assertEquals("2", text(all.get(0), R.id.tv_repair_title_flag));
        assertEquals("公共报修", text(all.get(0), R.id.tv_report_type));
        assertEquals("处理中", text(all.get(0), R.id.tv_report_status));
        assertEquals("1栋电梯按键失灵", text(all.get(0), R.id.tv_report_content));
        assertEquals("2024-05-03 08:15:00", text(all.get(0), R.id.tv_report_date));
        assertEquals("个人报修", text(all.get(1), R.id.tv_report_type));
        assertEquals("已处理", text(all.get(1), R.id.tv_report_status));
        // With no pending repair, the tab's only row is the empty view. getCreatedFromResId proves
        // it shows the ic_no_repair image.
        ImageView empty = rows(tab(screen, 1), 1).get(0).findViewById(R.id.empty_view_image);
        assertEquals(R.mipmap.ic_no_repair, shadowOf(empty.getDrawable()).getCreatedFromResId());
        assertEquals("1栋电梯按键失灵", text(rows(tab(screen, 2), 1).get(0), R.id.tv_report_content));
        assertEquals("卫生间水管漏水", text(rows(tab(screen, 3), 1).get(0), R.id.tv_report_content));

        // Tapping a row sends that repair's id as a String. The iv_right icon opens the add
        // screen.
        all.get(0).performClick();
        assertEquals("2", Robo.awaitStarted(RepairDetailActivity.class).getStringExtra("id"));
        Robo.click(screen, R.id.iv_right);
        Robo.awaitStarted(RepairAddActivity.class);
    }

    @Test
    public void loadMoreAppendsPagesUntilTheLastAndServerRefusalsReachTheUser() {
        // deepCopy keeps the copies from sharing nested arrays with repair 2. With the two
        // originals, the member now has twelve repairs: a first page of 10 and a second page of 2.
        for (int id = 10; id < 20; id++) {
            JsonObject copy = repair(2).deepCopy();
            copy.addProperty("id", id);
            StandInServer.table("bugfixes").add(copy);
        }
        RepairRecordActivity screen = Robo.launch(RepairRecordActivity.class, null);
        RecyclerView list = tab(screen, 0);
        Robo.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        // The second page adds 2 rows, giving 12. After that, a further load-more must not ask for
        // a third page, so the footer stays hidden.
        refresh.autoLoadMore();
        Robo.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        refresh.autoLoadMore();
        assertEquals("no page 3 is asked for", View.GONE, find(refresh, ClassicsFooter.class, null).getVisibility());
        // A refresh starts over from the first page, so the list drops back to 10 rows.
        refresh.autoRefresh();
        Robo.idleUntil(() -> list.getAdapter().getItemCount() == 10);

        // As member 2 the server refuses the list. The toast shows, and the header still hides
        // once the failed refresh ends.
        prefs.setSocialMemberId(2);
        refresh.autoRefresh();
        Robo.awaitToast("没有权限");
        Robo.idleUntil(() -> find(refresh, ClassicsHeader.class, null).getVisibility() == View.GONE);
        // With a token the server does not accept, merely opening a detail signs the user out,
        // which hasLogin() reports.
        prefs.setToken("revoked");
        Robo.launch(RepairDetailActivity.class, new Intent().putExtra("id", "1"));
        Robo.idleUntil(() -> !prefs.hasLogin());
    }

    @Test
    public void processedRepairShowsItsStepsPhotosAndTheCommentButton() {
        RepairDetailActivity screen = detail(1);
        // The title joins the repair type, the nickname from setUp and the content. For this
        // personal repair the first row shows the room; a public repair shows its category there
        // instead.
        assertEquals("【个人报修】张三：卫生间水管漏水", ((TextView) screen.findViewById(R.id.tv_repair)).getText().toString());
        assertEquals("1栋1单元101", ((SuperTextView) screen.findViewById(R.id.stv_frist)).getRightString());
        assertEquals("创建时间：2024-05-01 09:30", ((TextView) screen.findViewById(R.id.tv_createTime)).getText().toString());
        // Steps run newest first, and repair 1 has four of them. Dates here show minutes only,
        // while the list shows seconds.
        List<View> steps = rows(screen.findViewById(R.id.rv_process), 4);
        assertEquals("已处理", text(steps.get(0), R.id.tv_status));
        assertEquals("2024-05-02 16:20", text(steps.get(0), R.id.tv_date));
        assertTrue(text(steps.get(0), R.id.tv_content).startsWith("您提交的报修已处理完毕"));
        assertEquals("处理中", text(steps.get(1), R.id.tv_status));
        assertEquals("已接单", text(steps.get(2), R.id.tv_status));
        assertEquals("待处理", text(steps.get(3), R.id.tv_status));

        // The repair's own photos sit in the screen's rv_photos. Tapping the second one starts the
        // preview at position 1. The first step's own photo row opens a preview too.
        ViewGroup photos = screen.findViewById(R.id.rv_photos);
        assertEquals(2, photos.getChildCount());
        photos.getChildAt(1).performClick();
        Intent preview = Robo.awaitStarted(BGAPhotoPreviewActivity.class);
        assertEquals(1, preview.getIntExtra("bga_pp_current_position", 0));
        ((ViewGroup) steps.get(0).findViewById(R.id.rv_photos)).getChildAt(0).performClick();
        Robo.awaitStarted(BGAPhotoPreviewActivity.class);

        // The comment button shows only while a processed repair is not yet rated. It passes the
        // repair id as a long "bugfixId".
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_comment).getVisibility());
        Robo.click(screen, R.id.btn_comment);
        assertEquals(1L, Robo.awaitStarted(RepairCommentActivity.class).getLongExtra("bugfixId", 0));
    }

    @Test
    public void handlingRepairDialsItsWorkerAndCannotBeCommented() {
        RepairDetailActivity screen = detail(2);
        assertEquals("【公共报修】张三：1栋电梯按键失灵", ((TextView) screen.findViewById(R.id.tv_repair)).getText().toString());
        assertEquals("电梯", ((SuperTextView) screen.findViewById(R.id.stv_frist)).getRightString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_comment).getVisibility());
        // Repair 2 is being handled and has three steps. The newest step's text holds the worker's
        // number as a ClickableSpan, and spans[0] is checked to cover exactly those digits.
        TextView handling = rows(screen.findViewById(R.id.rv_process), 3).get(0).findViewById(R.id.tv_content);
        Spanned content = (Spanned) handling.getText();
        ClickableSpan[] spans = content.getSpans(0, content.length(), ClickableSpan.class);
        assertEquals("13900000008", content.subSequence(content.getSpanStart(spans[0]), content.getSpanEnd(spans[0])).toString());
        // Clicking the span starts a dial intent with a tel: URI rather than placing a call.
        spans[0].onClick(handling);
        Intent dial = Robo.awaitNext();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000008", dial.getDataString());

        // A comment on a repair that is still being handled is refused with 业务异常. The server keeps
        // the same three steps, so nothing was added.
        RepairCommentActivity comment = Robo.launch(RepairCommentActivity.class, new Intent().putExtra("bugfixId", 2L));
        ((RatingBar) comment.findViewById(R.id.rtbRating)).setRating(4);
        ((EditText) comment.findViewById(R.id.et_feed)).setText("很好");
        Robo.click(comment, R.id.btn_feedback);
        Robo.awaitToast("业务异常");
        assertEquals(3, repair(2).getAsJsonArray("bugfixProcess").size());

        // The server has no repair 99. The detail toasts and finishes, and that is what lets
        // detail() return.
        RepairDetailActivity gone = detail(99);
        Robo.awaitToast("该报修已被删除");
        assertTrue(gone.isFinishing());
    }

    @Test
    public void commentSendsStarsTextAndPhotoAndClosesTheGate() throws Exception {
        RepairCommentActivity screen = Robo.launch(RepairCommentActivity.class, new Intent().putExtra("bugfixId", 1L));
        RatingBar stars = screen.findViewById(R.id.rtbRating);
        View send = screen.findViewById(R.id.btn_feedback);
        ((EditText) screen.findViewById(R.id.et_feed)).setText("修得很快");
        // The counter shows typed characters against 200: "修得很快" is 4 characters, hence "4/200".
        assertEquals("4/200", ((TextView) screen.findViewById(R.id.tv_input_amount)).getText().toString());
        // Sending needs a rating. Text alone leaves the button disabled, and setting 4 stars
        // enables it.
        assertFalse("no stars yet", send.isEnabled());
        stars.setRating(4);
        assertTrue(send.isEnabled());
        pickPhoto(screen, photo("done.jpg"));
        Robo.click(screen, R.id.btn_feedback);
        // The screen finishes only after the server accepted the comment, so the table can be read
        // right after.
        Robo.idleUntil(screen::isFinishing);

        // The new step is put first, matching the newest-first order. It carries the stars, the
        // text, the nickname from setUp and the one picked photo.
        JsonObject step = repair(1).getAsJsonArray("bugfixProcess").get(0).getAsJsonObject();
        assertEquals("EVALUATE", step.get("processStatus").getAsString());
        assertEquals(4, step.get("evaluateStar").getAsInt());
        assertEquals("修得很快", step.get("processDescription").getAsString());
        assertEquals("张三", step.get("userName").getAsString());
        assertEquals(1, step.getAsJsonArray("processImages").size());

        RepairDetailActivity detail = detail(1);
        // The detail now has five steps, topped by the rated one with its stars. The comment
        // button is gone, so a repair can be rated once.
        View evaluated = rows(detail.findViewById(R.id.rv_process), 5).get(0);
        assertEquals("已评价", text(evaluated, R.id.tv_status));
        assertEquals("修得很快", text(evaluated, R.id.tv_content));
        assertEquals(4f, ((RatingBar) evaluated.findViewById(R.id.rtbRating)).getRating(), 0);
        assertEquals(View.GONE, detail.findViewById(R.id.btn_comment).getVisibility());
        // The rating adds a step but leaves the repair under the processed tab.
        assertEquals("the list counts it processed", "卫生间水管漏水",
                text(rows(tab(Robo.launch(RepairRecordActivity.class, null), 3), 1).get(0), R.id.tv_report_content));
    }

    @Test
    public void publicRepairWithTagTextAndPhotoIsListedPending() throws Exception {
        RepairAddActivity screen = Robo.launch(RepairAddActivity.class, null);
        // The area shown comes from setAuthHomeArea in setUp. The submit button stays disabled
        // until some text is typed.
        assertEquals("阳光花园", ((SuperTextView) screen.findViewById(R.id.stv_social_name)).getRightString());
        View ok = screen.findViewById(R.id.btn_repair_ok);
        assertFalse(ok.isEnabled());
        ((EditText) screen.findViewById(R.id.et_repair)).setText("单元门关不上");
        assertTrue(ok.isEnabled());
        // The category list has six entries, and index 3 is sent as ELEVATOR. The idle waits for
        // the list to rebind with that item selected.
        View elevator = rows(screen.findViewById(R.id.rv_repair_category), 6).get(3);
        elevator.performClick();
        Robo.idleUntil(() -> ((RecyclerView) screen.findViewById(R.id.rv_repair_category)).getChildAt(3).isSelected());
        pickPhoto(screen, photo("door.jpg"));
        // Without toggling the private checkbox the repair goes out as PUBLIC.
        Robo.click(screen, R.id.btn_repair_ok);
        Robo.awaitToast("提交成功");
        assertTrue(screen.isFinishing());

        // The new repair is read back as id 4. The contact is the nickname, and the phone comes
        // from the signed-in account. A public repair sends appointment 0.
        JsonObject added = repair(4);
        assertEquals("PUBLIC", added.get("bugfixType").getAsString());
        assertEquals("ELEVATOR", added.get("bugfixCategory").getAsString());
        assertEquals("张三", added.get("contact").getAsString());
        assertEquals("13800000001", added.get("contactPhoneNumber").getAsString());
        assertEquals(0, added.get("appointment").getAsLong());
        assertEquals(1, added.getAsJsonArray("images").size());
        // A fresh list shows the new repair under the pending tab.
        View row = rows(tab(Robo.launch(RepairRecordActivity.class, null), 1), 1).get(0);
        assertEquals("单元门关不上", text(row, R.id.tv_report_content));
        assertEquals("待处理", text(row, R.id.tv_report_status));
    }

    @Test
    public void privateRepairNeedsAFutureTimeNameAndPhone() {
        RepairAddActivity screen = Robo.launch(RepairAddActivity.class, null);
        View ok = screen.findViewById(R.id.btn_repair_ok);
        ((EditText) screen.findViewById(R.id.et_repair)).setText("空调不制冷");
        // Checking private swaps the public block for the private one. Submitting then also needs
        // an appointment time.
        Robo.click(screen, R.id.cb_private);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_private).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_public).getVisibility());
        assertFalse("no time yet", ok.isEnabled());

        Robo.click(screen, R.id.stv_service_date);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        long shown = System.currentTimeMillis();
        // Waiting until the clock has moved past the moment the picker opened makes its preset
        // time lie in the past. Confirming it unchanged is therefore refused with a toast.
        Robo.idleUntil(() -> System.currentTimeMillis() > shown);
        find(picker, Button.class, "确定").performClick();
        Robo.awaitToast("预约时间不能小于当前时间");
        Robo.click(screen, R.id.stv_service_date);
        picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker year = find(picker, NumberPicker.class, null);
        // One year later clears the check. That is why the stored appointment lies more than 300
        // days (300*24*3600*1000 ms) ahead.
        year.setValue(year.getValue() + 1);
        find(picker, Button.class, "确定").performClick();
        assertTrue(ok.isEnabled());

        // An empty name is refused with a toast. A 7-digit phone is refused too, and the 11-digit
        // one is accepted.
        dialog(screen, R.id.stv_name, "");
        Robo.awaitToast("请填入姓名");
        dialog(screen, R.id.stv_name, "王师傅家");
        dialog(screen, R.id.stv_phone, "1390000");
        Robo.awaitToast("请输入正确的手机号码");
        dialog(screen, R.id.stv_phone, "13900001111");
        Robo.click(screen, R.id.btn_repair_ok);
        Robo.awaitToast("提交成功");

        // A private repair sends an empty category and the typed contact. Its first step has
        // processStatus UNCONFIRMED.
        JsonObject added = repair(4);
        assertEquals("PRIVATE", added.get("bugfixType").getAsString());
        assertEquals("", added.get("bugfixCategory").getAsString());
        assertEquals("王师傅家", added.get("contact").getAsString());
        assertEquals("13900001111", added.get("contactPhoneNumber").getAsString());
        assertTrue(added.get("appointment").getAsLong() > System.currentTimeMillis() + 300L * 24 * 3600 * 1000);
        JsonArray process = added.getAsJsonArray("bugfixProcess");
        assertEquals("UNCONFIRMED", process.get(0).getAsJsonObject().get("processStatus").getAsString());
    }

    @Test
    public void photoGridPicksPreviewsDeletesAndReportsADenial() throws Exception {
        RepairAddActivity screen = Robo.launch(RepairAddActivity.class, null);
        BGASortableNinePhotoLayout layout = screen.findViewById(R.id.layout_select_photo);
        ((ViewGroup) layout.getChildAt(0)).getChildAt(0).performClick();
        // Before any photo, cell 0 is the add cell. The tap is followed by a denied result, fed in
        // directly with request code 0, which must end in the denial toast.
        screen.onRequestPermissionsResult(0, PHOTO_PERMS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Robo.awaitToast("您拒绝了「图片选择」所需要的相关权限!");
        File file = photo("wall.jpg");
        pickPhoto(screen, file);
        // After one pick the layout holds just that file's absolute path. Cell 0 is then the
        // photo, so tapping it opens the picker preview instead of the picker.
        assertEquals(Arrays.asList(file.getAbsolutePath()), layout.getData());
        ((ViewGroup) layout.getChildAt(0)).getChildAt(0).performClick();
        Robo.awaitStarted(BGAPhotoPickerPreviewActivity.class);
        // The "×" on the cell removes the photo, leaving no items.
        find(((ViewGroup) layout.getChildAt(0)).getChildAt(0), TextView.class, "×").performClick();
        assertEquals(0, layout.getItemCount());
    }

    @Test
    public void picViewPagesThroughItsPictures() throws Exception {
        ArrayList<String> pics = new ArrayList<>();
        for (String pic : new String[]{"a", "b", "c"}) {
            // Each saved content's returned string is used as a picture entry.
            pics.add(StandInServer.saveFile(pic.getBytes(StandardCharsets.UTF_8)));
        }
        // Goes through the ARouter path with position 1, so the screen opens on the second of
        // three pictures.
        ARouter.getInstance().build("/repair/picView").withStringArrayList("pics", pics).withInt("position", 1)
                .navigation(RuntimeEnvironment.getApplication());
        PicViewActivity screen = Robo.launch(PicViewActivity.class, Robo.awaitStarted(PicViewActivity.class));
        TextView title = screen.findViewById(R.id.tv_title);
        // The title shows the position plus one over the total: index 1 gives "2/3", and moving to
        // index 2 gives "3/3".
        assertEquals("2/3", title.getText().toString());
        ViewPager pager = screen.findViewById(R.id.vp_pic);
        pager.setCurrentItem(2);
        assertEquals("3/3", title.getText().toString());
        // The test ends once a page has created its image view.
        Robo.idleUntil(() -> pager.findViewById(R.id.iv_pic) != null);
    }
}
