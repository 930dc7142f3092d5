/*
 * Base for the app's fragments, mirroring BaseActivity: onCreateView inflates getLayoutResId and
 * binds views, onActivityCreated calls initUi then setListener, and onResume calls initData every
 * time. The host BaseActivity is captured in onAttach and dropped in onDetach. Loading, keyboard,
 * toast, exit and network checks are forwarded to it and do nothing, or report no network, while
 * there is no such host. Navigation helpers wrap ARouter with a fade transition, and the nested
 * Callback interface lets the host hear about attachment.
 */
package com.peldavik.hmfsocial.common.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.peldavik.hmfsocial.common.mvp.MvpView;
import com.peldavik.hmfsocial.common.widget.view.LoadViewHelper;

public abstract class BaseFragment extends Fragment implements MvpView {
    /**
     * fragment的Log
     */
    protected final String TAG = getClass().getCanonicalName();
    /**
     * Set in onCreateView and released and nulled in onDestroyView.
     */
    public Unbinder mUnbinder;
    /**
     * 父类activity
     */
    private BaseActivity mActivity;

    /**
     * Null until initLoadView is called; the load-state methods skip it until then.
     */
    LoadViewHelper loadViewHelper;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment adds no options menu items.
        setHasOptionsMenu(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so data reloads each time the fragment returns to the foreground.
        initData();
    }

    /**
     * 绑定布局
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        //获取布局
        View rootView = inflater.inflate(getLayoutResId(), container, false);
        // Binding targets rootView because the fragment's views are not attached to the activity
        // yet; it is unbound in onDestroyView.
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the view is bound and the host activity has finished onCreate, in the same
        // initUi-then-setListener order as BaseActivity.
        initUi();
        setListener();
    }

    @Override
    public void exit() {
        // Delegates to the host's forced logout; without a BaseActivity host nothing happens.
        if (mActivity != null) {
            mActivity.exit();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only BaseActivity hosts are kept; any other host leaves mActivity null, which turns
        // every forwarded call into a no-op.
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            mActivity = activity;
            // Notifies the host; BaseActivity's own implementation is empty.
            activity.onFragmentAttached();
        }

    }

    @Override
    public void onDetach() {
        // Cleared so the fragment does not keep the activity it left.
        mActivity = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Nulling after unbind makes the check in onDestroy skip a second unbind when the view was
        // already destroyed.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        //解绑
        if (mUnbinder != null) {
            // Runs only if onDestroyView did not already release the binding.
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        if (mActivity != null) {
            mActivity.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (mActivity != null) {
            mActivity.hideLoading();
        }
    }

    @Override
    public void hideKeyboard() {
        if (mActivity != null) {
            mActivity.hideKeyboard();
        }
    }

    public void start(String path){
        // Ends in start(target, bundle), which navigates from getContext with no request code.
        start(path, new Bundle());
    }

    protected void start (String path,int requestCode){
        // The null callback passes through to the final overload.
        start(path, new Bundle(),requestCode,null);
    }

    protected void start (String path,int requestCode,NavigationCallback callback){
        start(path, new Bundle(),requestCode,callback);
    }

    protected void start(String target,String key,String value,int requestCode){
        // Navigation starts from getActivity(), the host activity, with the given request code.
        ARouter.getInstance().build(target)
                .withString(key,value)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)//conversion animation
                .navigation(getActivity(),requestCode);
    }

    protected void start(String target,String key,boolean value,int requestCode){
        ARouter.getInstance().build(target)
                .withBoolean(key,value)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)//conversion animation
                .navigation(getActivity(),requestCode);
    }

    protected void start(String target,String key,int value,int requestCode){
        ARouter.getInstance().build(target)
                .withInt(key,value)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)//conversion animation
                .navigation(getActivity(),requestCode);
    }

    public void start(String target,String key,String value){
        // Uses getContext() with no request code, so no result is expected.
        ARouter.getInstance().build(target)
                .withString(key,value)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)//conversion animation
                .navigation(getContext());
    }

    /**
     * Accepts any Parcelable value and passes it under the given key.
     */
    public <T extends Parcelable> void start(String target,String key,T value){
        ARouter.getInstance().build(target)
                .withParcelable(key,value)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)//conversion animation
                .navigation(getContext());
    }

    public void start(String target,Bundle bundle){
        ARouter.getInstance().build(target)
                .with(bundle)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)//conversion animation
                .navigation(getContext());
    }

    /**
     * The callback may be null, as the short overloads pass.
     */
    protected void start(String target,Bundle bundle,int requestCode,NavigationCallback callback) {
        ARouter.getInstance().build(target)
                .with(bundle)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)//conversion animation
                .navigation(getActivity(),requestCode, callback);
    }

    @Override
    public void showToast(@StringRes int resId) {
        if (mActivity != null) {
            mActivity.showToast(resId);
        }
    }

    @Override
    public void showToast(String message) {
        if (mActivity != null) {
            mActivity.showToast(message);
        }
    }

    @Override
    public boolean isNetworkConnected() {
        // Without a BaseActivity host this reports false, so callers treat a detached fragment as
        // offline.
        return mActivity != null ?
                mActivity.isNetworkConnected() : false;
    }

    /**
     * 获取应该UI层
     *
     * @return
     */
    public BaseActivity getBaseActivity() {
        // Null before onAttach, after onDetach, or when the host is not a BaseActivity.
        return mActivity;
    }

    public void setUnBinder(Unbinder unBinder) {
        // onCreateView assigns this field too, so a value set earlier is replaced there.
        mUnbinder = unBinder;
    }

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
     * 用在fragment和activity的交互中
     */
    public interface Callback {

        void onFragmentAttached();

        void onFragmentDetached(String tag);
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
     * Abstract but never called by this class; subclasses decide when it runs.
     */
    protected abstract void setUp(View view);
}
