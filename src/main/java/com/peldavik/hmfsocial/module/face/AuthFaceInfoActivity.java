/*
 * Captures one face from the front camera preview and returns a compressed photo path and a Base64
 * face feature to the caller as the activity result. initUi checks three permissions, then starts
 * the face engine in image mode and opens the preview. The capture button toggles between
 * shooting, where a background thread detects a face under engineLock and reports back on the UI
 * thread, and retake. After a successful capture, the top-bar right action compresses the image,
 * sets RESULT_OK and finishes. The camera is released in onStop and rebuilt in onStart. The engine
 * is released under the same lock in onDestroy.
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
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.face.bean.FaceBean;
import com.peldavik.hmfsocial.module.face.contract.CameraHelper;
import com.peldavik.hmfsocial.module.face.helper.ConfigUtil;
import com.peldavik.hmfsocial.utils.CompressPhotoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置人脸信息
 */
@Route(path = "/auth/faceInfo")
public class AuthFaceInfoActivity extends BaseTopBarActivity {
  /**
   * Matched in onRequestPermissionsResult to recognise the request made in initUi.
   */
  private final int REQUEST_CODE_PERMISSION = 1001;
  /**
   * Replaced in updateFace with one holding the captured bitmap. onRightCLick compresses that
   * bitmap.
   */
  FaceBean.DataBean faceBean = new FaceBean.DataBean();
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
  TextureView previewView;
  CameraHelper cameraHelper;
  /**
   * Base64 of the extracted feature bytes, returned to the caller under the "faceData" extra.
   */
  String faceData;

