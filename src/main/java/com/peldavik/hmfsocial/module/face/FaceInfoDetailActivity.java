/*
 * Lets a user capture or retake one face and upload it as a new entry or as a replacement for an
 * existing one. initUi reads the entry from the launching intent and shows its stored photo. Once
 * camera and storage permissions are granted, it starts a preview through CameraHelper. The
 * capture button alternates between opening the preview and grabbing a frame; a worker thread runs
 * ArcSoft detection and feature extraction, and updateFace posts the result back to the UI thread.
 * sure() compresses the photo and sends the Base64 feature through SetFacePresenter, whose success
 * callbacks, like back navigation, return to SetFaceInfoActivity.
 */
package com.peldavik.hmfsocial.module.face;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceInfo;
import com.arcsoft.face.VersionInfo;
import com.arcsoft.face.enums.DetectFaceOrientPriority;
import com.arcsoft.face.enums.DetectMode;
import com.arcsoft.face.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.dialog.DelDialog;
import com.peldavik.hmfsocial.dialog.WriteDialog;
import com.peldavik.hmfsocial.module.face.bean.FaceBean;
import com.peldavik.hmfsocial.module.face.bean.FaceInfoBean;
import com.peldavik.hmfsocial.module.face.contract.CameraHelper;
import com.peldavik.hmfsocial.module.face.contract.SetFaceContract;
import com.peldavik.hmfsocial.utils.CompressPhotoUtils;
import com.peldavik.hmfsocial.utils.HMFUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reached through the ARouter path below; the launching intent may carry the extras patch, name,
 * id, faceData, isAddFace and size, which initUi reads.
 */
@Route(path = "/door/faceInfo/detail")
public class FaceInfoDetailActivity extends BaseTopBarActivity implements SetFaceContract.View {

