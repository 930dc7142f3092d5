/*
 * Hosts the five-tab main screen, a pager of fragments kept in tab order, and gates three tabs on
 * the stored authentication flag. During initUi it resumes push and sets the push alias to the
 * user id. It also registers this activity as RongIM's user and group info provider. Finally it
 * starts the DongSDK account layer and logs in with the saved account. The account callback proxy
 * is registered in onResume and unregistered in onPause, so SDK account events arrive only while
 * the screen is in the foreground.
 */
package com.peldavik.hmfsocial.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ddclient.configuration.DongConfiguration;
import com.ddclient.dongsdk.AbstractDongCallbackProxy;
import com.ddclient.dongsdk.DongSDK;
import com.ddclient.dongsdk.DongSDKProxy;
import com.ddclient.jnisdk.InfoUser;
import com.gViewerX.util.LogUtils;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.UserInfoManager;
import com.peldavik.hmfsocial.common.base.BaseActivity;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.custom.DisableScrollViewPager;
import com.peldavik.hmfsocial.module.community.CommunityFragment;
import com.peldavik.hmfsocial.module.conversation.ConversationListTabFragment;
import com.peldavik.hmfsocial.module.home.HomeFragment;
import com.peldavik.hmfsocial.module.mall.ShoppingMallFragment;
import com.peldavik.hmfsocial.module.master.MasterFragment;
import com.peldavik.hmfsocial.utils.HMFUtils;
import com.jaeger.library.StatusBarUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/home")
public class MainActivity extends BaseActivity implements RongIM.UserInfoProvider, RongIM.GroupInfoProvider {
    /**
     * These views are assigned by MainActivity_ViewBinding when ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.vp) DisableScrollViewPager vp;
    @BindView(R.id.tv_tab_home) TextView tvTabHome;
    @BindView(R.id.tv_tab_conversation) TextView tvTabConversation;
    @BindView(R.id.tv_tab_family) TextView tvTabFamily;
    @BindView(R.id.tv_tab_mall) TextView tvTabMall;
    @BindView(R.id.tv_tab_master) TextView tvTabMaster;

    /**
     * Pager pages; the list index equals the tab position used by switchState.
     */
    List<Fragment> fragments;

    private String TAG=MainActivity.class.getSimpleName();
    /**
     * One instance is shared by initDongAccount, registerAccountCallback and
     * unRegisterAccountCallback, so onPause removes the same object onResume added.
     */
    private LoginActivityDongAccountProxy mDongAccountProxy = new LoginActivityDongAccountProxy();

    @OnClick({R.id.tv_tab_home, R.id.tv_tab_conversation, R.id.tv_tab_family, R.id.tv_tab_master, R.id.tv_tab_mall})
    public void selectTab(View view){
        // Home, and any id not listed below, falls through to position 0. For example, tapping
        // mall while authenticated gives pos 3. When not authenticated it shows a toast and
        // returns without switching tabs.
        int pos = 0;
        boolean isAuth = PreferenceUtils.getInstance(App.getInstance()).isAuth();
        switch (view.getId()){
            case R.id.tv_tab_conversation:
                if(!isAuth){
                    showToast("请先认证身份");
                    return;
                }
                pos = 1;
                break;
            case R.id.tv_tab_family:
                if(!isAuth){
                    showToast("请先认证身份");
                    return;
                }
                pos = 2;
                break;
            // The master tab is the only non-home tab reachable without authentication.
            case R.id.tv_tab_master:
                pos = 4;
                break;
            case R.id.tv_tab_mall:
                if(!isAuth){
                    showToast("请先认证身份");
                    return;
                }
                pos = 3;
                break;
        }
        switchState(pos);
    }