  /**
   * Only read in capture, where it picks "重拍" or "拍照" as the label when returning to shooting
   * mode.
   */
  boolean isAddFace;
  private Context mContext;
  private String mPhotoPath;
  /**
   * True while in shooting mode. It is volatile because the UI thread writes it and
   * ProcessImgThread reads and clears it.
   */
  private volatile boolean isRecognize = false;
  /**
   * Serializes detection in ProcessImgThread against unInitEngine, so the engine is not released
   * mid-detection.
   */
  private final Object engineLock = new Object();
  private FaceFeature mFaceFeature;
  boolean isReMake;
  private int maxCapture = 1;
  /**
   * Stays -1 until init runs, then holds the return code of the last init or unInit.
   */
  private int faceEngineCode = -1;
  private FaceEngine faceEngine;
  private List<FaceBean> list = new ArrayList<>();

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_set_face_info_detail;
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @Override
  protected void initUi() {
    super.initUi();
    mContext = this;
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      WindowManager.LayoutParams attributes = getWindow().getAttributes();
      // Hides the navigation bar in sticky immersive mode so the preview can use the full screen.
      attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
      getWindow().setAttributes(attributes);

    }
    // Locks the screen to its current orientation so it does not rotate while the camera is open.
    switch (getResources().getConfiguration().orientation) {
      case Configuration.ORIENTATION_PORTRAIT:
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        break;
      case Configuration.ORIENTATION_LANDSCAPE:
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        break;
      default:
        break;
    }
    setTopBarTitle("设置人脸信息");
    ivFace.setVisibility(View.GONE);
    btnCapture.setText("拍照");
    setRightImg(0);
    setRightText("");
    // Starts in shooting mode, so the first capture tap runs detection.
    isRecognize = true;
    ConfigUtil.setFtOrient(this, 5);
    //初始化引擎
    if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.READ_PHONE_STATE)) {
      FaceManager.getInstance().initFaceEngine();
      initFaceEngline();
      initCamera();
    } else {
      requestPermissionsSafely(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE_PERMISSION);
    }
  }

  private void initFaceEngline() {
    faceEngine = new FaceEngine();
    faceEngineCode = faceEngine.init(this, DetectMode.ASF_DETECT_MODE_IMAGE, DetectFaceOrientPriority.ASF_OP_0_ONLY,
        16, 10, 189);
    VersionInfo versionInfo = new VersionInfo();
    FaceEngine.getVersion(versionInfo);
    Log.i(TAG, "initEngine: init: " + faceEngineCode + "  version:" + versionInfo);
    // A failed init only logs and toasts. faceEngine stays assigned and faceEngineCode keeps the
    // failure code.
    if (faceEngineCode != ErrorInfo.MOK) {
      Log.i(TAG, "initFaceEngline code = " + faceEngineCode);
      Toast.makeText(this, getString(R.string.init_failed, faceEngineCode), Toast.LENGTH_SHORT).show();
    }
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  private void initCamera() {
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);

    // Every callback only logs. onPreview ignores frames because capture reads the bitmap from the
    // TextureView instead.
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
    // Uses the front camera without mirroring, rendering into previewView at its current measured
    // size and display rotation.
    cameraHelper = new CameraHelper.Builder()
        .previewViewSize(new Point(previewView.getMeasuredWidth(), previewView.getMeasuredHeight()))
        .rotation(getWindowManager().getDefaultDisplay().getRotation())
        .specificCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)
        .isMirror(false)
        .previewOn(previewView)
        .cameraListener(cameraListener)
        .build();
    cameraHelper.init();
    // An oval outline clips both the live preview and the captured image view; outlines need API
    // 21, hence the annotations.
    previewView.setOutlineProvider(new TextureVideoViewOutlineProvider());
    previewView.setClipToOutline(true);
    cameraHelper.start();
    ivFace.setOutlineProvider(new TextureVideoViewOutlineProvider());
    ivFace.setClipToOutline(true);
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @Override
  public void onRequestPermissionsResult(int
      requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // an interrupted request delivers no results
    if (grantResults.length < 3 || grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED || grantResults[2] == PackageManager.PERMISSION_DENIED) {
      showToast("权限被拒绝,请前往设置中打开");
      return;
    }
    // The engine and camera are set up here only for this screen's own request code.
    if (requestCode == REQUEST_CODE_PERMISSION) {
      FaceManager.getInstance().initFaceEngine();
      initFaceEngline();
      initCamera();
      if (cameraHelper != null) {
        cameraHelper.start();
      }
    }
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

  /**
   * Set only when onStop released a live helper. This way onStart rebuilds the camera after a stop
   * but not on the first start, which initUi already handles.
   */
  private boolean cameraStopped = false;

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @Override
  protected void onStart() {
    super.onStart();
    if (cameraStopped) {
      cameraStopped = false;
      initCamera();
    }
  }

  @Override
  protected void onStop() {
    if (cameraHelper != null) {
      // Nulling after release makes the null checks elsewhere skip the released helper.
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
    //销毁引擎
    unInitEngine();
    super.onDestroy();
    mCurrClickMillions = 0;
  }

  private void unInitEngine() {
    // Waits for any detection still running in ProcessImgThread before unInit. Nulling faceEngine
    // makes later threads return early.
    synchronized (engineLock) {
      if (faceEngine != null) {
        faceEngineCode = faceEngine.unInit();
        faceEngine = null;
        Log.i(TAG, "unInitEngine: " + faceEngineCode);
      }
    }
  }

  @OnClick(R.id.btn_capture)
  public void capture() {
    // In shooting mode a tap starts detection. Otherwise it hides the captured image, clears the
    // confirm action and returns to shooting mode.
    if (isRecognize) {
      if (cameraHelper != null && previewView.getBitmap() != null) {
        register(previewView.getBitmap());
      }
    } else {
      if (isAddFace) {
        ivFace.setVisibility(View.GONE);
        isReMake = true;
        btnCapture.setText("重拍");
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

  private long mCurrClickMillions = 0;

  /**
   * Only throttles taps. Example: taps at 5000 ms and 5600 ms differ by 600 < 1000, so the second
   * shows a toast and the stored time stays 5000. Math.abs also covers a clock set backwards.
   */
  @OnClick(R.id.btn_sure)
  public void sure() {
    if (Math.abs(System.currentTimeMillis() - mCurrClickMillions) < 1000L) {
      showToast("短时间内请不要重复点击");
    } else {
      mCurrClickMillions = System.currentTimeMillis();
    }

  }

  @Override
  protected void onRightCLick(View v) {
    // Compresses the captured bitmap toward 200 * 1024 = 204800 bytes. On success it releases the
    // camera, puts the file path and faceData into the result with RESULT_OK, and finishes.
    CompressPhotoUtils compressPhotoUtils = new CompressPhotoUtils();
    compressPhotoUtils.CompressPhoto(this, faceBean.getImageBitmp(), 200 * 1024, new CompressPhotoUtils.CompressSingleCallBack() {
      @Override
      public void success(String path) {
        if (cameraHelper != null) {
          cameraHelper.release();
          cameraHelper = null;
        }
        Intent intent = new Intent();
        intent.putExtra("imgPath", path);
        intent.putExtra("faceData", faceData);
        setResult(RESULT_OK, intent);
        startActivity();
      }
    });
  }


  /**
   * Releases the camera, then finishes. The result path, the top-bar back action and the back key
   * all go through here.
   */
  public void startActivity() {
    if (cameraHelper != null) {
      cameraHelper.release();
      cameraHelper = null;
    }
    finish();
  }


  private void register(Bitmap bitmap) {
    // The thread grabs its own frame from previewView rather than using the passed bitmap.
    new ProcessImgThread().start();
  }

  //扫描人脸成功后更新UI
  private void updateFace(final Bitmap bitmap, final FaceFeature faceFeature, final List<FaceInfo> faceInfoList) {
    // Views may only be touched on the UI thread, and this is called from ProcessImgThread.
    AuthFaceInfoActivity.this.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Log.d(TAG, "检测人脸成功......");
        // Base64.DEFAULT inserts line breaks into the encoded feature string.
        faceData = Base64.encodeToString(faceFeature.getFeatureData(), Base64.DEFAULT);
        mFaceFeature = faceFeature;
        isRecognize = false;
        ivFace.setImageBitmap(bitmap);
        ivFace.setVisibility(View.VISIBLE);
        faceBean = new FaceBean.DataBean();
        faceBean.setImageBitmp(bitmap);
        setRightText("确定");
        // The button now offers a retake, and the next tap takes the non-shooting branch of
        // capture.
        btnCapture.setText("重拍");
      }
    });
  }

  class ProcessImgThread extends Thread {

    @Override
    public void run() {
      super.run();
      synchronized (engineLock) {
      // Returns if the engine is released or a capture already finished. Threads from repeated
      // taps queue on the lock, and after the first success they find isRecognize false and exit.
      if (faceEngine == null || !isRecognize) {
        return;
      }
      Bitmap bitmap = previewView.getBitmap();
      if (bitmap != null) {
        // Takes a mutable ARGB_8888 copy and aligns its size as the BGR24 conversion requires, so
        // the width and height passed to the engine match the byte array.
        Bitmap mBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        mBitmap = ImageUtils.alignBitmapForBgr24(mBitmap);
        byte[] bgr24 = ImageUtils.bitmapToBgr24(mBitmap);
        List<FaceInfo> faceInfoList = new ArrayList<>();
        int detectCode = faceEngine.detectFaces(bgr24, mBitmap.getWidth(), mBitmap.getHeight(), FaceEngine.CP_PAF_BGR24, faceInfoList);
        // detectCode is only logged. Whether faceInfoList is empty decides the outcome.
        if (detectCode == ErrorInfo.MOK) {
          Log.e(TAG, "检测到人脸信息");
        }
        if (AndroidUtils.checkListNull(faceInfoList)) {
          showMainThread("没有检测到人脸");
        } else {
          FaceFeature faceFeature = new FaceFeature();
          // Extracts the feature of the first detected face only, even when several are found.
          int code = faceEngine.extractFaceFeature(
              bgr24, mBitmap.getWidth(), mBitmap.getHeight(), FaceEngine.CP_PAF_BGR24,
              faceInfoList.get(0), faceFeature);
          if (code == ErrorInfo.MOK) {
            isRecognize = false;
            updateFace(bitmap, faceFeature, faceInfoList);
          } else {
            // Shooting mode is left on failure too. The next capture tap therefore only resets to
            // shooting, and a further tap detects again.
            isRecognize = false;
            showMainThread("人脸特征无法检测");
          }
        }
      }
      }
    }
  }

  /**
   * Lets ProcessImgThread show a toast by posting it to the UI thread.
   */
  public void showMainThread(final String msg) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        showToast(msg);
      }
    });
  }

  @Override
  public void networkError() {

  }

  @RequiresApi(api = 21)
  public class TextureVideoViewOutlineProvider extends ViewOutlineProvider {
    @Override
    public void getOutline(View view, Outline outline) {
      Rect rect = new Rect();
      view.getGlobalVisibleRect(rect);

      // The oval fills the view bounds, so a square view is clipped to a circle.
      outline.setOval(0, 0, view.getWidth(), view.getHeight());
    }
  }

  @Override
  protected void onLeftCLick(View v) {
    super.onLeftCLick(v);
    startActivity();
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is routed through startActivity so the camera is released before finishing. Returning
    // true consumes the key.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      startActivity();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
