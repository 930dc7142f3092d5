/*
 * Base for the app's screens that fixes the setup order for subclasses: onCreate registers with
 * CommonApplication, locks portrait, runs the before hook, sets the layout from
 * getLayoutResIdFirst, runs the after hook, binds views, then calls initUi and setListener.
 * initData runs on every onResume, followed by networkDisconnected when there is no connection. As
 * the MvpView for presenters and fragments it offers the loading dialog, toasts, keyboard hiding,
 * the forced logout in exit, and ARouter navigation helpers that all use a fade transition.
 * onDestroy hides the dialog, unbinds views and unregisters the activity.
 */
package com.peldavik.hmfsocial.common.base;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ddclient.dongsdk.DongSDKProxy;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.UserInfoManager;
import com.peldavik.hmfsocial.common.CommonApplication;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.common.utils.UiTools;
import com.peldavik.hmfsocial.common.widget.view.LoadViewHelper;
import com.peldavik.hmfsocial.module.login.LoginActivity;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

public abstract class BaseActivity extends AppCompatActivity implements MvpView, BaseFragment.Callback{

    protected Context mContext;

    private Unbinder mUnBinder;
    private AlertDialog.Builder mExitDialogBuilder;
    private ProgressDialog mProgressDialog;

    /**
     * 加载数据源
     */
    protected int page=1;
    /**
     * activity的Log
     */
    protected final String TAG = getClass().getCanonicalName();

    /**
     * Null until initLoadView is called; restore and the show methods do nothing before that.
     */
    LoadViewHelper loadViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration comes first, so the activity is tracked and becomes the current one before
        // any subclass hook runs.
        CommonApplication.addActivity(this);
        CommonApplication.setCurrentAc(this);
        mContext = this;

