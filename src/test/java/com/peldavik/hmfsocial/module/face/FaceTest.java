/*
 * Exercises the face screens in Robolectric against the StandInServer tables and a FaceEngine
 * class whose static switches decide whether engine activation succeeds and whether a capture
 * finds a face. setUp grants camera, storage and phone-state permissions and registers a front
 * camera, which SetFaceInfoActivity opens; tearDown turns both switches off, since static state
 * outlives a test. A capture needs three steps in order: showPreview, setFacePresent(true), then a
 * click on btn_capture. The tests follow the intents from the list screen to
 * FaceInfoDetailActivity and back, checking the faces table after each upload, rename or delete.
 */
package com.peldavik.hmfsocial.module.face;

import static com.peldavik.hmfsocial.Robo.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceEngine;
import com.google.gson.JsonObject;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.Robo;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Face registration: the member's faces, capture through the camera preview and the face engine, add, rename, delete. */
@RunWith(RobolectricTestRunner.class)
public class FaceTest {

    /**
     * Kept from signIn so tests can change the member id and the upsert-face hint partway through.
     */
    private PreferenceUtils prefs;

    @Before
    public void setUp() throws Exception {
        Robo.server();
        prefs = Robo.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        // Without a registered front camera the screen would have none to open;
        // captureNameAndUploadANewFace checks it opened this one.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, front);
        // Lets the engine initialise in every test; the licence test turns it off for its first
        // launch.
        FaceEngine.setActivated(true);
    }

    @After
    public void tearDown() {
        // Both switches are static, so they are reset here for the next test.
        FaceEngine.setFacePresent(false);
        FaceEngine.setActivated(false);
    }

    /**
     * The preview gets the surface the display's renderer would give it, so getBitmap() hands the capture a frame
     * (blank: Robolectric draws no camera picture); the face engine stand-in finds a face in it when a test put one
     * in view.
     */
    private static void showPreview(Activity screen) {
        ((TextureView) screen.findViewById(R.id.texture_preview)).setSurfaceTexture(new SurfaceTexture(0));
    }

    /** A face of member 1 on the server, as an earlier upload left it. */
    private static int seedFace(String name) throws Exception {
        // Builds a faces row the way the screens read it, for member 1 in community 1.
        JsonObject face = new JsonObject();
        // The id comes from nextId before the row is added, and is returned so tests can look the
        // row up or open it by id.
        int id = StandInServer.nextId("faces");
        face.addProperty("id", id);
        face.addProperty("socialMemberId", 1);
        face.addProperty("socialId", 1);
        face.addProperty("name", name);
        face.addProperty("faceData", "AQID");
        // images holds the value saveFile returns for the stored bytes, as the server keeps an
        // uploaded picture.
        face.addProperty("images", StandInServer.saveFile(new byte[]{1, 2, 3}));
        StandInServer.table("faces").add(face);
        return id;
    }