    /**
     * Views and the three click handlers are wired by Butterknife through
     * FaceInfoDetailActivity_ViewBinding, so these fields must stay non-private and keep their ids
     * and types.
     */
    @BindView(R.id.ll_set_face)
    LinearLayout llSetFace;
    @BindView(R.id.tv_face_tips)
    TextView tvFaceTips;

    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.btn_capture)
    SuperButton btnCapture;
    @BindView(R.id.tv_face_success_tips)
    TextView tvFaceSuccessTips;
    @BindView(R.id.btn_rename)
    SuperButton btnRename;
    @BindView(R.id.btn_sure)
    SuperButton btnSure;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.texture_preview)
    TextureView texturePreview;

    /**
     * True while the right-hand top-bar action means delete; updateFace sets it false so that the
     * same action confirms a fresh capture instead.
     */
    private boolean isUpload = false;
    private Context mContext;
    /**
     * Request code for the combined storage-and-camera request made in initUi;
     * onRequestPermissionsResult starts the camera only for this code.
     */
    private final int REQUEST_CODE_PERMISSION = 1001;
    private final int REQUEST_CODE_IMAGE_CAMERA = 1002;
    private SetFacePresenter<FaceInfoDetailActivity> mPresenter;

    /**
     * True while the capture button targets the live preview, so the next tap grabs a frame; a
     * successful feature extraction clears it, while a frame with no face leaves it set so the
     * user can tap again.
     */
    private boolean isRecognize = false;
    private List<FaceBean> list = new ArrayList<FaceBean>();
    /**
     * Holds the captured bitmap and name for the pending upload; updateFace replaces it on each
     * successful capture and reNmae renames it.
     */
    FaceBean.DataBean faceBean = new FaceBean.DataBean();

    /**
     * Feature of the most recent successful capture; sure() Base64-encodes it for the compressed
     * upload paths.
     */
    private FaceFeature mFaceFeature;
    /**
     * Base64 feature from the intent, sent back unchanged by sure() when an added face was not
     * retaken.
     */
    String mFaceData;
    /**
     * Time of the last accepted tap on btn_sure, used for its 1000 ms debounce; 0 means no tap
     * yet.
     */
    private long mCurrClickMillions = 0;
    String mImgPatch;
    int mSize; //人脸数量
    boolean isAddFace;   //标识是修改还是添加
    int mId;   //标识修改和删除的id
    String mImgName; //标识修改的人名
    boolean isReMake; //标识是否重拍过人脸

    /**
     * Created by initFaceEngline on the first frame grab and released in onDestroy.
     */
    private FaceEngine faceEngine;

    /**
     * Holds -1 before the first init and afterwards the engine's init result, which is compared
     * with ErrorInfo.MOK to decide whether the engine can be reused.
     */
    private int faceEngineCode = -1;

    /**
     * The first tap (isRecognize false) hides the stored photo so the live preview can be seen,
     * and arms capture. The next tap starts recognition in register(), provided the camera is
     * running and the preview has a frame.
     */
    @OnClick(R.id.btn_capture)
    public void capture() {

        if (isRecognize) {
            if (cameraHelper != null && texturePreview.getBitmap() != null) {
                register();
            }
        } else {
            if (isAddFace) {
                ivFace.setVisibility(View.GONE);
                // From here on, sure() uploads from the new capture rather than from the intent's
                // stored feature and photo.
                isReMake = true;
                btnCapture.setText("重拍");
                // Blanks the right-hand top-bar icon and text while previewing; updateFace
                // restores the confirm text after a successful capture.
                setRightImg(0);
                setRightText("");
                isRecognize = true;
            } else {
                ivFace.setVisibility(View.GONE);
                btnCapture.setText("拍照");
                setRightImg(0);
                setRightText("");
                isRecognize = true;
            }
        }
    }

    /**
     * The confirmed dialog text goes into faceBean, which the compressed upload paths read, and
     * into mImgName, which the unretaken add path and the delete dialog title read; cancel changes
     * nothing.
     */
    @OnClick(R.id.btn_rename)
    public void reNmae() {
        String title = "重命名";
        WriteDialog dialog = new WriteDialog(mContext, title);
        dialog.show();
        dialog.setOnClickListener(new WriteDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String name) {
                faceBean.setName(name);
                mImgName = name;
                tvFaceSuccessTips.setText(faceBean.getName() + "录入成功,上传后生效");
            }

            @Override
            public void doCancel() {

            }
        });
    }

    /**
     * Rejects a tap within 1000 ms of the last accepted one. The timestamp is refreshed only after
     * an accepted tap, so taps at 0, 600 and 1200 ms send at 0 and 1200. There are three paths: a
     * retaken add, an unretaken add, and an edit, which always uploads from the latest capture.
     */
    @OnClick(R.id.btn_sure)
    public void sure() {

        if (Math.abs(System.currentTimeMillis() - mCurrClickMillions) < 1000) {
            showToast("短时间内请不要重复点击");
            return;
        }
        if (isAddFace) {
            if (isReMake) {
                // Hands the captured bitmap and the limit 100 * 1024 to CompressPhotoUtils, and
                // uploads in its success callback with the returned path. The feature comes from
                // mFaceFeature, which updateFace sets, so a capture must have succeeded first.
                new CompressPhotoUtils().CompressPhoto(this,faceBean.getImageBitmp(),100 * 1024,new CompressPhotoUtils.CompressSingleCallBack() {
                    @Override
                    public void success(String patch) {
                        faceBean.setImages(patch);
                        // The feature bytes travel as Base64 text, the same form in which the
                        // intent's faceData arrives and is resent.
                        String faceData = Base64.encodeToString(mFaceFeature.getFeatureData(), Base64.DEFAULT);
                        if (AndroidUtils.checkNotNull(mPresenter)) {
                            mPresenter.saveFace(faceData, faceBean.getName(), patch);
                        }
                    }
                });
            } else {
                // Without a retake, the feature and photo path received in the intent are resent,
                // together with mImgName, which reNmae may have changed.
                mPresenter.saveFace(mFaceData, mImgName, mImgPatch);
            }
        } else {
            // Edit mode follows the same compress-then-send flow, but updateFace replaces the
            // entry identified by mId.
            new CompressPhotoUtils().CompressPhoto(this,faceBean.getImageBitmp(),100 * 1024,new CompressPhotoUtils.CompressSingleCallBack() {
                @Override
                public void success(String patch) {
                    faceBean.setImages(patch);
                    String faceData = Base64.encodeToString(mFaceFeature.getFeatureData(), Base64.DEFAULT);
                    if (AndroidUtils.checkNotNull(mPresenter)) {
                        mPresenter.updateFace(String.valueOf(mId), faceData, faceBean.getName(), patch);
                    }
                }
            });
        }

        mCurrClickMillions = System.currentTimeMillis();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_face_info_detail;
    }

    /**
     * Starts the camera at once if both permissions are already held; otherwise the camera waits
     * for onRequestPermissionsResult.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initUi() {
        super.initUi();
        mContext = this;
        // Keeps the screen on and hides the navigation bar in sticky immersive mode while the
        // preview is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().setAttributes(params);
        }
        // Pins the requested orientation to the one current at start; an undefined orientation
        // matches neither case and leaves the request unchanged.
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
        }

        setTopBarTitle("设置人脸信息");
        // Attached here and detached in onDestroy; its results arrive in setFaceSuccess,
        // updateFaceSuccess and delFaceSuccess.
        mPresenter = new SetFacePresenter<>();
        mPresenter.onAttach(this);

        mImgPatch = getIntent().getStringExtra("patch");
        mImgName = getIntent().getStringExtra("name");
        // A missing or empty name falls back to the master phone stored in preferences.
        mImgName = AndroidUtils.isEmpty(mImgName) ? PreferenceUtils.getInstance().getMasterPhone() : mImgName;
        mId = getIntent().getIntExtra("id", 0);
        mFaceData = getIntent().getStringExtra("faceData");
        isAddFace = getIntent().getBooleanExtra("isAddFace", false);
        mSize = getIntent().getIntExtra("size", 0);

        // Add mode starts with confirm offered, since the intent's entry can be uploaded without
        // retaking. Edit mode starts with delete offered, hence isUpload is true.
        if (isAddFace) {
            setRightImg(0);
            setRightText("确定");
            btnCapture.setText("重拍");
        } else {
            isUpload = true;
            setRightImg(R.mipmap.icon_face_del);
            setRightText("");
            btnCapture.setText("重新录入");
        }

        ivFace.setVisibility(View.VISIBLE);
        if (!HMFUtils.isEmpty(mImgPatch)) {
            RequestOptions options = new RequestOptions().optionalCircleCrop().placeholder(R.drawable.ic_man);
            Glide.with(this).load(mImgPatch.startsWith("http://") ? (Object) mImgPatch : (Object) new File(mImgPatch)).apply(options).into(ivFace);
        }
        tvFaceTips.setText(HMFUtils.getText(mImgName));

        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.CAMERA)) {
            initCamera();
        } else {
            requestPermissionsSafely(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Non-null only while a preview is open; onStop, onDestroy and startActivity() release and
     * null it, and capture() checks it before grabbing a frame.
     */
    CameraHelper cameraHelper;

    /**
     * Builds the preview on texturePreview from its measured size and the display rotation, asks
     * for camera id 1 without mirroring, and starts it. Frames are not consumed in onPreview;
     * ProcessImgThread reads them back from the TextureView, so the listener only logs.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initCamera() {

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        CameraListener cameraListener = new CameraListener() {
            @Override
            public void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror) {
                Log.i(TAG, "onCameraOpened: " + cameraId + "  " + displayOrientation + " " + isMirror);
            }

            @Override
            public void onPreview(byte[] nv21, Camera camera) {
            }

            @Override
            public void onCameraClosed() {
                Log.i(TAG, "onCameraClosed: ");
            }

            @Override
            public void onCameraError(Exception e) {
                Log.i(TAG, "onCameraError: " + e.getMessage());
            }

            @Override
            public void onCameraConfigurationChanged(int cameraID, int displayOrientation) {
                Log.i(TAG, "onCameraConfigurationChanged: " + cameraID + "  " + displayOrientation);
            }
        };
        cameraHelper = new CameraHelper.Builder()
                .previewViewSize(new Point(texturePreview.getMeasuredWidth(), texturePreview.getMeasuredHeight()))
                .rotation(getWindowManager().getDefaultDisplay().getRotation())
                .specificCameraId(1)
                .isMirror(false)
                .previewOn(texturePreview)
                .cameraListener(cameraListener)
                .build();
        cameraHelper.init();
        // Both the preview and the photo view are clipped to the same oval, so the live image and
        // the captured frame share one shape.
        texturePreview.setOutlineProvider(new TextureVideoViewOutlineProvider());
        texturePreview.setClipToOutline(true);
        ivFace.setOutlineProvider(new TextureVideoViewOutlineProvider());
        ivFace.setClipToOutline(true);
        cameraHelper.start();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted request delivers empty results
        if (grantResults.length < 2 || grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED) {
            showToast("权限被拒绝,请前往设置中打开");
        } else {
            // Both permissions are granted: start the camera only if this is the request made in
            // initUi.
            if (requestCode == REQUEST_CODE_PERMISSION) {
                initCamera();
            } else {
                showToast("最多只能上传5张人脸图片");
            }
        }
    }

    @Override
    protected void setListener() {

    }

    /**
     * Gives a view an oval outline spanning its full width and height; combined with
     * setClipToOutline(true), content is drawn only inside that oval.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public class TextureVideoViewOutlineProvider extends ViewOutlineProvider {
        @Override
        public void getOutline(View view, Outline outline) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            outline.setOval(0, 0, view.getWidth(), view.getHeight());
        }
    }

    @Override
    protected void networkDisconnected() {

    }

    /**
     * Set by onStop only when it released a running camera, so onStart reopens the camera after a
     * real stop but not on the first start, which initUi handles.
     */
    private boolean cameraStopped = false;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onStart() {
        super.onStart();
        if (cameraStopped) {
            cameraStopped = false;
            initCamera();
        }
    }

    /**
     * Releases the camera whenever the activity leaves the screen.
     */
    @Override
    protected void onStop() {
        if (cameraHelper != null) {
            cameraHelper.release();
            cameraHelper = null;
            cameraStopped = true;
        }
        super.onStop();
    }

    /**
     * Frees the camera, the face engine if one was created, and the presenter.
     */
    @Override
    protected void onDestroy() {
        if (cameraHelper != null) {
            cameraHelper.release();
            cameraHelper = null;
        }
        if (faceEngine != null) {
            faceEngine.unInit();
        }
        super.onDestroy();
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
        mCurrClickMillions = 0;
    }

    /**
     * With isUpload set, the action asks before deleting. In add mode, confirming makes no server
     * call and just returns to the list; in edit mode, delFace(mId) removes the entry and
     * delFaceSuccess navigates back. After a new capture (isUpload false), the action confirms
     * instead: it shows the result panel, hides capture and turns the action back into delete.
     */
    @Override
    protected void onRightCLick(View view) {
        if (isUpload) {
            String title = mImgName + "已" + (isAddFace ? "录入" : "上传") + "，是否要删除人脸信息";
            DelDialog dialog = new DelDialog(mContext, title);
            dialog.show();
            dialog.setOnClickListener(new DelDialog.ClickListenerInterface() {

                @Override
                public void doConfirm() {
                    if (isAddFace) {
                        startActivity();
                    } else {
                        mPresenter.delFace(mId);
                    }
                }

                @Override
                public void doCancel() {

                }
            });
        } else {
            llResult.setVisibility(View.VISIBLE);
            btnCapture.setVisibility(View.GONE);
            setRightText("");
            setRightImg(R.mipmap.icon_face_del);
            isUpload = true;
            tvFaceSuccessTips.setText(mImgName + "已录入,上传后生效");
            tvFaceTips.setText("已录入" + mSize + "个人脸信息");
        }
    }

    /**
     * Navigates back only when the response carries data; otherwise the activity stays open.
     */
    @Override
    public void setFaceSuccess(FaceInfoBean bean) {
        if (bean != null && bean.getData() != null) {
            startActivity();
        }
    }

    @Override
    public void getFaceSuccess(FaceBean t) {

    }

    @Override
    public void delFaceSuccess() {
        startActivity();
    }

    @Override
    public void updateFaceSuccess(FaceInfoBean t) {
        if (t != null && t.getData() != null) {
            startActivity();
        }
    }

    /**
     * The common exit for success callbacks, the back key and the left top-bar tap. It releases
     * the camera before opening SetFaceInfoActivity and finishing this activity.
     */
    public void startActivity() {
        if (cameraHelper != null) {
            cameraHelper.release();
            cameraHelper = null;
        }
        startActivity(new Intent(this, SetFaceInfoActivity.class));
        finish();
    }

    @Override
    public void networkError() {

    }

    @Override
    protected void onLeftCLick(View view) {
        super.onLeftCLick(view);
        startActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through startActivity() instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化人脸识别引擎
     */
    private void initFaceEngline() {
        // An engine whose init succeeded serves every later capture and is released in onDestroy;
        // after a failed init the next capture tries a new one. Image mode suits single frames
        // taken from the preview, and only upright faces are searched.
        if (faceEngineCode == ErrorInfo.MOK) {
            return;
        }
        faceEngine = new FaceEngine();
        faceEngineCode = faceEngine.init(
                this,
                DetectMode.ASF_DETECT_MODE_IMAGE,
                DetectFaceOrientPriority.ASF_OP_0_ONLY,
                16,
                10,
                189);

        // The version is fetched only for the log line.
        VersionInfo versionInfo = new VersionInfo();
        FaceEngine.getVersion(versionInfo);
        Log.i(TAG, "initEngine: init: " + faceEngineCode + "  version:" + versionInfo);
        if (faceEngineCode != ErrorInfo.MOK) {
            Log.i(TAG, "initFaceEngline code = " + faceEngineCode);
            // The failure code is shown to the user through the init_failed string.
            Toast.makeText(this, getString(R.string.init_failed, faceEngineCode), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ensures an engine exists, then moves detection off the UI thread.
     */
    private void register() {
        initFaceEngline();
        new ProcessImgThread().start();
    }

    /**
     * Grabs the current preview frame and runs detection. If any face is found, it extracts the
     * feature of the first face; results reach the UI only through showMainThread or updateFace.
     */
    class ProcessImgThread extends Thread {

        @Override
        public void run() {
            super.run();
            Bitmap bitmap1 = texturePreview.getBitmap();
            if (bitmap1 != null) {
                // Works on a mutable ARGB_8888 copy, so the BGR24 conversion leaves bitmap1
                // untouched for display and upload.
                Bitmap bitmap = bitmap1.copy(Bitmap.Config.ARGB_8888, true);
                // The aligned bitmap's width and height, not the original's, must accompany the
                // BGR24 buffer in both engine calls.
                bitmap = ImageUtils.alignBitmapForBgr24(bitmap);
                byte[] bgr24 = ImageUtils.bitmapToBgr24(bitmap);
                List<FaceInfo> faceInfoList = new ArrayList<>();
                int code = faceEngine.detectFaces(bgr24, bitmap.getWidth(), bitmap.getHeight(), FaceEngine.CP_PAF_BGR24, faceInfoList);
                // A success code is only logged; whether a face was found is decided by whether
                // the list is empty.
                if (code == ErrorInfo.MOK) {
                    Log.e(TAG, "检测到人脸信息");
                }
                if (AndroidUtils.checkListNull(faceInfoList)) {
                    showMainThread("没有检测到人脸");
                } else {
                    FaceFeature faceFeature = new FaceFeature();
                    // When several faces are detected, only faceInfoList.get(0) is used.
                    code = faceEngine.extractFaceFeature(bgr24, bitmap.getWidth(), bitmap.getHeight(), FaceEngine.CP_PAF_BGR24, faceInfoList.get(0), faceFeature);
                    if (code == ErrorInfo.MOK) {
                        isRecognize = false;
                        // bitmap1, the unconverted frame, becomes the displayed and uploaded
                        // photo.
                        updateFace(bitmap1, faceFeature, faceInfoList);
                    } else {
                        isRecognize = false;
                        showMainThread("人脸特征无法检测");
                    }
                }
            }
        }
    }

    /**
     * Lets the worker thread show a toast by posting it to the UI thread.
     */
    public void showMainThread(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(msg);
            }
        });
    }

    /**
     * Applies a successful capture on the UI thread. It stores the feature for sure(), clears
     * isUpload so the right action becomes confirm, shows the frame, and starts a fresh faceBean
     * holding that frame and the current name; faceInfoList is not read here.
     */
    private void updateFace(final Bitmap bitmaps, final FaceFeature faceFeature, final List<FaceInfo> faceInfoList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "检测人脸成功......");
                mFaceFeature = faceFeature;
                isRecognize = false;
                isUpload = false;
                ivFace.setImageBitmap(bitmaps);
                ivFace.setVisibility(View.VISIBLE);
                faceBean = new FaceBean.DataBean();
                faceBean.setImageBitmp(bitmaps);
                mImgName = AndroidUtils.isEmpty(mImgName) ? PreferenceUtils.getInstance().getMasterPhone() : mImgName;
                faceBean.setName(mImgName);
                setRightText("确定");
                btnCapture.setText(isAddFace ? "重拍" : "重新录入");
            }
        });
    }

}