        //禁止横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentViewBefore();
        // The layout set here comes from getLayoutResIdFirst; getLayoutResId is not used by this
        // class.
        setContentView(getLayoutResIdFirst());
        setContentViewAfter();
        //绑定bind
        setUnBinder(ButterKnife.bind(this));
        // Runs after binding, so injected view fields are already filled when subclasses set up
        // the UI.
        initUi();
        setListener();
    }


    /**
     * 初始化视图层，包括视图控件和视图事件等
     */
    protected abstract void initUi();

    /**
     * 初始化数据层
     */
    protected abstract void initData();

    /**
     * 设置监听器
     */
    protected abstract void setListener();

    /**
     * 获取视图层布局
     */
    protected abstract int getLayoutResId();

    /**
     * 获取视图层初始化布局
     */
    protected abstract int getLayoutResIdFirst();

    /**
     * Called from onResume, after initData, whenever no network is found.
     */
    protected abstract void networkDisconnected();

    /**
     * Empty hook run before setContentView, the place for work the platform requires before a
     * layout is set, such as window features.
     */
    protected void setContentViewBefore(){};

    /**
     * Empty hook run right after setContentView and before view binding.
     */
    protected void setContentViewAfter(){};

    /**
     * Must be called before the load-state methods below have any effect.
     */
    public void initLoadView(View view) {
        loadViewHelper = new LoadViewHelper(view);
    }

    public void restore() {
        if (loadViewHelper != null) {
            loadViewHelper.restore();
        }
    }

    public void showNetWorkError(View.OnClickListener onClickListener) {
        if (loadViewHelper != null) {
            loadViewHelper.showNetWorkError(onClickListener);
        }
    }

    public void showEmptyView() {
        if (loadViewHelper != null) {
            loadViewHelper.showEmptyView();
        }
    }

    public void showEmptyView(int res, String text) {
        if (loadViewHelper != null) {
            loadViewHelper.showEmptyView(res, text);
        }
    }

    /**
     * Empty and never called by this class; subclasses call it themselves if needed.
     */
    protected void initTopBar() {
    }

    /**
     * 申请运行时权限
     *
     * @param permissions
     * @param requestCode
     */
    @TargetApi(23)
    public void requestPermissionsSafely(String[] permissions, int requestCode) {
        // Below API 23 permissions are granted at install, so no request is made and no result
        // callback follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 查看是否有运行时权限
     *
     * @param permission
     * @return
     */
    @TargetApi(23)
    public boolean hasPermission(String permission) {
        // Before API 23 there are no runtime permissions, so any permission counts as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void exit() {
        // The null check makes this run once per activity instance: it clears preferences, closes
        // the user database, logs out of IM, clears the push alias and notifications, stops push
        // and logs out of the device SDK. Later calls do nothing.
        if (mExitDialogBuilder == null) {
            PreferenceUtils.getInstance(App.getInstance()).clearPref();
            UserInfoManager.getInstance().closeDB();
            RongIM.getInstance().logout();
            App.getInstance().setAlias("");
            JPushInterface.clearAllNotifications(App.getInstance());
            App.getInstance().stopJPush();
            DongSDKProxy.loginOut();

            // The message says the account was logged in on another device; the only button opens
            // LoginActivity with NEW_TASK and CLEAR_TASK, which removes the whole back stack.
            mExitDialogBuilder = new AlertDialog.Builder(this)
                    .setMessage("您的账号已在其他设备登陆")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    });
            // Not cancelable, so back or an outside tap cannot dismiss it without going to login.
            mExitDialogBuilder.setCancelable(false);
            // Showing a dialog for a finishing activity can fail on its window token, so it is
            // skipped; the cleanup above has still run.
            if (!isFinishing())
            mExitDialogBuilder.show();
        }
    }

    @Override
    public void showLoading() {
        // Hiding first keeps repeated calls from stacking dialogs; only the newest dialog stays
        // referenced.
        hideLoading();
        mProgressDialog = UiTools.showLoadingDialog(this, R.layout.common_loading);
    }

    @Override
    public void hideLoading() {
        // The reference is kept after cancel; a later showLoading replaces it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    @Override
    public void hideKeyboard() {
        // Uses the decor view's token, so the keyboard hides whichever view holds focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    protected void start(String path) {
        // Delegates through the bundle overloads, ending in start(path, bundle, -1).
        start(path, new Bundle());
    }

    protected void start (String path,int requestCode){
        start(path, new Bundle(),requestCode);
    }

    protected void start(String path, Bundle bundle) {
        // As with startActivityForResult, -1 means no result is expected.
        start(path, bundle,-1);
    }

    /**
     * Public, with no request code, so no result comes back.
     */
    public void start(String target,String key,String value){
        ARouter.getInstance()
                .build(target)
                .withString(key,value)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)//conversion animation
                .navigation(this)
        ;
    }

    protected void start(String target,String key,String value,int requestCode){
        ARouter.getInstance()
                .build(target)
                .withString(key,value)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)//conversion animation
                .navigation(this,requestCode);
    }

    protected void start(String target,String key,boolean value,int requestCode){
        ARouter.getInstance()
                .build(target)
                .withBoolean(key, value)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)//conversion animation
                .navigation(this,requestCode);
    }

    protected void start(String target,String key,int value,int requestCode){
        ARouter.getInstance()
                .build(target)
                .withInt(key,value)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)//conversion animation
                .navigation(this,requestCode);
    }

    protected void start(String target,String key, ArrayList<String> list){
        ARouter.getInstance()
                .build(target)
                .withStringArrayList(key, list)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)//conversion animation
                .navigation(this);
    }

    /**
     * Every bundle overload ends here; the fade transition is set for each navigation.
     */
    protected void start(String target,Bundle bundle,int requestCode) {

        ARouter.getInstance()
                .build(target)
                .with(bundle)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)//conversion animation
                .navigation(this,requestCode)
        ;
    }


    @Override
    public void showToast(@StringRes int resId) {
        // The string is resolved first, then passes through the same empty check.
        showToast(getString(resId));
    }

    @Override
    public void showToast(String errMsg) {
        // Null or empty messages are dropped without showing anything.
        if (errMsg == null || errMsg.equals("")) return;
        UiTools.showToast(this, errMsg);
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public boolean isNetworkConnected() {
        return AndroidUtils.isNetworkConnected(this);
    }

    @Override
    public void onFragmentAttached() {

    }

    @Override
    public void onFragmentDetached(String tag) {

    }

    /**
     * 设置绑定
     *
     * @param unBinder
     */
    public void setUnBinder(Unbinder unBinder) {
        // Stored so onDestroy can unbind; onCreate sets it from ButterKnife.bind.
        mUnBinder = unBinder;
    }

    /**
     * activity跳转动画
     */
    protected void activityCloseAnim() {
        // Called from finish right after super.finish, which is when overridePendingTransition
        // takes effect for the closing screen.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onResume() {
        // initData runs on every resume, not just the first, so returning from another screen
        // reloads data.
        super.onResume();

        //初始化数据
        initData();
        //网络判断
        if (!isNetworkConnected()) {
            networkDisconnected();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        //finish监听
        activityCloseAnim();
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the window goes away, so it does not outlive the activity.
        hideLoading();
        //解绑 bind
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
        // Removal comes after super.onDestroy, so a clearAll during destruction still sees this
        // activity.
        CommonApplication.removeActivity(this);
    }
}