    @Override
    public void onBackPressed() {
        // Sends the user to the launcher home screen instead of finishing, so this activity is not
        // destroyed by back.
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(homeIntent);
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initUi() {
        App.getInstance().resumeJPush();
        App.getInstance().setAlias(String.valueOf(PreferenceUtils.getInstance(this).getUserId()));

        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Order matters. Indexes 0 to 4 are the pager pages, and refreshMeFragment expects
        // MasterFragment to be last.
        if (fragments==null)
            fragments=new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ConversationListTabFragment());
        fragments.add(new CommunityFragment());
        fragments.add(new ShoppingMallFragment());
        fragments.add(new MasterFragment());

        // getItem returns the instances built above rather than creating new ones, and getCount
        // follows the list size, here 5.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        // With five pages, this keeps every fragment alive, so none is recreated when switching
        // tabs.
        vp.setOffscreenPageLimit(4);

        // Syncs the selected tab highlight with page 0 at startup.
        switchState(0);

        // Initialized before the providers below are registered, because getUserInfo and
        // getGroupInfo call UserInfoManager.getInstance.
        UserInfoManager.init(mContext);
        RongIM.setUserInfoProvider(this, true);
        RongIM.setGroupInfoProvider(this, true);

        DongSDK.initializePush(this,5);
        // Account initialization runs only when the SDK reports it is not already complete.
        boolean initDongAccount = DongSDKProxy.initCompleteDongAccount();
        if (!initDongAccount){
            DongSDKProxy.initDongAccount(mDongAccountProxy);
        }
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(this);
        // Logs in only when a saved account name exists.
        if (!HMFUtils.isEmpty(preferenceUtils.getLoginAccount())){
            DongSDKProxy.login(preferenceUtils.getLoginAccount(), "<password>");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void networkError() {
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected int getLayoutResIdFirst() {
        return R.layout.activity_main;
    }

    /**
     * Marks as selected exactly the tab whose index equals pos, then moves the pager there.
     * Positions map as 0 home, 1 conversation, 2 family, 3 mall and 4 master, matching the
     * fragment order in initUi.
     */
    public void switchState(int pos){
        tvTabHome.setSelected(pos==0);
        tvTabConversation.setSelected(pos==1);
        tvTabFamily.setSelected(pos==2);
        tvTabMall.setSelected(pos==3);
        tvTabMaster.setSelected(pos==4);
        vp.setCurrentItem(pos);
    }

    @Override
    public Group getGroupInfo(String s) {
        // Passes the id to UserInfoManager and returns null, so RongIM gets no group info from
        // this call.
        UserInfoManager.getInstance().getGroupInfo(s);
        return null;
    }

    @Override
    public UserInfo getUserInfo(String s) {
        // Same pattern as getGroupInfo: the lookup is delegated and null is returned.
        UserInfoManager.getInstance().getUserInfo(s);
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate so the content view exists when views are looked up.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so account callbacks reach this screen only while
        // it is resumed.
        DongSDKProxy.registerAccountCallback(mDongAccountProxy);
    }

    @Override
    public void onPause() {
        super.onPause();
        DongSDKProxy.unRegisterAccountCallback(mDongAccountProxy);
    }

    // Refreshes the last tab's fragment
    public void refreshMeFragment(){
        // Guards against a null or empty list. The cast relies on MasterFragment being the last
        // element, as initUi adds it.
        if (null != fragments && fragments.size() > 0) {
            MasterFragment meFragment = ((MasterFragment)fragments.get(fragments.size() - 1));
            if (meFragment != null) {
                meFragment.setData();
            }
        }
    }

    /**
     * Receives DongSDK account events for this activity.
     */
    private class LoginActivityDongAccountProxy extends AbstractDongCallbackProxy.DongAccountCallbackImp {

        @Override
        public int onAuthenticate(InfoUser tInfo) {
            // Stores the authenticated user in the static DongConfiguration.mUserInfo, then
            // requests push setup and the device list from the platform.
            DongConfiguration.mUserInfo = tInfo;
            LogUtils.i("LoginActivity.clazz--->>>onAuthenticate........tInfo:"+tInfo);
            DongSDKProxy.requestSetPushInfo(1);

            DongSDKProxy.requestGetDeviceListFromPlatform();
            return 0;
        }

        @Override
        public int onUserError(int nErrNo) {
            LogUtils.i("LoginActivity.clazz--->>>onUserError........nErrNo:"+nErrNo);
            return 0;
        }

        @Override
        public int onNewListInfo() {
            // When the SDK signals a new list, it fetches the cached device list before running
            // the base handling.
            DongSDKProxy.requestGetDeviceListFromCache();
            return super.onNewListInfo();
        }
    }

}
