/*
 * Enrols a face for the door module. The presenter fetches the faces already saved and shows them
 * in a horizontal list, while the front camera previews into a TextureView clipped to an oval.
 * Tapping capture grabs the current preview frame on a worker thread, detects faces and extracts a
 * feature from the first one with an ArcSoft FaceEngine, and compresses the frame. It then hands
 * the image path and the Base64 feature to FaceInfoDetailActivity and finishes. The engine is
 * built on a background thread, and detection and engine teardown lock the same activity monitor.
 * The camera is released on stop and reopened on start.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.face.bean.FaceBean;
import com.peldavik.hmfsocial.module.face.bean.FaceInfoBean;
import com.peldavik.hmfsocial.module.face.contract.CameraHelper;
import com.peldavik.hmfsocial.module.face.contract.SetFaceContract;
import com.peldavik.hmfsocial.module.face.helper.ConfigUtil;
import com.peldavik.hmfsocial.utils.CompressPhotoUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/door/setFaceInfo")
public class SetFaceInfoActivity extends BaseTopBarActivity implements SetFaceContract.View {

    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.ll_set_face)
    LinearLayout llSetFace;
    @BindView(R.id.ll_face_info)
    LinearLayout llFaceInfo;
    @BindView(R.id.rv_face)
    RecyclerView rvFace;
    @BindView(R.id.ll_face_success)
    LinearLayout llFaceSuccess;
    @BindView(R.id.tv_face_tips)
    TextView tvFaceTips;

    @BindView(R.id.texture_preview)
    TextureView previewView;
    @BindView(R.id.btn_capture)
    SuperButton btnCapture;
    @BindView(R.id.tv_face_success_tips)
    TextView tvFaceSuccessTips;
    @BindView(R.id.btn_sure)
    SuperButton btnSure;
    @BindView(R.id.btn_rename)
    SuperButton btnRename;


    private SetFacePresenter<SetFaceInfoActivity> mPresenter;

    private final int REQUEST_CODE_PERMISSION = 1001;
    private final int REQUEST_CODE_IMAGE_CAMERA = 1002;
    private Context mContext;
    private boolean isUpload = false;
    /**
     * Replaced wholesale by getFaceSuccess, so its size reflects the last server response.
     */
    private List<FaceBean.DataBean> list = new ArrayList<>();
    FaceInfoAdapter faceInfoAdapter;
    /**
     * Time of the last capture that started processing, used to debounce taps; 0 lets the first
     * tap through.
     */
    private long mCurrTimeMillions = 0;
    /**
     * Upper bound on saved faces; with the value 1, any non-empty list blocks further captures.
     */
    private int maxCapture = 1;
    private String mPhotoPath;
    CameraHelper cameraHelper;
    FaceBean.DataBean faceBean;

    @OnClick(R.id.btn_capture)
    public void capture() {
        // With maxCapture 1, a list already holding one face shows the limit toast and returns
        // before any camera work.
        if (list == null || list.size() >= maxCapture) {
            showToast("最多只能上传" + maxCapture + "张人脸图片");
            return;
        }
        // Math.abs also rejects when the clock moved backwards. Example: a tap 600 ms after the
        // last accepted one is refused. The timestamp is set only after a capture starts, so
        // refused taps don't extend the wait.
        if (Math.abs(System.currentTimeMillis() - mCurrTimeMillions) < 1000) {
            showToast("短时间内请不要重复点击");
            return;
        }
        // Requires a live camera and a frame already rendered; the worker thread reads the bitmap
        // again itself.
        if (null == cameraHelper || null == previewView.getBitmap()) {
            return;
        }
        registerNew();
        mCurrTimeMillions = System.currentTimeMillis();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_set_face_info;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initUi() {
        super.initUi();
        // Kept so the anonymous listeners and callbacks below can build intents and compress
        // photos with the activity context.
        mContext = this;
        //防止手机锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Hides the navigation bar; the sticky flag lets it reappear briefly on a swipe, then
            // hide again.
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().setAttributes(params);
        }
        // Locks the activity to whichever orientation it started in, so later device rotation
        // doesn't change it while the camera runs.
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
        }
        setTopBarTitle("人脸信息详情");
        ConfigUtil.setFtOrient(this, 5);
        // Attached here and detached in onDestroy; the face list request fires immediately and
        // returns through getFaceSuccess.
        mPresenter = new SetFacePresenter<>();
        mPresenter.onAttach(this);
        mPresenter.getFaceDetectList(); //首次请求人脸列表
        rvFace.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        faceInfoAdapter = new FaceInfoAdapter();
        rvFace.setAdapter(faceInfoAdapter);
        // Opening an existing face releases the camera first, passes that face's image, name, id,
        // position and the list size, then finishes this screen.
        faceInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (cameraHelper != null) {
                cameraHelper.release();
                cameraHelper = null;
            }
            FaceBean.DataBean faceBean = list.get(position);
            if (AndroidUtils.checkNull(faceBean)) {
                Log.e(TAG, "faceBean is null");
                return;
            }
            Intent intent = new Intent(mContext, FaceInfoDetailActivity.class);
            intent.putExtra("patch", faceBean.getImages());
            intent.putExtra("name", faceBean.getName());
            intent.putExtra("id", faceBean.getId());
            intent.putExtra("position", position);
            // Sends 0 when the list is null or empty, otherwise its size.
            intent.putExtra("size", (list != null && list.size() > 0) ? list.size() : 0);
            startActivity(intent);
            finish();
        });
        // All three permissions are needed; if any is missing, engine and camera setup wait for
        // onRequestPermissionsResult.
        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) || !hasPermission(
                Manifest.permission.CAMERA) || !hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            requestPermissionsSafely(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_PERMISSION);
        } else {
            FaceManager.getInstance().initFaceEngine();
            initFaceEngline();
            initCamera();
        }
    }

    @Override
    protected void onRightCLick(View view) {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    private FaceEngine faceEngine;

    /**
     * Stays -1 until the background init finishes, then holds init's result; unInitEngine later
     * overwrites it with unInit's result.
     */
    private int faceEngineCode = -1;

    private boolean livenessDetect = true;

    /**
     * Runs engine creation off the UI thread, so faceEngine may still be null when a capture
     * arrives; ProcessImgThread checks for that. Failure is reported as a toast through
     * showMainThread.
     */
    private void initFaceEngline() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                faceEngine = new FaceEngine();
                // Image mode suits single bitmaps taken from the preview rather than a video
                // stream of frames.
                faceEngineCode = faceEngine.init(SetFaceInfoActivity.this, DetectMode.ASF_DETECT_MODE_IMAGE,
                        DetectFaceOrientPriority.ASF_OP_0_ONLY, 16, 10, 189);
                VersionInfo versionInfo = new VersionInfo();
                FaceEngine.getVersion(versionInfo);
                Log.i(TAG, "initEngine: init: " + faceEngineCode + "  version:" + versionInfo);
                if (faceEngineCode != ErrorInfo.MOK) {
                    Log.i(TAG, "initFaceEngline code = " + faceEngineCode);
                    showMainThread(getString(R.string.init_failed, faceEngineCode));
                }
            }
        }).start();

    }

    /**
     * Synchronized on the activity, the same monitor ProcessImgThread holds, so the engine can't
     * be torn down in the middle of a detection.
     */
    private synchronized void unInitEngine() {
        if (faceEngine != null) {
            faceEngineCode = faceEngine.unInit();
            faceEngine = null;
            Log.i(TAG, "unInitEngine: " + faceEngineCode);
        }
    }

    /**
     * Set only when onStop actually released a camera, so onStart reopens it only in that case.
     */
    private boolean cameraStopped = false;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onStart() {
        super.onStart();
        // Reopens the camera after a stop that released it; the first open happens in initUi or
        // after permissions are granted.
        if (cameraStopped) {
            cameraStopped = false;
            initCamera();
        }
    }

    @Override
    protected void onStop() {
        // Releases the camera while the screen is hidden. If a list tap or a successful capture
        // already released it, the flag stays false.
        if (cameraHelper != null) {
            cameraHelper.release();
            cameraHelper = null;
            cameraStopped = true;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (cameraHelper != null) {
            cameraHelper.release();
            cameraHelper = null;
        }
        // Engine teardown comes after the camera release and before the presenter detaches.
        unInitEngine();
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are indexed in request order: storage, camera, phone state. A shorter array or
        // any denial shows a toast to open settings and sets up nothing.
        if (grantResults.length < 3 || grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED || grantResults[2] == PackageManager.PERMISSION_DENIED) {
            showToast("权限被拒绝,请前往设置中打开");
        } else if (requestCode == REQUEST_CODE_PERMISSION) {
            FaceManager.getInstance().initFaceEngine();
            initFaceEngline();
            initCamera();
            if (cameraHelper != null) {
                cameraHelper.start();
            }
        } else {
            showToast("最多只能上传" + maxCapture + "张人脸图片");
        }
    }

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
        // Preview size comes from the view's measured size. The front camera is used without
        // mirroring.
        cameraHelper = new CameraHelper.Builder()
                .previewViewSize(new Point(previewView.getMeasuredWidth(), previewView.getMeasuredHeight()))
                .rotation(getWindowManager().getDefaultDisplay().getRotation())
                .specificCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)
                .isMirror(false)
                .previewOn(previewView)
                .cameraListener(cameraListener)
                .build();
        cameraHelper.init();
        // Clips the preview to the oval from TextureVideoViewOutlineProvider; clipping to an
        // outline needs API 21, which matches the RequiresApi annotations.
        previewView.setOutlineProvider(new TextureVideoViewOutlineProvider());
        previewView.setClipToOutline(true);
        cameraHelper.start();
    }

    @Override
    public void setFaceSuccess(FaceInfoBean faceInfoBean) {

    }

    @Override
    public void getFaceSuccess(FaceBean faceBeans) {
        // An empty or missing response hides the face section but leaves the previous list in
        // place.
        if (faceBeans == null || faceBeans.getData() == null || faceBeans.getData().size() <= 0) {
            llFaceInfo.setVisibility(View.GONE);
        } else {
            llFaceInfo.setVisibility(View.VISIBLE);
            list = faceBeans.getData();
            faceInfoAdapter.setNewData(list);
        }
    }

    @Override
    public void delFaceSuccess() {

    }

    @Override
    public void updateFaceSuccess(FaceInfoBean faceInfoBean) {

    }

    /**
     * Worker for one capture. It reads the preview frame, converts it for the engine, detects
     * faces and extracts a feature, and reports through toasts or updateFace.
     */
    class ProcessImgThread extends Thread {
        @Override
        public void run() {
            super.run();
            Bitmap bitmaps = previewView.getBitmap();
            // The whole detection holds the activity lock, so unInitEngine can't release the
            // engine mid-call.
            if (bitmaps != null) synchronized (SetFaceInfoActivity.this) {
                // If the engine isn't ready, it starts a fresh init (unless finishing) and drops
                // this capture; the user has to tap again.
                if (faceEngine == null) {
                    Log.e(TAG, "人脸识别引擎 异常");
                    if (!isFinishing()) {
                        initFaceEngline();
                    }
                    return;
                }
                // Copies to a mutable ARGB_8888 bitmap before converting.
                Bitmap bitmap = bitmaps.copy(Bitmap.Config.ARGB_8888, true);
                // Width and height below come from the aligned bitmap, so they match the BGR24
                // byte buffer passed with them.
                bitmap = ImageUtils.alignBitmapForBgr24(bitmap);
                byte[] bgr24 = ImageUtils.bitmapToBgr24(bitmap);
                List<FaceInfo> faceInfoList = new ArrayList<>();
                // A failing code only skips the log; the empty list then leads to the no-face
                // toast.
                int code = faceEngine.detectFaces(bgr24, bitmap.getWidth(), bitmap.getHeight(), FaceEngine.CP_PAF_BGR24, faceInfoList);
                if (code == ErrorInfo.MOK) {
                    Log.e(TAG, "检测到人脸信息");
                }
                if (AndroidUtils.checkListNull(faceInfoList)) {
                    showMainThread("没有检测到人脸");
                } else {
                    FaceFeature faceFeature = new FaceFeature();
                    // Only the first detected face's feature is extracted, even when several faces
                    // are found.
                    int res = faceEngine.extractFaceFeature(bgr24, bitmap.getWidth(), bitmap.getHeight(),
                            FaceEngine.CP_PAF_BGR24, faceInfoList.get(0), faceFeature);
                    if (res == ErrorInfo.MOK) {
                        updateFace(bitmap, faceFeature, faceInfoList);
                    } else {
                        showMainThread("人脸特征无法检测");
                    }
                }
            }
        }
    }

    /**
     * Each accepted tap starts a new thread; the one-second debounce in capture limits how often
     * that happens.
     */
    private void registerNew() {
        new ProcessImgThread().start();
    }

    /**
     * 在主线程显示提示消息
     *
     * @param text
     */
    public void showMainThread(String text) {
        // Worker threads can't show toasts directly, so the toast is posted to the UI thread.
        runOnUiThread(() -> {
            showToast(text);
        });
    }

    /**
     * 设置人脸信息
     *
     * @param bitmap
     * @param faceFeature
     */
    private void updateFace(final Bitmap bitmap, final FaceFeature faceFeature, List<FaceInfo> faceInfos) {
        // Compression is started from the UI thread, and the callback then leaves for the detail
        // screen.
        runOnUiThread(() -> {
            new CompressPhotoUtils().CompressPhoto(mContext,
                    bitmap,
                    1024 * 100,
                    new CompressPhotoUtils.CompressSingleCallBack() {
                        @Override
                        public void success(String path) {
                            Log.d(TAG, "检测人脸成功......");
                            // Releases the camera before leaving; onStop then finds it null and
                            // won't flag a reopen.
                            if (cameraHelper != null) {
                                cameraHelper.release();
                                cameraHelper = null;
                            }
                            // Base64.DEFAULT may insert line breaks into the encoded feature
                            // string.
                            String faceData = Base64.encodeToString(faceFeature.getFeatureData(), Base64.DEFAULT);
                            Intent intent = new Intent(mContext, FaceInfoDetailActivity.class);
                            intent.putExtra("patch", path);
                            // The default name ends in the list size plus one, or 1 for an empty
                            // list; with one saved face that is 2.
                            intent.putExtra("name", "人脸" + ((list != null && list.size() > 0) ? (list.size() + 1) : 1));
                            intent.putExtra("faceData", faceData);
                            intent.putExtra("isAddFace", true);
                            intent.putExtra("size", (list != null && list.size() > 0) ? list.size() : 0);
                            startActivity(intent);
                            finish();
                        }
                    });
        });
    }

    @Override
    public void networkError() {

    }

    /**
     * 设置预览圆形
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public class TextureVideoViewOutlineProvider extends ViewOutlineProvider {
        /**
         * Sets an oval spanning the view's full width and height, which is a circle when the
         * preview is square.
         */
        @Override
        public void getOutline(View view, Outline outline) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            outline.setOval(0, 0, view.getWidth(), view.getHeight());
        }
    }
}
