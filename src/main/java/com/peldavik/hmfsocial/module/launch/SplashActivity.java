/*
 * Runs the launch screen. It hides the status and navigation bars, waits one second, then asks
 * AppVersionPresenter for the latest version record of this package. setAppInfo compares that
 * record with the installed version and either routes on through jump, or makes sure storage write
 * permission is granted and then shows an optional or forced update dialog. jump picks the guide,
 * home or login route from stored first-boot and login state. A denied permission or a network
 * error also falls back to jump.
 */
package com.peldavik.hmfsocial.module.launch;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.BaseActivity;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.launch.bean.AppInfoBean;
import com.peldavik.hmfsocial.module.launch.contract.AppVersionContract;

public class SplashActivity extends BaseActivity implements AppVersionContract.View {

    /**
     * onRequestPermissionsResult matches this code to recognise the storage permission request.
     */
    private final int REQUEST_CODE_PERMISSION = 111;

    /**
     * 0 means up to date, 1 an optional update and 2 a forced update. updateApp reads this value
     * to pick the dialog.
     */
    private int updateType;
    /**
     * Set in setAppInfo before any update dialog is shown; updateApp reads the upgrade text and
     * URL from it.
     */
    AppInfoBean mAppInfo;
    UpdateAppManager updateAppManager;
    AppVersionPresenter<SplashActivity> mPresenter;
    private Context context;

    @Override
    protected void setContentViewBefore() {
        super.setContentViewBefore();
        //hideStatusBar
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initUi() {
        context = this;
        updateAppManager = new UpdateAppManager(this);
        // The timer in initData calls mPresenter, so the presenter has to be created and attached
        // here first.
        mPresenter = new AppVersionPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void initData() {
        //1秒后跳转
        new CountDownTimer(1000, 1000) {
            // Ticks are ignored. Only onFinish, about one second after start, does any work.
            public void onTick(long millisUntilFinished) {}
            public void onFinish() {
                // The latest version decides: the same one routes on (jump), another offers the update;
                // no version (an error or no answer) routes on too.
                mPresenter.getAppInfo(getPackageName());
            }
        }.start();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    public void checkPermissionDownLoad(){
        // Without storage write permission the update waits for onRequestPermissionsResult; with
        // it, the dialog is shown right away.
        boolean hasStoragePermission = hasPermission(permission.WRITE_EXTERNAL_STORAGE);
        if(!hasStoragePermission){
            requestPermissionsSafely(new String[]{permission.WRITE_EXTERNAL_STORAGE},REQUEST_CODE_PERMISSION);
        }else{
            updateApp();
        }
    }

    private void updateApp() {
        // updateType 1 gives the optional dialog. 2 is the only other value that reaches this
        // point, and it gives the forced dialog.
        if (updateType == 1) {
            updateAppManager.UpdateDialog("新版本更新", mAppInfo.getData().getUpgradeInfo(), mAppInfo.getData().getUpgradeUrl());
        } else {
            updateAppManager.ForcedUpdateDialog("新版本更新", mAppInfo.getData().getUpgradeInfo(), mAppInfo.getData().getUpgradeUrl());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == REQUEST_CODE_PERMISSION){
            // Only one permission is requested, so only the first result is read. An interrupted
            // request gives none and counts as a denial.
            if(grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED){
                showToast("为了您正常使用,请开启读取存储卡权限!");
                jump();
            } else {
                updateApp();
            }
        }
    }

    @Override
    protected int getLayoutResIdFirst() {
        return R.layout.activity_splash;
    }

    /**
     * 判断跳转到哪里
     */
    public void jump() {
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(getApplicationContext());
        // First boot is checked before login state, so a fresh install always sees the guide.
        if (preferenceUtils.isFirstBoot()) {
            //开启引导页面
            start("/launch/guide");
        } else {
            // Going home needs both the login flag and a non-zero stored user id. In every other
            // case the id is reset to 0 and the user goes to login.
            if (preferenceUtils.hasLogin() && preferenceUtils.getUserId() != 0) {
                start("/home/home");
            } else {
                //去登陆页面
                preferenceUtils.setUserId(0);
                start("/launch/login");
                finish();
            }
        }
    }


    @Override
    public void networkError() {
        // A transport failure is handled like a missing version record: after the toast, routing
        // carries on.
        showToast("网络异常");
        jump();
    }

    @Override
    public void setAppInfo(AppInfoBean appInfo) {
        // A null record, or a record without data, skips the version comparison and routes on
        // directly.
        if (appInfo == null || appInfo.getData() == null) {
            jump();
            return;
        }
        AppInfoBean.DataBean data = appInfo.getData();
        mAppInfo = appInfo;
        // forceRefresh 0 makes the update optional, offered only when the versions differ. Any
        // other value forces the update without comparing.
        if (data.getForceRefresh() == 0) {
            // The server version name is read as single digits at positions 0, 1 and 2. The
            // installed one is read at 0, 2 and from 4 to the end. So server "123" and installed
            // "1.2.3" both give 1, 2, 3. Shorter strings or non-digit characters make substring or
            // parseInt throw.
            int currentFirst = Integer.parseInt(data.getVersionName().substring(0, 1));
            int currentTwo = Integer.parseInt(data.getVersionName().substring(1, 2));
            int currentThird = Integer.parseInt(data.getVersionName().substring(2, 3));
            String versionName = AndroidUtils.getVersionName(context);
            int oldFirst = Integer.parseInt(versionName.substring(0, 1));
            int oldTwo = Integer.parseInt(versionName.substring(2, 3));
            int newThird = Integer.parseInt(versionName.substring(4));
            // All three parts must match. Any difference, whether the server is older or newer,
            // counts as an update.
            if (currentFirst == oldFirst && currentTwo == oldTwo && currentThird == newThird) {
                updateType = 0;
                jump();
            } else {
                updateType = 1;
                checkPermissionDownLoad();
            }
        } else {
            updateType = 2;
            checkPermissionDownLoad();
        }
    }

}
