/*
 * Drives the resident-authentication form, its house pickers, result screen and choice dialog
 * under Robolectric, against the server whose tables the tests read and change through
 * StandInServer. Before each test setUp starts the server and signs a user in, and newResident can
 * switch the app to a second user. The private helpers fill the form as a user would: house
 * answers the house picker by writing what its screens leave into App and the preferences,
 * identity taps a row of the identity dialog, leaseEnd confirms the date dialog, and pickPhoto
 * picks a file through the photo picker screen.
 */
package com.peldavik.hmfsocial.module.auth;

import static com.peldavik.hmfsocial.Robo.find;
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
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ddclient.configuration.DongConfiguration;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.web.H5Activity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    /**
     * Storage and camera, the pair the photo blocks need; tests grant both to the application or
     * pass them to onRequestPermissionsResult with a results array of the same length, one result
     * per permission.
     */
    private static final String[] PHOTO_PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private PreferenceUtils prefs;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        prefs = Robo.signIn();
    }

    /** A second resident (13800000002), signed in and not yet authenticated for any house. */
    private void newResident() {
        // The row carries id 2 and token token-2, the same values written into prefs below, so the
        // preferences and the server's users table name the same user.
        JsonObject user = new JsonObject();
        user.addProperty("id", 2);
        user.addProperty("mobilePhone", "13800000002");
        user.addProperty("token", "token-2");
        user.addProperty("guanLinAccount", "gl13800000002");
        StandInServer.table("users").add(user);
        prefs.setUserId(2);
        prefs.setToken("token-2");
        prefs.setMasterPhone("13800000002");
        prefs.setAuth(false);
        prefs.setAuthSocialId(0);
        prefs.setSocialMemberId(0);
    }

    /** The members the server holds for a user. */
    private static List<JsonObject> members(int userId) {
        List<JsonObject> found = new ArrayList<>();
        // String.valueOf gives each userId's JSON text, so a numeric userId of 2 reads 2 and
        // matches, while a row without userId reads null and is skipped.
        for (JsonElement e : StandInServer.table("socialMembers")) {
            if (String.valueOf(userId).equals(String.valueOf(e.getAsJsonObject().get("userId")))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The row of the list that shows text, once the list shows it. */
    private static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        Robo.idleUntil(() -> {
            // Scans only the rows attached to the list at that moment and stops at the first whose
            // views hold a TextView showing text; the one-slot array carries it out of the lambda.
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                found[0] = find(list.getChildAt(i), TextView.class, text) != null ? list.getChildAt(i) : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the house row and hands back what the three picker screens leave (covered by pickCommunityBuildingAndRoom). */
    private static void house(AuthActivity auth, int socialId, String socialName, int buildingId, String location,
                              String room, String supplier) {
        auth.findViewById(R.id.fl_select_area).performClick();
        Intent picker = Robo.awaitStarted(SelectHomeAreaActivity.class);
        // Stores what the picker screens leave: community name, building id, address, social id,
        // room and supplier. They must be set before receiveResult, since the form shows its house
        // from them once the result arrives.
        App.getInstance().setSocialName(socialName);
        App.getInstance().setSocialBuildingId(buildingId);
        App.getInstance().setAddress(location);
        PreferenceUtils.getInstance().setAuthSocialId(socialId);
        App.getInstance().setRoom(room);
        App.getInstance().setSupplier(supplier);
        shadowOf(auth).receiveResult(picker, Activity.RESULT_OK, null);
    }

    private static void house(AuthActivity auth, String room) {
        // Community 1, building 1, a THINMOO supplier; only the room varies. In these tests 101
        // already has a certified owner and 102 has none, and THINMOO keeps the id-card photo
        // block hidden, unlike HIKVISION.
        house(auth, 1, "阳光花园", 1, "1栋1单元", room, "THINMOO");
    }

    /** Opens the identity dialog and taps label. */
    private static void identity(AuthActivity auth, String label) {
        auth.findViewById(R.id.fl_select_identify).performClick();
        // The dialog is the fragment tagged with AuthActivity's canonical name; idleUntil lets it
        // be added before it is looked up.
        Robo.idleUntil(() -> auth.getSupportFragmentManager().findFragmentByTag(AuthActivity.class.getCanonicalName()) != null);
        DialogFragment dialog = (DialogFragment) auth.getSupportFragmentManager().findFragmentByTag(AuthActivity.class.getCanonicalName());
        row(dialog.getView().findViewById(R.id.rv_list), label).performClick();
        // Waits for the dialog to go, or the next identity call could find this dismissed one
        // under the same tag.
        Robo.idleUntil(() -> auth.getSupportFragmentManager().findFragmentByTag(AuthActivity.class.getCanonicalName()) == null);
    }

    private static void person(AuthActivity auth, String name, String idCard) {
        ((EditText) auth.findViewById(R.id.et_name)).setText(name);
        ((EditText) auth.findViewById(R.id.et_id_card)).setText(idCard);
    }

    /** Taps the lease-end row and confirms the picker at now (refused) or with the year moved on by one. */
    private static void leaseEnd(AuthActivity auth, boolean nextYear) {
        auth.findViewById(R.id.ll_deliverStartDate).performClick();
        // The date dialog is the latest dialog shown; its decor view is searched for the year
        // picker and the confirm button.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        long shown = System.currentTimeMillis();
        if (nextYear) {
            // find with a null text takes the first NumberPicker it meets, which is used as the
            // year; adding one moves the date a year on.
            NumberPicker year = find(picker, NumberPicker.class, null);
            year.setValue(year.getValue() + 1);
        }
        // Confirm waits until System.currentTimeMillis() has moved past shown, so the unchanged
        // date is confirmed at least a millisecond after the dialog was read.
        Robo.idleUntil(() -> System.currentTimeMillis() > shown);
        find(picker, Button.class, "确定").performClick();
    }

    private static boolean commitEnabled(AuthActivity auth) {
        return auth.findViewById(R.id.btn_commit).isEnabled();
    }

    private static File photo(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Taps the add cell of a photo block and picks file in the picker screen. */
    private static void pickPhoto(AuthActivity auth, int layoutId, File file) {
        // Child 0 of the layout holds the cells, photos first, so the cell at index getItemCount
        // is the add cell: 0 for an empty block, 1 after one photo.
        BGASortableNinePhotoLayout layout = auth.findViewById(layoutId);
        ((ViewGroup) layout.getChildAt(0)).getChildAt(layout.getItemCount()).performClick();
        Intent request = Robo.awaitStarted(BGAPhotoPickerActivity.class);
        BGAPhotoPickerActivity picker = Robo.launch(BGAPhotoPickerActivity.class, request);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class, null);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (file.getAbsolutePath().equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(null, i, i);
            }
        }
        // The done button's label counts picks against the maximum, here one of one once the
        // single matching item has been tapped.
        find(picker.getWindow().getDecorView(), Button.class, "完成(1/1)").performClick();
        shadowOf(auth).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void pickCommunityBuildingAndRoom() {
        AuthActivity auth = Robo.launch(AuthActivity.class, new Intent());
        auth.findViewById(R.id.fl_select_area).performClick();
        Intent areaIntent = Robo.awaitStarted(SelectHomeAreaActivity.class);
        SelectHomeAreaActivity area = Robo.launch(SelectHomeAreaActivity.class, areaIntent);
        RecyclerView areas = area.findViewById(R.id.rv_select_home_area);
        // A community with no door supplier is refused with a toast; the test then taps one that
        // has a supplier.
        row(areas, "新建小区").performClick();
        Robo.awaitToast("该小区暂无门禁供应商");
        row(areas, "阳光花园").performClick();
        Intent socialIntent = Robo.awaitStarted(SelectSocialActivity.class);
        SelectSocialActivity social = Robo.launch(SelectSocialActivity.class, socialIntent);
        row(social.findViewById(R.id.rv_social), "1栋1单元").performClick();
        // Tapping the building row already stores social id 1 in the preferences, before any room
        // is chosen.
        assertEquals(1, prefs.getAuthSocialId());
        Intent roomIntent = Robo.awaitStarted(SelectRoomActivity.class);
        SelectRoomActivity room = Robo.launch(SelectRoomActivity.class, roomIntent);
        row(room.findViewById(R.id.rv_social), "102").performClick();
        // Each screen finishes once its choice is made; results then go back up the chain, room to
        // building to community to the form, the reverse of the order they were started.
        assertTrue(room.isFinishing());
        shadowOf(social).receiveResult(roomIntent, Activity.RESULT_OK, null);
        assertTrue(social.isFinishing());
        shadowOf(area).receiveResult(socialIntent, Activity.RESULT_OK, null);
        assertTrue(area.isFinishing());
        shadowOf(auth).receiveResult(areaIntent, Activity.RESULT_OK, null);
        assertEquals("1栋1单元102", ((TextView) auth.findViewById(R.id.tv_selected_area)).getText().toString());
        // The id-card photo block stays hidden for this THINMOO community;
        // photosArePickedPreviewedAndDeleted sees it shown for a HIKVISION one.
        assertEquals(View.GONE, auth.findViewById(R.id.ll_id_card).getVisibility());
        assertEquals(1, App.getInstance().getSocialBuildingId());
        assertEquals("阳光花园", App.getInstance().getSocialName());
    }

    @Test
    public void identityNeedsAHouseAndATenantAFutureLeaseEnd() {
        AuthActivity auth = Robo.launch(AuthActivity.class, new Intent());
        TextView identity = auth.findViewById(R.id.tv_selected_identify);
        // A family identity before any house is refused with a toast and leaves the identity
        // blank, while the owner identity just below is taken without a house.
        identity(auth, "妻子");
        Robo.awaitToast("请先选择房屋");
        assertEquals("", identity.getText().toString());
        identity(auth, "业主");
        assertEquals("业主", identity.getText().toString());

        house(auth, "101");
        // A tenant shows the lease-end row, which must hold a date later than today.
        identity(auth, "租客");
        assertEquals(View.VISIBLE, auth.findViewById(R.id.ll_deliverStartDate).getVisibility());
        TextView leaseEnd = auth.findViewById(R.id.tv_select_deliverStartDate);
        // Confirming the date as shown is refused and leaves the row empty.
        leaseEnd(auth, false);
        Robo.awaitToast("离开时间必须要大于今天");
        assertEquals("", leaseEnd.getText().toString());
        leaseEnd(auth, true);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.YEAR, 1);
        // %tF formats the Calendar as year-month-day, the form's text for a date a year from now.
        assertEquals(String.format("%tF", next), leaseEnd.getText().toString());
        identity(auth, "子女");
        assertEquals(View.GONE, auth.findViewById(R.id.ll_deliverStartDate).getVisibility());
    }

    @Test
    public void smsCodeGoesToTheRoomOwnersPhone() {
        newResident();
        AuthActivity auth = Robo.launch(AuthActivity.class, new Intent());
        house(auth, "101");
        identity(auth, "妻子");
        EditText phone = auth.findViewById(R.id.et_master_phone);
        View getCode = auth.findViewById(R.id.btn_get_code);
        // Ten digits keep the button enabled, yet tapping is refused as a malformed number; the
        // checks below then fail one at a time: a wrong owner phone, a room without an owner, an
        // owner still PENDING.
        phone.setText("1380000000");
        assertTrue(getCode.isEnabled());
        getCode.performClick();
        Robo.awaitToast("请输入正确的手机号码");
        phone.setText("13900000000");
        getCode.performClick();
        Robo.awaitToast("输入业主手机号错误");
        App.getInstance().setRoom("102");
        getCode.performClick();
        Robo.awaitToast("该房间不存在业主");
        App.getInstance().setRoom("101");
        // Member 1 is room 101's owner; its status is set to PENDING and back in the server's
        // table to reach the uncertified-owner refusal.
        StandInServer.find("socialMembers", "id", 1).addProperty("status", "PENDING");
        getCode.performClick();
        Robo.awaitToast("该房间业主未认证");
        StandInServer.find("socialMembers", "id", 1).addProperty("status", "CERTIFIED");
        assertNull(StandInServer.find("sms", "key", "13800000001/AUTHENTICATE_OTHER"));

        phone.setText("13800000001");
        getCode.performClick();
        Robo.idleUntil(() -> !getCode.isEnabled());
        assertNotNull(StandInServer.find("sms", "key", "13800000001/AUTHENTICATE_OTHER"));
        // The countdown starts at 60s, and one tick may already have passed when the label is
        // read.
        assertTrue(((TextView) getCode).getText().toString().matches("(60|59)s"));
        phone.setText("138000000012");
        assertFalse("an edit during the countdown leaves it off", getCode.isEnabled());
    }

    @Test
    public void photosArePickedPreviewedAndDeleted() throws Exception {
        AuthActivity auth = Robo.launch(AuthActivity.class, new Intent());
        // A HIKVISION community, so the id-card block shows.
        house(auth, 3, "海康苑", 4, "1号楼", "101", "HIKVISION");
        assertEquals(View.VISIBLE, auth.findViewById(R.id.ll_id_card).getVisibility());
        BGASortableNinePhotoLayout front = auth.findViewById(R.id.layout_card_front);
        ((ViewGroup) front.getChildAt(0)).getChildAt(0).performClick();
        // Tapping the front add cell asks for the photo permissions under request code 3; the
        // denial is then delivered by hand.
        assertEquals(3, shadowOf(auth).getLastRequestedPermission().requestCode);
        auth.onRequestPermissionsResult(3, PHOTO_PERMS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Robo.awaitToast("您拒绝了「图片选择」所需要的相关权限!");

        File face = photo("face.jpg");
        BGASortableNinePhotoLayout mine = auth.findViewById(R.id.layout_my_photo);
        ((ViewGroup) mine.getChildAt(0)).getChildAt(0).performClick();
        // Granting both first and answering under request code 10 lets the form go on to start the
        // picker for the face block.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMS);
        auth.onRequestPermissionsResult(10, PHOTO_PERMS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(auth).receiveResult(Robo.awaitStarted(BGAPhotoPickerActivity.class), Activity.RESULT_CANCELED, null);
        assertEquals(0, mine.getItemCount());
        pickPhoto(auth, R.id.layout_my_photo, face);
        assertEquals(face.getAbsolutePath(), mine.getData().get(0));
        ((ViewGroup) mine.getChildAt(0)).getChildAt(0).performClick();
        // Tapping the photo cell now opens the preview screen instead of the picker, and the × on
        // the same cell removes the photo.
        Robo.awaitStarted(BGAPhotoPickerPreviewActivity.class);
        find(((ViewGroup) mine.getChildAt(0)).getChildAt(0), TextView.class, "×").performClick();
        assertEquals(0, mine.getItemCount());
    }

    @Test
    public void commitNeedsIdentityNameIdHouseAndForATenantTheLeaseEnd() {
        newResident();
        AuthActivity auth = Robo.launch(AuthActivity.class, new Intent());
        identity(auth, "业主");
        person(auth, "李四", "110101199202022345");
        // Commit turns on only once identity, name, id number and house are all set; clearing
        // either text field turns it off again.
        assertFalse("no house yet", commitEnabled(auth));
        house(auth, "102");
        assertTrue(commitEnabled(auth));
        person(auth, "", "110101199202022345");
        assertFalse(commitEnabled(auth));
        person(auth, "李四", "");
        assertFalse(commitEnabled(auth));
        person(auth, "李四", "110101199202022345");
        identity(auth, "租客");
        assertFalse("no lease end yet", commitEnabled(auth));
        leaseEnd(auth, true);
        assertTrue(commitEnabled(auth));
    }

    @Test
    public void ownerOfAFreeRoomBecomesItsMember() {
        newResident();
        // Cleared so the final check can only see an intercom account signed in by this commit.
        DongConfiguration.mUserInfo = null;
        AuthActivity auth = Robo.launch(AuthActivity.class, new Intent());
        house(auth, "102");
        identity(auth, "业主");
        person(auth, "李四", "110101199202022345");
        auth.findViewById(R.id.btn_commit).performClick();
        Robo.awaitToast("提交成功");
        assertTrue(auth.isFinishing());
        // User 2's first membership row: owner role, certified straight away, for the room chosen
        // by house.
        JsonObject member = members(2).get(0);
        assertEquals("MASTER", member.get("role").getAsString());
        assertEquals("CERTIFIED", member.get("status").getAsString());
        assertEquals("1栋1单元102", member.get("location").getAsString());
        assertEquals(1, member.get("socialId").getAsInt());
        assertTrue(prefs.isAuth());
        // The stored preferences follow the commit: authenticated, one owned house, the community
        // name, the id number and the user's intercom account.
        assertEquals(1, prefs.getMasterHouseAmount());
        assertEquals("阳光花园", prefs.getAuthHomeArea());
        assertEquals("110101199202022345", prefs.getIdCard());
        assertEquals("gl13800000002", prefs.getLoginAccount());
        assertEquals("the intercom account signs in", "InfoUser{gl13800000002}", String.valueOf(DongConfiguration.mUserInfo));
    }

    @Test
    public void hikvisionOwnerUploadsFaceFrontBackAndWaitsForReview() throws Exception {
        newResident();
        // Granted up front so each add-cell tap goes straight to the picker screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMS);
        AuthActivity auth = Robo.launch(AuthActivity.class, new Intent());
        house(auth, 3, "海康苑", 4, "1号楼", "101", "HIKVISION");
        identity(auth, "业主");
        person(auth, "李四", "110101199202022345");
        pickPhoto(auth, R.id.layout_my_photo, photo("face.jpg"));
        pickPhoto(auth, R.id.layout_card_front, photo("front.jpg"));
        assertFalse("the Hikvision doors need all three photos", commitEnabled(auth));
        pickPhoto(auth, R.id.layout_card_back, photo("back.jpg"));
        assertTrue(commitEnabled(auth));
        auth.findViewById(R.id.btn_commit).performClick();
        Robo.awaitToast("提交成功");
        JsonObject member = members(2).get(0);
        assertEquals("PENDING", member.get("status").getAsString());
        // Keeps the number after the last slash of the face URL; with uploads in the order face,
        // front, back, a face at n puts front at n+1 and back at n+2.
        int face = Integer.parseInt(member.get("faceImage").getAsString().replaceFirst(".*/", ""));
        assertTrue("uploaded face, front, back in turn", member.get("frontImage").getAsString().endsWith("/" + (face + 1)));
        assertTrue(member.get("backImage").getAsString().endsWith("/" + (face + 2)));
        // Review is pending, so the user is not authenticated yet, but the pending state is kept
        // in the preferences.
        assertFalse(prefs.isAuth());
        assertTrue("pending review is remembered", prefs.getHikState());
    }

    @Test
    public void tenantOfAnOwnedRoomIsRecordedPending() {
        newResident();
        AuthActivity auth = Robo.launch(AuthActivity.class, new Intent());
        house(auth, "101");
        identity(auth, "租客");
        leaseEnd(auth, true);
        person(auth, "王五", "110101199303033456");
        auth.findViewById(R.id.btn_commit).performClick();
        Robo.awaitToast("提交成功");
        assertTrue(auth.isFinishing());
        JsonObject member = members(2).get(0);
        assertEquals("GUEST", member.get("role").getAsString());
        assertEquals("PENDING", member.get("status").getAsString());
        assertEquals("1栋1单元101", member.get("location").getAsString());
        // The server's endDate is the shown date followed by a space and more, so only its prefix
        // is compared.
        assertTrue(member.get("endDate").getAsString().startsWith(((TextView) auth.findViewById(R.id.tv_select_deliverStartDate)).getText() + " "));
        assertFalse(prefs.isAuth());
    }

    @Test
    public void serverRefusalsKeepTheFormOrOpenTheFailurePage() {
        newResident();
        AuthActivity auth = Robo.launch(AuthActivity.class, new Intent());
        View commit = auth.findViewById(R.id.btn_commit);
        house(auth, "101");
        identity(auth, "业主");
        person(auth, "李四", "110101199202022345");
        // Each refusal below keeps the form open and writes no member: owner of 101, already
        // certified; owner of 102 with an id number that doesn't match; a wife in 102, which has
        // no owner; a wife in 101 with a ten-digit id number, which gets the generic failure.
        commit.performClick();
        Robo.awaitToast("房屋已认证过");
        house(auth, "102");
        person(auth, "李四", "110101199001011234");
        commit.performClick();
        Robo.awaitToast("业主信息不匹配");
        identity(auth, "妻子");
        person(auth, "李四", "110101199202022345");
        commit.performClick();
        Robo.awaitToast("该房间暂无业主信息!");
        house(auth, "101");
        person(auth, "李四", "1101011992");
        commit.performClick();
        Robo.awaitToast("认证失败");
        assertFalse(auth.isFinishing());
        assertTrue(members(2).isEmpty());

        // The ten-digit id number is still in the field, so owner of free room 102 with it is the
        // case that opens the failure page and finishes the form.
        identity(auth, "业主");
        house(auth, "102");
        commit.performClick();
        Intent failed = Robo.awaitStarted(H5Activity.class);
        assertEquals("file:///android_asset/approve_fail.html", failed.getStringExtra("url"));
        assertTrue(auth.isFinishing());
    }

    @Test
    public void aSecondRoleInTheSameRoomIsRefused() {
        // User 1 already holds a role in room 101; the count of its member rows must not change.
        int held = members(1).size();
        AuthActivity auth = Robo.launch(AuthActivity.class, new Intent());
        house(auth, "101");
        identity(auth, "丈夫");
        person(auth, "张三", "11010119900101999X");
        auth.findViewById(R.id.btn_commit).performClick();
        Robo.awaitToast("您在该房间已有角色!");
        identity(auth, "业主");
        // The second refusal has the same text as the first, so the count of toasts shown, not the
        // text, tells that a new one appeared.
        int shown = ShadowToast.shownToastCount();
        auth.findViewById(R.id.btn_commit).performClick();
        Robo.idleUntil(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("您在该房间已有角色!", Robo.toast());
        assertEquals(held, members(1).size());
    }

    @Test
    public void knownIdCardSyncsInsteadOfSubmitting() {
        // A user whose name and id number are already stored, with a pending HIKVISION review
        // flagged.
        prefs.setUserName("张三");
        prefs.setIdCard("110101199001011234");
        prefs.setHikState(true);
        int held = StandInServer.table("socialMembers").size();
        AuthActivity auth = Robo.launch(AuthActivity.class, new Intent());
        EditText idCard = auth.findViewById(R.id.et_id_card);
        assertEquals("110101199001011234", idCard.getText().toString());
        assertFalse("an authenticated user's id is kept", idCard.isEnabled());
        house(auth, "201");
        identity(auth, "业主");
        auth.findViewById(R.id.btn_commit).performClick();
        // Whatever toast the commit leads to, the pending flag is cleared and no member row is
        // added.
        Robo.idleUntil(() -> Robo.toast() != null);
        assertFalse(prefs.getHikState());
        assertEquals("nothing submitted", held, StandInServer.table("socialMembers").size());
    }

    @Test
    public void resultScreenShowsPendingAndFailedReviews() {
        // PENDING shows only the waiting tip, with the status line hidden and no resubmit button.
        Intent pending = new Intent().putExtra("type", "PENDING");
        AuthResultActivity screen = Robo.launch(AuthResultActivity.class, pending);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_status).getVisibility());
        assertEquals("您的信息正在审核中，请耐心等待！", ((TextView) screen.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_submit).getVisibility());

        // PEND_FAILED shows the failure status and appends the reason extra to the tip; its button
        // restarts the form and finishes this screen.
        Intent failed = new Intent().putExtra("type", "PEND_FAILED").putExtra("reason", "姓名不符");
        screen = Robo.launch(AuthResultActivity.class, failed);
        assertEquals("审核失败！", ((TextView) screen.findViewById(R.id.tv_status)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.tv_tips)).getText().toString().endsWith("不符合原因：姓名不符"));
        Button again = screen.findViewById(R.id.tv_submit);
        assertEquals("重新填写", again.getText().toString());
        again.performClick();
        Robo.awaitStarted(AuthActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void selectIdentityDialogReturnsTheTappedChoice() {
        AuthResultActivity host = Robo.launch(AuthResultActivity.class, new Intent());
        String[] picked = new String[1];
        SelectIdentityDialog two = SelectIdentityDialog.newInstance("是否修改为默认房屋？", new String[]{"是", "否"});
        two.show(host.getSupportFragmentManager(), SelectIdentityDialog.class.getCanonicalName());
        // The listener is set after show but before the dialog's view exists, and the tap below
        // still reaches it.
        two.setSelectedListener(item -> picked[0] = item);
        Robo.idleUntil(() -> two.getView() != null);
        assertEquals("是否修改为默认房屋？", ((TextView) two.getView().findViewById(R.id.tv_title)).getText().toString());
        // With two choices the third button is hidden and the second choice sits on btn_relatives;
        // with three, btn_guest carries the third.
        assertEquals(View.GONE, two.getView().findViewById(R.id.btn_guest).getVisibility());
        two.getView().findViewById(R.id.btn_relatives).performClick();
        assertEquals("否", picked[0]);
        Robo.idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag(SelectIdentityDialog.class.getCanonicalName()) == null);

        SelectIdentityDialog three = SelectIdentityDialog.newInstance("选择身份", new String[]{"业主", "亲属", "租客"});
        three.show(host.getSupportFragmentManager(), SelectIdentityDialog.class.getCanonicalName());
        three.setSelectedListener(item -> picked[0] = item);
        Robo.idleUntil(() -> three.getView() != null);
        three.getView().findViewById(R.id.btn_guest).performClick();
        assertEquals("租客", picked[0]);
        Robo.idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag(SelectIdentityDialog.class.getCanonicalName()) == null);
    }
}