    private static Dialog dialog() {
        // Waits until the latest dialog both exists and shows, because a click can create the
        // dialog before show() runs.
        Robo.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void captureNameAndUploadANewFace() {
        SetFaceInfoActivity faces = Robo.launch(SetFaceInfoActivity.class, new Intent());
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
        showPreview(faces);
        // Set after the preview, so the capture's frame is one the engine reports a face in.
        FaceEngine.setFacePresent(true);
        Robo.click(faces, R.id.btn_capture);
        // A successful capture closes the list screen and starts the detail screen in add mode,
        // with the default name, the face feature and the image path under "patch".
        Intent add = Robo.awaitStarted(FaceInfoDetailActivity.class);
        assertTrue(faces.isFinishing());
        assertTrue(add.getBooleanExtra("isAddFace", false));
        assertEquals("人脸1", add.getStringExtra("name"));
        assertTrue(new File(add.getStringExtra("patch")).length() > 0);

        FaceInfoDetailActivity detail = Robo.launch(FaceInfoDetailActivity.class, add);
        // In add mode the top-right action reads "确定".
        assertEquals("确定", text(detail, R.id.tv_right));
        Robo.click(detail, R.id.tv_right);
        // Confirming shows the result panel, whose tip names the face.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_result).getVisibility());
        assertEquals("人脸1已录入,上传后生效", text(detail, R.id.tv_face_success_tips));
        Robo.click(detail, R.id.btn_rename);
        Dialog rename = dialog();
        ((EditText) rename.findViewById(R.id.et_content)).setText(" 我的脸 ");
        // The padded input " 我的脸 " is saved and shown trimmed, as the assertions below check.
        rename.findViewById(R.id.tv_confirm).performClick();
        assertEquals("我的脸录入成功,上传后生效", text(detail, R.id.tv_face_success_tips));
        // btn_sure uploads the face and returns to the list screen.
        Robo.click(detail, R.id.btn_sure);
        Robo.awaitStarted(SetFaceInfoActivity.class);
        JsonObject saved = StandInServer.find("faces", "socialMemberId", 1);
        assertEquals("我的脸", saved.get("name").getAsString());
        // The uploaded faceData is the capture's feature unchanged, while images is replaced by
        // the URL the server gives the stored picture.
        assertEquals(add.getStringExtra("faceData"), saved.get("faceData").getAsString());
        assertTrue(saved.get("images").getAsString().startsWith("http://"));

        faces = Robo.launch(SetFaceInfoActivity.class, new Intent());
        RecyclerView list = faces.findViewById(R.id.rv_face);
        Robo.idleUntil(() -> list.getChildCount() == 1);
        assertEquals(View.VISIBLE, faces.findViewById(R.id.ll_face_info).getVisibility());
        Robo.click(faces, R.id.btn_capture);
        // With one face on the server a new capture is refused; the first argument is only the
        // assertion message.
        assertEquals("只能有一张人脸", "最多只能上传1张人脸图片", Robo.toast());
    }

    @Test
    public void recaptureAndDeleteAFace() throws Exception {
        int id = seedFace("老照片");
        SetFaceInfoActivity faces = Robo.launch(SetFaceInfoActivity.class, new Intent());
        RecyclerView list = faces.findViewById(R.id.rv_face);
        Robo.idleUntil(() -> list.getChildCount() == 1);
        // Tapping a row opens the detail screen in edit mode with the face's id and the number of
        // faces as size.
        list.getChildAt(0).performClick();
        Intent edit = Robo.awaitStarted(FaceInfoDetailActivity.class);
        assertEquals(id, edit.getIntExtra("id", 0));
        assertEquals(1, edit.getIntExtra("size", 0));

        FaceInfoDetailActivity recapture = Robo.launch(FaceInfoDetailActivity.class, edit);
        assertEquals("重新录入", text(recapture, R.id.btn_capture));
        // The first click only switches the screen to the camera; the preview exists after it, so
        // showPreview and the face come next and the second click captures.
        Robo.click(recapture, R.id.btn_capture);
        showPreview(recapture);
        FaceEngine.setFacePresent(true);
        Robo.click(recapture, R.id.btn_capture);
        // The capture is done once the top-right action reads "确定".
        Robo.idleUntil(() -> "确定".equals(text(recapture, R.id.tv_right)));
        Robo.click(recapture, R.id.btn_sure);
        Robo.awaitStarted(SetFaceInfoActivity.class);
        JsonObject face = StandInServer.find("faces", "id", id);
        // Recapturing keeps the name but uploads a new feature in place of the seeded "AQID".
        assertEquals("老照片", face.get("name").getAsString());
        assertFalse("the new capture's feature", "AQID".equals(face.get("faceData").getAsString()));

        FaceInfoDetailActivity detail = Robo.launch(FaceInfoDetailActivity.class, edit);
        // iv_right asks for deletion in a dialog whose title carries the face's name.
        Robo.click(detail, R.id.iv_right);
        Dialog confirm = dialog();
        assertEquals("老照片已上传，是否要删除人脸信息", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        Robo.awaitStarted(SetFaceInfoActivity.class);
        assertNull(StandInServer.find("faces", "id", id));

        // The same intent names a face the server no longer has, so the second delete fails.
        detail = Robo.launch(FaceInfoDetailActivity.class, edit);
        Robo.click(detail, R.id.iv_right);
        dialog().findViewById(R.id.tv_confirm).performClick();
        Robo.awaitToast("删除失败");
    }

    @Test
    public void captureNeedsAFaceInViewAndAPause() {
        SetFaceInfoActivity faces = Robo.launch(SetFaceInfoActivity.class, new Intent());
        showPreview(faces);
        // With no face in view the capture fails; a second click soon after is refused as a
        // repeat, and neither starts a screen.
        Robo.click(faces, R.id.btn_capture);
        Robo.awaitToast("没有检测到人脸");
        Robo.click(faces, R.id.btn_capture);
        Robo.awaitToast("短时间内请不要重复点击");
        assertNull(Robo.nextStarted());
    }

    @Test
    public void refusalsOfTheServer() throws Exception {
        // An existing face makes the add upload fail; without the upsert-face hint the screen
        // shows it as a network error.
        seedFace("已有");
        Intent add = new Intent().putExtra("isAddFace", true).putExtra("name", "人脸2").putExtra("faceData", "AQID");
        FaceInfoDetailActivity detail = Robo.launch(FaceInfoDetailActivity.class, add);
        Robo.click(detail, R.id.btn_sure);
        Robo.awaitToast("网络错误");
        // With the hint set, the same refusal gets the one-face message.
        prefs.setUpsertFaceHint(true);
        detail = Robo.launch(FaceInfoDetailActivity.class, add);
        Robo.click(detail, R.id.btn_sure);
        Robo.awaitToast("只能上传一张人脸");

        // With no face left, an access control named DAHUA requires the member to have a card
        // before a face upload.
        StandInServer.table("faces").remove(0);
        StandInServer.find("socials", "id", 1).getAsJsonObject("accessControl").addProperty("name", "DAHUA");
        detail = Robo.launch(FaceInfoDetailActivity.class, add);
        Robo.click(detail, R.id.btn_sure);
        Robo.awaitToast("上传人脸前必须上传卡");
        // Once the member has a card number, the upload goes through and returns to the list.
        StandInServer.find("socialMembers", "id", 1).addProperty("cardNo", "C0001");
        detail = Robo.launch(FaceInfoDetailActivity.class, add);
        Robo.click(detail, R.id.btn_sure);
        Robo.awaitStarted(SetFaceInfoActivity.class);
        assertNotNull(StandInServer.find("faces", "name", "人脸2"));

        // Member 2 has no rights in the community, so the list screen's load is refused.
        prefs.setSocialMemberId(2);
        Robo.launch(SetFaceInfoActivity.class, new Intent());
        Robo.awaitToast("没有权限");
    }

    /** How often FaceManager's activation thread logged msg. */
    private static long activationLogs(String msg) {
        // Counts log entries under the FaceManager tag whose message equals msg exactly.
        return ShadowLog.getLogsForTag("FaceManager").stream().filter(log -> msg.equals(log.msg)).count();
    }

    @Test
    public void theLicenceRefusesActivationAndInitFailsUntilTheTestMarksTheEngineActivated() {
        FaceEngine.setActivated(false);
        Robo.launch(AuthFaceInfoActivity.class, new Intent());
        // With activation off, initialisation fails and the toast carries the not-activated error
        // code.
        assertEquals("人脸引擎初始化失败，错误码：" + ErrorInfo.MERR_ASF_NOT_ACTIVATED, Robo.toast());
        String refused = "引擎激活失败，错误码为 " + ErrorInfo.MERR_ASF_ACTIVATION_FAIL;
        // The activation thread logs one refusal for this launch.
        Robo.idleUntil(() -> activationLogs(refused) == 1);

        FaceEngine.setActivated(true);
        // Clears earlier toasts so the null check sees only what this launch shows.
        ShadowToast.reset();
        Robo.launch(AuthFaceInfoActivity.class, new Intent());
        assertNull(Robo.toast());
        // Initialisation now succeeds with no toast, yet the activation thread still logs a
        // refusal, bringing the count to two.
        Robo.idleUntil(() -> activationLogs(refused) == 2);
    }

    @Test
    public void authCaptureHandsTheFaceBack() {
        AuthFaceInfoActivity auth = Robo.launch(AuthFaceInfoActivity.class, new Intent());
        showPreview(auth);
        FaceEngine.setFacePresent(true);
        Robo.click(auth, R.id.btn_capture);
        // After a capture the top-right action reads "确定" and btn_capture offers a retake.
        Robo.idleUntil(() -> "确定".equals(text(auth, R.id.tv_right)));
        assertEquals("重拍", text(auth, R.id.btn_capture));
        Robo.click(auth, R.id.tv_right);
        Robo.idleUntil(auth::isFinishing);
        // Confirming finishes the screen with RESULT_OK and an intent carrying the saved image
        // path and a non-empty face feature.
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        Intent result = shadowOf(auth).getResultIntent();
        assertTrue(new File(result.getStringExtra("imgPath")).length() > 0);
        assertFalse(result.getStringExtra("faceData").isEmpty());
    }
}
