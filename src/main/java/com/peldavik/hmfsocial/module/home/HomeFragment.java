/*
 * Builds the app's home screen: a pull-to-refresh list whose header views are a banner with a
 * round menu, a rectangle menu, a scrolling notice line, a chat banner and a horizontal
 * common-sense list. HomePresenter drives it, and results come back through the HomeContract.View
 * callbacks. syncSuccess stores the selected community and member in PreferenceUtils and then asks
 * for page data, which setData spreads over the header views. A version check can lead to a
 * permission request, an update dialog and an APK download. The download reports back through
 * MyHandle, and the installer starts only when the file's package name and signatures match the
 * running app.
 */
package com.peldavik.hmfsocial.module.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.UserInfoManager;
import com.peldavik.hmfsocial.common.base.BaseFragment;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.common.utils.UiTools;
import com.peldavik.hmfsocial.custom.VerticalTextView;
import com.peldavik.hmfsocial.dialog.NewVersionDialog;
import com.peldavik.hmfsocial.module.adapter.HomeAdapter;
import com.peldavik.hmfsocial.module.decoration.DividerDecoration;
import com.peldavik.hmfsocial.module.home.adapter.CommonSenseAdapter;
import com.peldavik.hmfsocial.module.home.adapter.MenuAdapter;
import com.peldavik.hmfsocial.module.home.adapter.RectangleMenuAdapter;
import com.peldavik.hmfsocial.module.home.bean.HomeMenuBean;
import com.peldavik.hmfsocial.module.home.bean.HomePageBean;
import com.peldavik.hmfsocial.module.home.bean.HomeRectangleMenuBean;
import com.peldavik.hmfsocial.module.home.bean.Social;
import com.peldavik.hmfsocial.module.home.bean.SocialMember;
import com.peldavik.hmfsocial.module.home.bean.SyncUserInfo;
import com.peldavik.hmfsocial.module.home.bean.VersionBean;
import com.peldavik.hmfsocial.module.home.contract.HomeContract;
import com.peldavik.hmfsocial.module.main.MainActivity;
import com.peldavik.hmfsocial.utils.DownloadUtil;
import com.peldavik.hmfsocial.utils.HMFUtils;
import com.peldavik.hmfsocial.utils.InstallApkUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, HomeContract.View, OnRefreshListener {

    @BindView(R.id.rv_home)
    RecyclerView rvHome;
    /**
     * Holds the five header views added in initUi. onItemClick is empty, so rows of this adapter
     * do nothing on click.
     */
    private HomeAdapter mHomeAdapter;
    Unbinder unbinder;

    private Banner mBanner;
    /**
     * Ads with nulls removed, kept index-aligned with imageUrls so a banner click position picks
     * the matching ad.
     */
    ArrayList<HomePageBean.DataBean.BannerBean> imagesList;
    List<String> imageUrls;

    /**
     * Set in initUi and nulled in onDestroyView; callbacks that run after that point would find it
     * null.
     */
    private HomePresenter<HomeFragment> mPresenter;
    private PropertyReceiver myReceiver;
    @BindView(R.id.ll_select_social)
    LinearLayout llSelectSocial;
    private View mBannerView;

    private View menuView;
    private View noticeView;
    private ImageView mChatBanner;
    private VerticalTextView verticalTextView;
    private View commonSenseView;
    private CommonSenseAdapter mCommonSenseAdapter;
    @BindView(R.id.tv_property_red)
    TextView tvPropertyRed;
    /**
     * The community pop-up from selectArea; kept as a field so the item click listener can dismiss
     * it.
     */
    private PopupWindow window;
    private RecyclerView rvRoundMenu;
    /**
     * Matched in onRequestPermissionsResult to decide whether the update dialog should follow a
     * grant.
     */
    private final int REQUEST_CODE_PERMISSION = 1003;
    String[] perms = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Created in showUpDataDialog; MyHandle and startDownloadApk both touch it, so a download must
     * not start before the dialog exists.
     */
    NewVersionDialog mDialog;
    String mVersionName;
    String mPackageName;
    String mDownloadUrl;
    String mDescription;
    /**
     * True unless the server's update type is "FREE"; passed to NewVersionDialog.
     */
    boolean mForce;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_select_area)
    TextView tvSelectArea;

    /**
     * initUi replaces this handler after onDestroyView has cleared and nulled it, so each new view
     * gets a working handler.
     */
    private Handler handler = new MyHandle(this);

    /**
     * Static with a weak reference so queued download messages do not keep the fragment alive. A
     * message whose fragment has been collected is dropped.
     */
    private static class MyHandle extends Handler {
        private final WeakReference<HomeFragment> mHomeFragment;

        public MyHandle(HomeFragment homeFragment) {
            mHomeFragment = new WeakReference<HomeFragment>(homeFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomeFragment homeFragment = mHomeFragment.get();
            if (homeFragment != null) {
                // The message codes come from startDownloadApk: 4 carries a Float percent, 5
                // carries the downloaded File, and 6 has no payload and means failure.
                switch (msg.what) {
                    case 4:
                        homeFragment.mDialog.setProgress((float) msg.obj);
                        break;
                    case 5:
                        //下载完成
                        homeFragment.mDialog.dismiss();
                        // A file that fails the package and signature check is not installed and
                        // is reported as a failed download.
                        if (!homeFragment.isSignedByThisApp((File) msg.obj)) {
                            homeFragment.showToast("下载失败");
                            break;
                        }
                        InstallApkUtil.installApk((File) msg.obj, homeFragment.getContext());
                        // The host activity is finished once the installer intent has been handed
                        // off.
                        homeFragment.getActivity().finish();
                        break;
                    case 6:
                        homeFragment.showToast("下载失败");
                        homeFragment.mDialog.dismiss();
                        break;
                }
            }
        }
    }

    /**
     * Returns true only for an existing file whose archive package name equals this app's package
     * and whose signature array equals the installed app's array. A null context or file, an
     * unparsable archive, no signatures, or a lookup failure all return false.
     */
    private boolean isSignedByThisApp(File apk) {
        Context context = getContext();
        if (context == null || apk == null || !apk.isFile()) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares signatures element by element and in order, so arrays with
            // the same certificates in a different order count as different.
            return context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initUi() {
        myReceiver = new PropertyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.hmf.hmfsocial.intent.NOTIFICATION_RECEIVED");
        // Paired with unregisterReceiver in onDestroyView; each initUi registers a fresh receiver,
        // so the two calls must stay balanced.
        getActivity().registerReceiver(myReceiver, intentFilter);

        rvHome.setLayoutManager(new LinearLayoutManager(getContext()));
        mHomeAdapter = new HomeAdapter(this);
        // A DividerDecoration with an x20 gap in the common background colour separates rows and
        // headers.
        rvHome.addItemDecoration(new DividerDecoration(1, getResources().getDimensionPixelSize(R.dimen.x20), getResources().getColor(R.color.common_bg)));
        mPresenter = new HomePresenter<>();
        // The presenter is attached before any presenter call; syncVersionInfo at the end of
        // initUi and syncUserInfo in initData both depend on it.
        mPresenter.onAttach(this);
        handler = new MyHandle(this);
        // Runs on the first layout pass and keeps the selector below the status bar: topMargin is the
        // status bar height plus the x23 dimension.
        llSelectSocial.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) llSelectSocial.getLayoutParams();
                // For example, a 24 px status bar and a 30 px x23 value give a 54 px top margin.
                params.topMargin = UiTools.getStatusBarHeight(getActivity()) + getResources().getDimensionPixelSize(R.dimen.x23);
                llSelectSocial.setLayoutParams(params);
                // The listener removes itself so the margin is added only once and is not
                // recomputed on every layout pass.
                llSelectSocial.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        //banner
        mBannerView = getLayoutInflater().inflate(R.layout.item_home_banner, null);
        mBanner = (Banner) mBannerView.findViewById(R.id.banner);
        //设置图片加载器
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Glide fetches every banner image by whatever path object the banner passes,
                // which here is a URL string from imageUrls.
                Glide.with(context).load(path).into(imageView);
            }
        });
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //圆形菜单
        rvRoundMenu = (RecyclerView) mBannerView.findViewById(R.id.rv_menu);
        // The round four-item menu sits inside the banner header, so it scrolls with the banner.
        initMenu(rvRoundMenu);

        //方形菜单
        menuView = getLayoutInflater().inflate(R.layout.item_home_menu, null);
        initRectangleMenu(menuView);

        //公告
        noticeView = getLayoutInflater().inflate(R.layout.item_home_notice, null);
        verticalTextView = (VerticalTextView) noticeView.findViewById(R.id.tv_content);

        mChatBanner = new ImageView(getContext());
        mChatBanner.setImageResource(R.drawable.ic_chat_banner);
        mChatBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat group opens only for an authenticated user; anyone else gets
                // AuthDialog. The other menus use the same gate.
                boolean isAuth = PreferenceUtils.getInstance(getActivity()).isAuth();
                if (isAuth) {
                    start("/social/group");
                } else {
                    AuthDialog dialog = AuthDialog.newInstance();
                    dialog.show(getFragmentManager(), "dialog");
                }
            }
        });

        //常识
        commonSenseView = getLayoutInflater().inflate(R.layout.item_home_common_sense, null);
        RecyclerView rv = (RecyclerView) commonSenseView.findViewById(R.id.rv_common_sense);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mCommonSenseAdapter = new CommonSenseAdapter();
        rv.setAdapter(mCommonSenseAdapter);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each card gets an x20 right gap, including the last one.
                outRect.right = getResources().getDimensionPixelOffset(R.dimen.x20);
            }
        });
        mCommonSenseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomePageBean.DataBean.CommonSenseBean commonSense = (HomePageBean.DataBean.CommonSenseBean) adapter.getData().get(position);
                // A null entry in the common-sense list does nothing on click; any other entry
                // opens its URL in the web page route.
                if (AndroidUtils.checkNotNull(commonSense)) {
                    start("/web/h5", "url", commonSense.getUrl());
                }
            }
        });

        // The header order set here decides what appears from top to bottom: banner, rectangle
        // menu, notice, chat banner, then common sense.
        mHomeAdapter.addHeaderView(mBannerView);
        mHomeAdapter.addHeaderView(menuView);
        mHomeAdapter.addHeaderView(noticeView);
        mHomeAdapter.addHeaderView(mChatBanner);
        mHomeAdapter.addHeaderView(commonSenseView);
        rvHome.setAdapter(mHomeAdapter);
        // The version check starts as soon as the UI is built; its answer arrives in
        // getNewVersionSuccess.
        mPresenter.syncVersionInfo();
    }

    @Override
    protected void setListener() {
        mHomeAdapter.setOnItemClickListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used; onRefresh reloads page data and does not sync the user
        // again.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        updateTvPropertyRed();
        PreferenceUtils utils = PreferenceUtils.getInstance();
        // Syncs with the stored user and member ids; the result lands in syncSuccess, which then
        // loads the page data.
        mPresenter.syncUserInfo(utils.getUserId(), utils.getSocialMemberId());
    }

    /**
     * Sums the four stored property badge counts. For example, 2 news, 0 shows, 1 activity and 0
     * posts show a badge of "3"; a total of 0 hides the badge.
     */
    private void updateTvPropertyRed() {
        PreferenceUtils utils = PreferenceUtils.getInstance(getContext());
        int property_red_count = utils.getPropertyNewsAmount() + utils.getPropertyShowAmount() + utils.getPropertyActivityAmount() + utils.getPropertySayAmount();
        if (property_red_count != 0) {
            tvPropertyRed.setVisibility(View.VISIBLE);
            tvPropertyRed.setText(String.valueOf(property_red_count));
        } else {
            tvPropertyRed.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_select_social)
    public void selectArea() {
        SyncUserInfo syncUserInfo = App.getInstance().getSyncUserInfo();
        if (AndroidUtils.checkNotNull(syncUserInfo)) {
            // Authentication here means the last sync had data with a non-empty community list.
            // Missing data, a null list or an empty list all give false and lead to AuthDialog.
            boolean isAuth = syncUserInfo.getData() == null ? false : HMFUtils.checkListNull(syncUserInfo.getData().getSocial()) ? false : syncUserInfo.getData().getSocial().size() > 0 ? true : false;
            if (isAuth) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.home_select_window, null, false);
                RecyclerView rvSelectSocial = (RecyclerView) view.findViewById(R.id.rv_select_social);
                rvSelectSocial.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvSelectSocial.addItemDecoration(new DividerDecoration(0, getResources().getDimensionPixelOffset(R.dimen.x1), Color.BLACK));
                SelectSocialAdapter adapter = new SelectSocialAdapter();
                rvSelectSocial.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Saved doors are cleared before the switch because they belong to the
                        // community being left.
                        App.getInstance().resetDoors();//清除已保存的门
                        window.dismiss();
                        // The position indexes the same list given to setNewData below, so the row
                        // tapped and the Social read always line up.
                        Social social = syncUserInfo.getData().getSocial().get(position);
                        tvSelectArea.setText(HMFUtils.getText(social.getName()));
                        PreferenceUtils utils = PreferenceUtils.getInstance(getActivity());
                        utils.setAuthHomeArea(social.getName());
                        utils.setAuthSocialId(social.getId());
                        // A missing access-control, parking or elevator object is stored as an
                        // empty string. The menus read an empty name as "service not available".
                        utils.setAccessControlName(social.getAccessControl() == null ? "" : HMFUtils.getText(social.getAccessControl().getName()));
                        utils.setParkingLotName(social.getParkingLot() == null ? "" : HMFUtils.getText(social.getParkingLot().getName()));
                        utils.setElevatorControlName(social.getElevatorControl() == null ? "" : HMFUtils.getText(social.getElevatorControl().getName()));
                        utils.setServicePhone(social.getContact() != null ? social.getContact() : "");
                        List<SocialMember> socialMembers = syncUserInfo.getData().getSocialMember();
                        // The loop has no break, so if several members belong to the chosen
                        // community, the last one's values are the ones stored.
                        for (int i = 0; i < socialMembers.size(); i++) {
                            if (socialMembers.get(i).getSocialId() == social.getId()) {
                                utils.setSocialMemberId(socialMembers.get(i).getId());
                                utils.setUserRole(socialMembers.get(i).getRole());
                                utils.setDoorPassword(socialMembers.get(i).getPasswd());
                                utils.setHomeLocation(socialMembers.get(i).getLocation());
                                utils.setSocialBuilding(socialMembers.get(i).getSocialBuilding());
                                utils.setRoomId(socialMembers.get(i).getRoomId());
                                utils.setSocialMemberId(socialMembers.get(i).getId());
                                utils.setRongCloudToken(socialMembers.get(i).getToken());
                            }
                        }
                        // The house-change broadcast goes out after the preferences are written,
                        // so receivers read the new community.
                        Intent mIntent = new Intent("cn.hmf.hmfsocial.intent.change.house.receiver");
                        //发送广播
                        App.getInstance().sendBroadcast(mIntent);
                        // Page data is reloaded for the new community; setData then also
                        // reconnects chat with the newly stored token.
                        mPresenter.getData();
                    }
                });
                adapter.setNewData(syncUserInfo.getData().getSocial());
                // The pop-up is as wide as the selector and drops straight below it. Being
                // focusable with a transparent background lets an outside tap close it.
                window = new PopupWindow(view, llSelectSocial.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setOutsideTouchable(true);
                window.showAsDropDown(llSelectSocial, 0, 0);
            } else {
                AuthDialog dialog = AuthDialog.newInstance();
                dialog.show(getFragmentManager(), "dialog");
            }
        } else {
            AuthDialog dialog = AuthDialog.newInstance();
            dialog.show(getFragmentManager(), "dialog");
        }
    }

    @Override
    protected void setUp(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached first so results that arrive late do not reach views that are
        // being unbound.
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
        if (handler != null) {
            // Passing null removes every pending message, so queued progress or completion
            // messages cannot reach a dialog or context that is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        unbinder.unbind();
        // Unregisters the receiver that initUi registered.
        getActivity().unregisterReceiver(myReceiver);
    }

    @Override
    public void networkError() {
        // The refresh layout is null-checked because this callback may come after the views were
        // unbound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void setData(HomePageBean homePageBean) {
        // A null bean changes nothing, and the spinner keeps running unless networkError is
        // called.
        if (!AndroidUtils.checkNull(homePageBean)) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null && !activity.isFinishing()) {
                // The Me tab is refreshed only while the host activity is alive; getActivity can
                // be null after detach.
                activity.refreshMeFragment();
            }
            showBanner(homePageBean);
            showNotice(homePageBean);
            showCommonSense(homePageBean);
            // Chat is reconnected on every page load, using whichever token syncSuccess or
            // selectArea last stored.
            changeDefaultMember();
        }
    }

    /**
     * 已认证时重新连接融云
     */
    private void changeDefaultMember() {
        // Reads the auth flag stored by syncSuccess rather than the in-memory sync result.
        PreferenceUtils utils = PreferenceUtils.getInstance(App.getInstance());
        if (utils.isAuth()) {
            connectRongServer();
        }
    }

    @Override
    public void syncSuccess(SyncUserInfo syncUserInfo) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        PreferenceUtils utils = PreferenceUtils.getInstance(App.getInstance());
        App.getInstance().setSyncUserInfo(syncUserInfo);
        SyncUserInfo.DataBean dataBean = syncUserInfo.getData();
        // Nothing is stored when the data is null, and the page data is not reloaded either; the
        // spinner is still stopped above.
        if (!AndroidUtils.checkNull(dataBean)) {
            List<Social> socials = dataBean.getSocial();
            // Authenticated means a non-null, non-empty community list, the same test that
            // selectArea uses.
            boolean isAuth = HMFUtils.checkListNull(socials) ? false : socials.size() > 0 ? true : false;
            utils.setAuth(isAuth);
            if (AndroidUtils.checkNotNull(dataBean.getUserInfo())) {
                utils.setSex(dataBean.getUserInfo().getSex());
                utils.setAvatarUrl(dataBean.getUserInfo().getPortrait());
            }
            List<SocialMember> SocialMember = dataBean.getSocialMember();
            if (SocialMember != null && SocialMember.size() > 0) {
                utils.setMasterHouseAmount(SocialMember.size());
                int socialId = 0;
                // Picks a member. The one whose id equals the stored member id wins; if the stored
                // id is 0, the last member is used. For example, with stored id 7 and members [3,
                // 7], member 7 is used. With stored id 0, member 7 is used too, as the last one.
                // With stored id 9, nothing is set and socialId stays 0.
                for (int i = 0; i < SocialMember.size(); i++) {
                    // A null entry stops the search, so members after it are never checked.
                    if (AndroidUtils.checkNull(SocialMember.get(i))) {
                        break;
                    } else if (SocialMember.get(i).getId() == utils.getSocialMemberId()) {
                        socialId = SocialMember.get(i).getSocialId();
                        utils.setUserName(SocialMember.get(i).getName());
                        utils.setIdCard(SocialMember.get(i).getIdCardNumber());
                        utils.setSocialMemberId(SocialMember.get(i).getId());
                        utils.setUserRole(SocialMember.get(i).getRole());
                        utils.setDoorPassword(SocialMember.get(i).getPasswd());
                        utils.setHomeLocation(SocialMember.get(i).getLocation());
                        utils.setSocialBuilding(SocialMember.get(i).getSocialBuilding());
                        utils.setRoomId(SocialMember.get(i).getRoomId());
                        break;
                    } else if (i == SocialMember.size() - 1) {
                        // The fallback applies only when no member has been chosen before; a stale
                        // non-zero id leaves the member fields unchanged.
                        if (utils.getSocialMemberId() == 0) {//没有设置默认用户
                            socialId = SocialMember.get(i).getSocialId();
                            utils.setUserName(SocialMember.get(i).getName());
                            utils.setIdCard(SocialMember.get(i).getIdCardNumber());
                            utils.setSocialMemberId(SocialMember.get(i).getId());
                            utils.setUserRole(SocialMember.get(i).getRole());
                            utils.setDoorPassword(SocialMember.get(i).getPasswd());
                            utils.setHomeLocation(SocialMember.get(i).getLocation());
                            utils.setSocialBuilding(SocialMember.get(i).getSocialBuilding());
                            utils.setRoomId(SocialMember.get(i).getRoomId());
                            break;
                        }
                    }
                }
                if (HMFUtils.checkListNull(socials)) {
                    // Returning here also skips the page reload and the default-member token
                    // update below.
                    return;
                }
                // Copies the chosen member's community into preferences and the selector label.
                // Null entries are skipped, and only the first community with a matching id is
                // used.
                for (int k = 0; k < socials.size(); k++) {
                    if (socials.get(k) == null)
                        continue;
                    if (socialId == socials.get(k).getId()) {
                        utils.setAuthSocialId(socials.get(k).getId());
                        utils.setAuthHomeArea(socials.get(k).getName());
                        utils.setAccessControlName(socials.get(k).getAccessControl() == null ? "" : HMFUtils.getText(socials.get(k).getAccessControl().getName()));
                        utils.setParkingLotName(socials.get(k).getParkingLot() == null ? "" : HMFUtils.getText(socials.get(k).getParkingLot().getName()));
                        utils.setElevatorControlName(socials.get(k).getElevatorControl() == null ? "" : HMFUtils.getText(socials.get(k).getElevatorControl().getName()));
                        tvSelectArea.setText(HMFUtils.getText(socials.get(k).getName()));
                        utils.setServicePhone(socials.get(k).getContact() != null ? socials.get(k).getContact() : "");
                        break;
                    }
                }
            } else {
                // No members means no linked house, so the community, member, role, phone and
                // house count are reset.
                tvSelectArea.setText("未认证小区");
                utils.setAuthHomeArea("");
                utils.setAuthSocialId(0);
                utils.setSocialMemberId(0);
                utils.setUserRole("");
                utils.setServicePhone("");
                utils.setMasterHouseAmount(0);
            }
            mPresenter.getData();
            // The chat token and do-not-disturb flag come from the default member, separate from
            // the member chosen above.
            if (!AndroidUtils.checkNull(dataBean.getDefaultMember())) {
                utils.setRongCloudToken(dataBean.getDefaultMember().getToken());
                utils.setDisturb(dataBean.getDefaultMember().isForbid());
            }
        }
    }

    @Override
    public void getNewVersionSuccess(VersionBean versionBean) {
        // Only the first row of the version list is read; a null or empty response shows nothing.
        if (versionBean != null && versionBean.getData() != null && versionBean.getData().getRows() != null && versionBean.getData().getRows().size() > 0) {
            VersionBean.DataBean.RowsBean rowsBean = versionBean.getData().getRows().get(0);
            mVersionName = rowsBean.getVersionName();
            // The fixed name doubles as the downloaded file name, "HMFSocial.apk".
            mPackageName = "HMFSocial";
            mDownloadUrl = rowsBean.getDownloadLink();
            mDescription = rowsBean.getDescription();
            mForce = !"FREE".equals(rowsBean.getUpdateType());
            String currentVersionName = AndroidUtils.getVersionName(getContext());
            // The dialog is considered only when AndroidUtils.updateApp returns true for the
            // installed and the remote version names.
            if (AndroidUtils.updateApp(currentVersionName, mVersionName)) {
                // Without storage permission the dialog waits for onRequestPermissionsResult.
                // Below Android M no request is made here.
                if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(perms, REQUEST_CODE_PERMISSION);
                    }
                } else {
                    showUpDataDialog();
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is read, which matches the single permission asked for. A denial
        // shows the toast whatever the request code was.
        if (grantResults != null && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showToast("权限被拒绝,请前往设置中打开");
            } else if (requestCode == REQUEST_CODE_PERMISSION) {
                showUpDataDialog();
            }
        }
    }

    public void showUpDataDialog() {
        // Each call builds a new dialog and replaces mDialog, which MyHandle and startDownloadApk
        // then use.
        mDialog = NewVersionDialog.newInstance("", mVersionName, mDescription, mForce);
        mDialog.show(getFragmentManager(), NewVersionDialog.class.getSimpleName());
        mDialog.setOnSelectListener(new NewVersionDialog.OnSelectListener() {
            @Override
            public void onSelected(boolean download) {
                if (download) {
                    // Once the download starts, the dialog can no longer be cancelled, so the
                    // progress view stays until MyHandle dismisses it on completion or failure.
                    mDialog.setCancelable(false);
                    startDownloadApk();
                }
            }
        });
    }

    private void startDownloadApk() {
        // With no external storage root, the user is told and the dialog is closed instead of
        // starting a download.
        if (Environment.getExternalStorageDirectory() == null) {
            showToast("没有SD卡，无法下载");
            mDialog.dismiss();
        } else {
            DownloadUtil downloadUtil = new DownloadUtil();
            downloadUtil.setProgressListener(new DownloadUtil.ProgressListener() {
                @Override
                public void onProgressChanged(float percent) {
                    // Each callback posts through the handler, which delivers on the looper of the
                    // thread that created it. A null handler, after onDestroyView, drops the
                    // update.
                    if (handler != null) {
                        Message msg = Message.obtain(handler, 4);
                        // The percent is autoboxed to Float, which is the type MyHandle casts it
                        // back to.
                        msg.obj = percent;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onFail() {
                    if (handler != null) {
                        Message msg = Message.obtain(handler, 6);
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onCompleted(File file) {
                    if (handler != null) {
                        Message msg = Message.obtain(handler, 5);
                        msg.obj = file;
                        handler.sendMessage(msg);
                    }
                }
            });
            // Progress is reset to 0 before the download starts, so a reopened dialog does not
            // show an old value.
            mDialog.setProgress(0);
            // The target is the Download folder under external storage, named from mPackageName,
            // for example ".../Download/HMFSocial.apk".
            downloadUtil.download(mDownloadUrl, Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS, mPackageName + ".apk");
        }
    }

    private void showBanner(HomePageBean homePageBean) {
        //设置图片集合
        if (AndroidUtils.checkNotNull(homePageBean.getData()) && !HMFUtils.checkListNull(homePageBean.getData().getAds())) {
            imagesList = new ArrayList<>(homePageBean.getData().getAds());
            // Nulls are removed before URLs are built, so a list of [ad0, null, ad1] becomes two
            // entries, and banner position 1 maps to ad1.
            imagesList.removeAll(Collections.singleton(null));
            imageUrls = new ArrayList<>();
            for (int i = 0; i < imagesList.size(); i++) {
                if (AndroidUtils.checkNotNull(imagesList.get(i))) {
                    imageUrls.add(imagesList.get(i).getImage());
                }
            }
            mBanner.setImages(imageUrls);
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Only a non-empty URL that passes AndroidUtils.checkUrl opens the web page;
                    // other ads ignore the tap.
                    if (!AndroidUtils.isEmpty(imagesList.get(position).getUrl())) {
                        if (AndroidUtils.checkUrl(imagesList.get(position).getUrl())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", imagesList.get(position).getUrl());
                            start("/web/h5", bundle);
                        }
                    }
                }
            });
            //banner设置方法全部调用完毕时最后调用
            mBanner.start();
            mBanner.setVisibility(View.VISIBLE);
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }

    private void connectRongServer() {
        // The user info DB is opened before connecting, whether or not a token is stored.
        UserInfoManager.getInstance().openDB();
        final PreferenceUtils utils = PreferenceUtils.getInstance(App.getInstance());
        String loginToken = utils.getRongCloudToken();
        // With an empty token no connection is tried, so a user who is not authenticated stays
        // offline in chat.
        if (!TextUtils.isEmpty(loginToken)) {
            RongIM.connect(loginToken, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.e(TAG, "onTokenIncorrect");
                }

                @Override
                public void onSuccess(String s) {
                    Log.e(TAG, "onSuccess userid:" + s);
                    // A change of chat user id means another member's account, so the conversation
                    // list is told to refresh before the new id is stored.
                    if (!s.equals(utils.getRongCloudId())) {
                        Intent mIntent = new Intent("cn.hmf.hmfsocial.intent.REFRESH_CONVERSATION_LIST");
                        App.getInstance().sendBroadcast(mIntent);
                    }
                    utils.setRongCloudId(s);
                    String userId = utils.getRongCloudId();
                    String userName = utils.getUserName();
                    // Uri.parse needs a non-null string, so this relies on getAvatarUrl returning
                    // one.
                    Uri portraitUri = Uri.parse(utils.getAvatarUrl());
                    if (RongIM.getInstance() != null && !AndroidUtils.isEmpty(userId)) {
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(userId, userName, portraitUri));
                    }
                    // Sender info is attached to outgoing messages so receivers can show the name
                    // and portrait.
                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e(TAG, "onError errorcode:" + errorCode.getValue());
                }
            });
        }
    }

    private void showNotice(HomePageBean homePageBean) {
        // Ends the pull-to-refresh spinner, since a page load that reaches setData is a finished
        // refresh.
        refreshLayout.finishRefresh();
        Intent mIntent = new Intent("cn.hmf.hmfsocial.intent.REFRESH_NOTICE_LIST");
        App.getInstance().sendBroadcast(mIntent);
        List<String> texts = new ArrayList<>();
        List<HomePageBean.DataBean.NoticesBean> notices = new ArrayList<>();
        if (AndroidUtils.checkNotNull(homePageBean.getData())) {
            // The raw notices, which may be null, are stored app-wide, while texts and notices
            // below hold only non-null entries in the same order.
            App.getInstance().setNotices(homePageBean.getData().getNotices());
            if (!HMFUtils.checkListNull(homePageBean.getData().getNotices())) {
                for (HomePageBean.DataBean.NoticesBean bean : homePageBean.getData().getNotices()) {
                    if (bean != null) {
                        texts.add(bean.getTitle());
                        notices.add(bean);
                    }
                }
            }
        }
        // A running scroller is stopped before new texts go in, so setTexts never changes a list
        // that is animating.
        if (verticalTextView.isRunning()) {
            verticalTextView.stop();
        }
        if (texts.size() > 0) {
            noticeView.setVisibility(View.VISIBLE);
            verticalTextView.setTexts(texts);
            verticalTextView.setDuration(3000);
            verticalTextView.start();
            verticalTextView.setOnDetailListener(new VerticalTextView.OnDetailListener() {
                @Override
                public void onClick(int pos) {
                    // pos indexes notices, which lines up with texts because both lists skipped
                    // the same null entries.
                    HomePageBean.DataBean.NoticesBean bean = notices.get(pos);
                    if (AndroidUtils.checkNotNull(bean)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", bean.getTitle());
                        bundle.putString("content", bean.getContent());
                        start("/web/h5/notice", bundle);
                    }
                }
            });
        } else {
            // With no notices, a single placeholder line is shown with no click handler and a
            // duration of 0.
            texts.add("该小区暂无公告");
            verticalTextView.setTexts(texts);
            verticalTextView.setOnDetailListener(null);
            verticalTextView.setDuration(0);
            verticalTextView.start();
        }
    }

    private void showCommonSense(HomePageBean homePageBean) {
        refreshLayout.finishRefresh();
        // An empty or missing list leaves the previous cards in place rather than clearing them.
        if (AndroidUtils.checkNotNull(homePageBean.getData()) && !HMFUtils.checkListNull(homePageBean.getData().getCommonSense())) {
            mCommonSenseAdapter.setNewData(homePageBean.getData().getCommonSense());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh only reloads page data; the spinner stops in showNotice, showCommonSense or
        // networkError.
        mPresenter.getData();
    }

    /**
     * Inner class, so it can update the badge through this fragment's views; it must be
     * unregistered before those views go away.
     */
    private class PropertyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("cn.hmf.hmfsocial.intent.NOTIFICATION_RECEIVED".equals(action)) {
                updateTvPropertyRed();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The views are bound to the root that the base class returns; onDestroyView releases this
        // binding.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.ll_property_red)
    public void onViewClicked() {
        boolean isAuth = PreferenceUtils.getInstance(getActivity()).isAuth();
        if (isAuth) {
            // The property news page opens only for authenticated users; others get AuthDialog.
            start("/property/red");
        } else {
            AuthDialog dialog = AuthDialog.newInstance();
            dialog.show(getFragmentManager(), "dialog");
        }
    }

    private void initMenu(RecyclerView rvMenu) {
        // A four-column grid; the list built at the end of this method decides which item each
        // switch case handles.
        rvMenu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        MenuAdapter menuAdapter = new MenuAdapter();
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String path = "";
                String url = "";
                boolean isAuth = PreferenceUtils.getInstance(getActivity()).isAuth();
                if (isAuth) {
                    // Positions follow the list order below: 0 door, 1 elevator, 2 payment, 3
                    // vehicles. Each case sets a route or shows a "not available" toast and
                    // returns.
                    switch (position) {
                        case 0://手机开门
                            // The door hint flag is cleared on every door tap; only one
                            // access-control name below sets it back to true.
                            PreferenceUtils.getInstance(App.getInstance()).setUpsertFaceHint(false);//重置开门已弹过的提示
                            String name = PreferenceUtils.getInstance(getActivity()).getAccessControlName();
                            if (HMFUtils.isEmpty(name)) {
                                showToast("该小区暂未开通门禁服务");
                                return;
                            } else if (name.equals("AURINE")) {
                                path = "/door/glOpenDoor";
                            } else if ("THINMOO".equals(name)) {
                                path = "/door/openDoor";
                            } else if ("TIEHU".equals(name)) {
                                path = "/door/thOpenDoor";
                            } else if ("DAHUA".equals(name)) {
                                PreferenceUtils.getInstance(App.getInstance()).setUpsertFaceHint(true);//每次从主页进入到开门界面都要重新弹出一次提示
                                path = "/door/dhOpenDoor";
                            } else if ("NANYI".equals(name)) {
                                path = "/door/nyOpenDoor";
                            } else if (HMFUtils.isHikDevices(name)) {
                                path = "/door/hkOpenDoor";
                            } else {
                                showToast("该小区暂未开通门禁服务");
                                return;
                            }
                            break;
                        case 1://乘坐电梯
                            String elevatorControl = PreferenceUtils.getInstance(getActivity()).getElevatorControlName();
                            if (HMFUtils.isEmpty(elevatorControl)) {
                                showToast("该小区暂未开通梯控服务");
                                return;
                            } else {
                                path = "/elevator/home";
                            }
                            break;
                        case 2://缴费管理
                            path = "/property/pay/management";
                            break;
                        case 3://车辆管理
                            String parkingControl = PreferenceUtils.getInstance(getActivity()).getParkingLotName();
                            if (HMFUtils.isEmpty(parkingControl)) {
                                showToast("该小区暂未开通停车场服务");
                                return;
                            } else {
                                path = "/car/manage";
                                break;
                            }
                    }
                    // url is never set in this menu, so a non-empty path is opened without extras.
                    if (!TextUtils.isEmpty(url)) {
                        start(path, "url", url);
                    } else if (!TextUtils.isEmpty(path)) {
                        start(path);
                    }
                } else {
                    AuthDialog dialog = AuthDialog.newInstance();
                    dialog.show(getFragmentManager(), "dialog");
                }
            }
        });
        rvMenu.setAdapter(menuAdapter);
        List<HomeMenuBean> list = new ArrayList<>();
        list.add(new HomeMenuBean("手机开门", R.drawable.ic_menu_my_key, 0));
        list.add(new HomeMenuBean("乘坐电梯", R.drawable.ic_menu_report_police, 0));
        list.add(new HomeMenuBean("缴费管理", R.drawable.ic_menu_property_payment, 0));
        list.add(new HomeMenuBean("车辆管理", R.drawable.ic_menu_auth, 0));
        menuAdapter.setNewData(list);
    }

    private void initRectangleMenu(View view) {
        RecyclerView rvMenu = (RecyclerView) view.findViewById(R.id.rv_menu);
        // A two-column grid, so the four rectangle items fill two rows.
        rvMenu.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        RectangleMenuAdapter menuAdapter = new RectangleMenuAdapter();
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String path = "";
                String url = "";
                boolean isAuth = PreferenceUtils.getInstance(getActivity()).isAuth();
                if (isAuth) {
                    // Positions follow the list order below: 0 visitor pass, 1 property service
                    // web page, 2 repair, 3 complaints.
                    switch (position) {
                        case 0://访客通行
                            String name = PreferenceUtils.getInstance(getActivity()).getAccessControlName();
                            if (HMFUtils.isEmpty(name)) {
                                showToast("该小区暂未开通门禁服务");
                                return;
                            } else if (name.equals("AURINE") || HMFUtils.isHikDevices(name)) {
                                path = "/visitor/gl/home";
                            } else if (name.equals("THINMOO") || name.equals("NANYI")) {
                                path = "/visitor/home";
                            } else {
                                showToast("该小区暂未开通门禁服务");
                                return;
                            }
                            break;
                        case 1://物业服务
                            path = "/web/h5";
                            url = "http://bj.58.com/shenghuo.shtml?refrom=m58";
                            break;
                        case 2://报修
                            path = "/repair/repair";
                            break;
                        case 3://投诉建议
                            path = "/master/complaint/proposal";
                            break;
                    }

                    // Only the property service item sets a url, so it opens the web route with
                    // that url as an extra; the others open their path alone.
                    if (!TextUtils.isEmpty(url)) {
                        start(path, "url", url);
                    } else if (!TextUtils.isEmpty(path)) {
                        start(path);
                    }
                } else {
                    AuthDialog dialog = AuthDialog.newInstance();
                    dialog.show(getFragmentManager(), "dialog");
                }
            }
        });
        rvMenu.setAdapter(menuAdapter);
        rvMenu.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only adapter positions above 3 move down by x35. With the four items listed
                // below, positions run 0 to 3, so no item gets this offset.
                if (parent.getChildAdapterPosition(view) > 3) {
                    //第四个之后的条目向下偏移
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.x35);
                    Log.i("menu offset", "getItemOffsets: "+parent.getChildAdapterPosition(view));
                }
            }
        });
        List<HomeRectangleMenuBean> list = new ArrayList<>();
        list.add(new HomeRectangleMenuBean("访客通行", R.drawable.ic_menu_temp_psw, R.drawable.ic_menu_temp_psw_bg));
        list.add(new HomeRectangleMenuBean("物业服务", R.drawable.ic_menu_report_fix, R.drawable.ic_menu_report_fix_bg));
        list.add(new HomeRectangleMenuBean("报修", R.drawable.ic_menu_tenement_service, R.drawable.ic_menu_tenement_service_bg));
        list.add(new HomeRectangleMenuBean("投诉建议", R.drawable.ic_menu_advise, R.drawable.ic_menu_advise_bg));
        menuAdapter.setNewData(list);
    }

    /**
     * Adapts the synced community list for the selector pop-up, showing each community's name.
     */
    private class SelectSocialAdapter extends BaseQuickAdapter<Social, BaseViewHolder> {

        public SelectSocialAdapter() {
            super(R.layout.item_window_select_social);
        }

        @Override
        protected void convert(BaseViewHolder helper, Social item) {
            // A null Social gets no text set on its row.
            if (!AndroidUtils.checkNull(item)) {
                helper.setText(R.id.tv_social_name, HMFUtils.getText(item.getName()));
            }
        }
    }
}
