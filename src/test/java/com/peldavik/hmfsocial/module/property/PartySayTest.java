/*
 * Tests the party-say screens: the two-tab list, the add form with its photo picker, and the post
 * detail with delete. The tab helper selects a tab and waits until its page holds an expected
 * number of items. The detail helper waits for the status text before returning, so no check reads
 * a screen that is still loading. Each test checks StandInServer's partySays table as well as the
 * screens, and the last one covers server refusals and the empty lists of another community.
 */
package com.peldavik.hmfsocial.module.property;

import static com.peldavik.hmfsocial.module.property.PartyTest.row;
import static com.peldavik.hmfsocial.module.property.PartyTest.shown;
import static com.peldavik.hmfsocial.module.property.PartyTest.started;
import static com.peldavik.hmfsocial.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.auth.SelectIdentityDialog;
import com.peldavik.hmfsocial.module.logout.LogoutActivity;
import com.peldavik.hmfsocial.module.property.pay.PartySayH5Activity;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** "Tell the party": the own and public lists, a post with a photo, its detail, deleting it. */
@RunWith(RobolectricTestRunner.class)
public class PartySayTest {

    /**
     * Preferences of the session opened in setUp; the tests change its unread amount, token and
     * community through it.
     */
    private PreferenceUtils prefs;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        prefs = Robo.signIn();
    }

    /** The list of tab i of the say screen, once it holds count items. */
    private static RecyclerView tab(PartySayActivity screen, int i, int count) {
        // Selects tab i, takes page i from the pager's adapter, and waits until that page has a
        // view whose list holds count items. Passing count lets callers wait for a list that grew
        // or shrank after a change.
        ViewPager pager = screen.findViewById(R.id.viewpager);
        ((TabLayout) screen.findViewById(R.id.tablayout)).getTabAt(i).select();
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        Robo.idleUntil(() -> page.getView() != null && PartyTest.list(page).getAdapter().getItemCount() == count);
        return PartyTest.list(page);
    }

    /** Taps "是" in the delete dialog of a post's screen. */
    private static void confirmDelete(PartySayH5Activity detail) {
        detail.findViewById(R.id.iv_right).performClick();
        // The dialog fragment is shown through a fragment transaction, which runs on the main
        // looper; idling lets it attach before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(SelectIdentityDialog.class.getCanonicalName());
        assertEquals("是否确认删除？", text(dialog.getDialog().getWindow().getDecorView(), R.id.tv_title));
        // Confirming means tapping the dialog's btn_master button.
        dialog.getDialog().findViewById(R.id.btn_master).performClick();
    }

    private static PartySayH5Activity detail(String id) {
        PartySayH5Activity detail = Robo.launch(PartySayH5Activity.class, new Intent().putExtra("id", id));
        // tv_status is empty until the post has loaded, so a non-empty value marks the detail as
        // filled.
        Robo.idleUntil(() -> !text(detail, R.id.tv_status).isEmpty());
        return detail;
    }

    @Test
    public void ownAndPublicListsOpenThePostAndTheAddScreen() {
        // The unread amount is set to 2 before opening, and opening the list resets it to 0.
        prefs.setPropertySayAmount(2);
        PartySayActivity screen = Robo.launch(PartySayActivity.class, new Intent());
        assertEquals(0, prefs.getPropertySayAmount());
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        assertEquals("我告诉党", tabs.getTabAt(0).getText());
        assertEquals("反馈池", tabs.getTabAt(1).getText());

        RecyclerView own = tab(screen, 0, 2);
        assertEquals("建议在小区增设电动车充电桩", text(row(own, 0), R.id.tv_title));
        assertEquals("已解决", text(row(own, 0), R.id.tv_status));
        // The status colour differs by row: grey for the resolved first post, red for the second.
        assertEquals(0xFF999999, ((TextView) row(own, 0).findViewById(R.id.tv_status)).getCurrentTextColor());
        assertEquals(0xFFFE4332, ((TextView) row(own, 1).findViewById(R.id.tv_status)).getCurrentTextColor());
        assertEquals("来自1栋1单元101住户", text(row(own, 1), R.id.tv_address));
        // Tapping the second own row starts the detail screen for that post, and the pool's first
        // row does the same for its post.
        row(own, 1).performClick();
        assertEquals(PartySayH5Activity.class.getName() + " 1", started(Robo.awaitNext()));

        RecyclerView pool = tab(screen, 1, 2);
        assertEquals("李四", text(row(pool, 0), R.id.tv_name));
        assertEquals("希望多组织老年人活动", text(row(pool, 0), R.id.tv_title));
        row(pool, 0).performClick();
        assertEquals(PartySayH5Activity.class.getName() + " 3", started(Robo.awaitNext()));

        // The right-hand link opens the add screen.
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals(PartySayAddActivity.class.getName(), Robo.awaitNext().getComponent().getClassName());
    }

    @Test
    public void aPublicPostWithAPhotoReachesBothListsAndItsDetail() throws Exception {
        // Writes a 40x30 PNG into the public pictures folder, so the picker has exactly this photo
        // to offer; the parent folders are created first.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "lamp.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Storage and camera permissions are granted up front, so picking a photo does not stop at
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PartySayAddActivity add = Robo.launch(PartySayAddActivity.class, new Intent());
        ((TextView) add.findViewById(R.id.et_repair)).setText("楼道灯不亮");
        // The counter shows the 5 characters typed against a limit of 500.
        assertEquals("5/500", text(add, R.id.tv_count));
        assertTrue(add.findViewById(R.id.btn_repair_ok).isEnabled());
        // Ticks the public box; the post is later stored with type 1 and also appears in the pool
        // tab.
        add.findViewById(R.id.cb_public).performClick();

        ArrayList<View> addCell = new ArrayList<>();
        // The add cell is found by its content description.
        add.findViewById(R.id.layout_select_photo).findViewsWithText(addCell, "添加照片",
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        addCell.get(0).performClick();
        Intent pick = Robo.awaitStarted(BGAPhotoPickerActivity.class);
        BGAPhotoPickerActivity picker = Robo.launch(BGAPhotoPickerActivity.class, pick);
        GridView grid = Robo.find(picker.getWindow().getDecorView(), GridView.class, null);
        // Selects the first grid item and confirms with the first Button that Robo.find returns in
        // the picker.
        grid.performItemClick(null, 0, 0);
        Robo.find(picker.getWindow().getDecorView(), Button.class, null).performClick();
        // Hands the picker's result back to the add screen. The same result is delivered again
        // after the delete below, to restore the one photo.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        BGASortableNinePhotoLayout photos = add.findViewById(R.id.layout_select_photo);
        ArrayList<View> delete = new ArrayList<>();
        photos.findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ((View) delete.get(0).getParent()).performClick();
        Intent preview = Robo.awaitStarted(BGAPhotoPickerPreviewActivity.class);
        assertEquals(photos.getData(), BGAPhotoPickerPreviewActivity.getSelectedPhotos(preview));
        delete.get(0).performClick();
        assertEquals(0, photos.getItemCount());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(1, photos.getItemCount());
        Robo.click(add, R.id.btn_repair_ok);
        Robo.awaitToast("提交成功");
        assertTrue(add.isFinishing());

        // The stored post has type 1 and one image. It then tops both tabs, each grown from 2 to 3
        // items.
        JsonObject post = StandInServer.find("partySays", "content", "楼道灯不亮");
        assertEquals(1, post.get("type").getAsInt());
        assertEquals(1, post.getAsJsonArray("images").size());
        PartySayActivity screen = Robo.launch(PartySayActivity.class, new Intent());
        assertEquals("楼道灯不亮", text(row(tab(screen, 0, 3), 0), R.id.tv_title));
        assertEquals("楼道灯不亮", text(row(tab(screen, 1, 3), 0), R.id.tv_title));

        PartySayH5Activity detail = detail(post.get("id").getAsString());
        assertEquals("楼道灯不亮", text(detail, R.id.tv_content));
        assertEquals("待解决", text(detail, R.id.tv_status));
        assertEquals("张三", text(detail, R.id.tv_name));
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.ll_img)).getChildCount());
        // The new post has no reply yet, so the bottom reply area stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void theDetailShowsTheReplyAndDeletesTheOwnPost() {
        // Post 2 is the user's own resolved post with a reply. Deleting it removes it from the
        // server and leaves one item in each tab.
        PartySayH5Activity detail = detail("2");
        assertEquals("已解决", text(detail, R.id.tv_status));
        assertEquals("1栋1单元101", text(detail, R.id.tv_address));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals("社区党支部", text(detail, R.id.tv_manage_name));
        assertEquals("已在2栋旁增设10个充电桩", text(detail, R.id.tv_manage_content));
        confirmDelete(detail);
        Robo.awaitToast("删除成功");
        assertTrue(detail.isFinishing());
        assertNull(StandInServer.find("partySays", "id", 2));
        PartySayActivity screen = Robo.launch(PartySayActivity.class, new Intent());
        tab(screen, 0, 1);
        tab(screen, 1, 1);
    }

    @Test
    public void refusalsOfTheServerAndEmptyLists() {
        // Post 3 is not the user's own: its delete is refused, the screen stays open, and the post
        // remains on the server.
        PartySayH5Activity other = detail("3");
        confirmDelete(other);
        Robo.awaitToast("没有权限");
        assertFalse(other.isFinishing());
        assertNotNull(StandInServer.find("partySays", "id", 3));

        PartySayAddActivity add = Robo.launch(PartySayAddActivity.class, new Intent());
        ((TextView) add.findViewById(R.id.et_repair)).setText("   ");
        Robo.click(add, R.id.btn_repair_ok);
        Robo.awaitToast("参数异常");
        // A denied camera permission brings an immediate toast.
        add.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您拒绝了「图片选择」所需要的相关权限!", Robo.toast());

        // A session the server no longer knows: the post is refused and the app logs out.
        prefs.setToken("stale");
        ((TextView) add.findViewById(R.id.et_repair)).setText("还在吗");
        Robo.click(add, R.id.btn_repair_ok);
        Robo.awaitStarted(LogoutActivity.class);
        Robo.idleUntil(() -> !prefs.hasLogin());

        // Community 2 has no posts, so each tab holds a single row with the empty-list text.
        prefs.setAuthSocialId(2);
        PartySayActivity screen = Robo.launch(PartySayActivity.class, new Intent());
        assertEquals(1, shown(row(tab(screen, 0, 1), 0), "还没有人向党说句话"));
        assertEquals(1, shown(row(tab(screen, 1, 1), 0), "还没有人向党说句话"));
    }
}
