/*
 * Shows the current user's profile screen: avatar, name, verification state, house count, card
 * badge and service phone, all read from PreferenceUtils, and turns taps on its rows into paths
 * passed to start. The LazyFragment lifecycle drives it: onCreateView binds the views, initUi
 * registers the card receiver and attaches MasterPresenter, initData and loadingData fill the
 * views, and onDestroyView undoes these steps. A tap on the version row asks the presenter for
 * version info, and getNewVersionSuccess then checks the storage permission, shows
 * NewVersionDialog and downloads the APK. Download callbacks pass through MyHandler, which either
 * installs the file or reports a failure, and the m-prefixed fields carry the state between these
 * steps.
 */
package com.peldavik.hmfsocial.module.master;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.lemon.view.GuideView;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.base.LazyFragment;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.common.utils.UiTools;
import com.peldavik.hmfsocial.dialog.NewVersionDialog;
import com.peldavik.hmfsocial.module.home.AuthDialog;
import com.peldavik.hmfsocial.module.home.MasterPresenter;
import com.peldavik.hmfsocial.module.home.bean.VersionBean;
import com.peldavik.hmfsocial.module.home.contract.MasterContract;
import com.peldavik.hmfsocial.utils.DownloadUtil;
import com.peldavik.hmfsocial.utils.InstallApkUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;

import pub.devrel.easypermissions.EasyPermissions;

public class MasterFragment extends LazyFragment implements MasterContract.View {

    String TAG = MasterFragment.class.getSimpleName();

    /**
     * Minimum gap in milliseconds between version-row taps. The gap is measured from the previous
     * tap, not the previous sync, because mCurrentTime is refreshed on every tap.
     */
    static final long DURATION = 500;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_auth)
    SuperTextView tvNameAuth;
    @BindView(R.id.tv_my_house)
    SuperTextView tvMyHouse;
    @BindView(R.id.tv_question)
    SuperTextView tvQuestion;
    @BindView(R.id.tv_version)
    SuperTextView tvVersion;
    @BindView(R.id.tv_feed)
    SuperTextView tvFeed;
    @BindView(R.id.tv_about)
    SuperTextView tvAbout;
    @BindView(R.id.tv_tel)
    SuperTextView tvTel;
    @BindView(R.id.space_tel)
    Space spaceTel;
    /**
     * Set in onCreateView and released in onDestroyView. After unbind, every bound view field is
     * null, and setData and updateTvMyCard detect that through their null checks.
     */
    Unbinder unbinder;
    @BindView(R.id.cl_master_top_bar)
    ConstraintLayout clMasterTopBar;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_avatar_background)
    ImageView ivAvatarBackground;
    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.st_my_card)
    SuperTextView stMyCard;
    @BindView(R.id.tv_my_card)
    TextView tvMyCard;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    private MasterPresenter<MasterFragment> mPresenter;
    private MyCardReceiver myReceiver;
    /**
     * Guards registerReceiver and unregisterReceiver, so the receiver is registered at most once
     * and is never unregistered when it is not registered, which would throw.
     */
    private boolean isReg;
    /**
     * Filled from the first server row in getNewVersionSuccess and read later by showUpDataDialog
     * and startDownloadApk, so those two only work after it has run.
     */
    String mVersionName, mPackageName,mDownloadUrl,mDescription;
    NewVersionDialog mDialog;
    @BindView(R.id.iv_me)
    ImageView ivMe;
    private GuideView mGVAvatar;

    /**
     * Checked before the update dialog is shown. REQUEST_CODE_PERMISSION tags the request so
     * onRequestPermissionsResult can resume the update flow.
     */
    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    boolean mForce;
    private final int REQUEST_CODE_PERMISSION = 1003;
    /**
     * Time of the last version-row tap in milliseconds. The starting value of 0 lets the first tap
     * through.
     */
    long mCurrentTime = 0;

    @Override
    public void openActivityOnTokenExpire() {

    }

    @Override
    public void networkError() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_master;
    }

    @Override
    protected void initUi() {

        // The receiver refreshes the card badge when the notification action arrives, and
        // onDestroyView unregisters it.
        myReceiver = new MyCardReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.hmf.hmfsocial.intent.NOTIFICATION_RECEIVED");
        // getActivity can be null while detached, and isReg stops a repeated initUi call from
        // registering the receiver twice.
        if (getActivity() != null && !isReg) {
            getActivity().registerReceiver(myReceiver, intentFilter);
            isReg = true;
        }
        // Runs on the first layout pass only. It sets both top margins to the status bar height.
        llAvatar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.MarginLayoutParams ivParams = (ViewGroup.MarginLayoutParams) llAvatar.getLayoutParams();
                ViewGroup.MarginLayoutParams clParams = (ViewGroup.MarginLayoutParams) clMasterTopBar.getLayoutParams();
                ivParams.topMargin = UiTools.getStatusBarHeight(getActivity());
                clParams.topMargin = UiTools.getStatusBarHeight(getActivity());
                llAvatar.setLayoutParams(ivParams);
                clMasterTopBar.setLayoutParams(clParams);
                llAvatar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // onDestroyView detaches the presenter and clears this field.
        mPresenter = new MasterPresenter<>();
        mPresenter.onAttach(this);
    }

    /**
     * Reads the card count from preferences. A count of 0 hides the badge, and any other value,
     * e.g. 3, shows it as "3". The null check skips the update when the views are not bound.
     */
    private void updateTvMyCard() {
        PreferenceUtils utils = PreferenceUtils.getInstance(getContext());
        int myCardAmount = utils.getMyCardAmount();
        if (tvMyCard != null) {
            if (myCardAmount != 0) {
                tvMyCard.setVisibility(View.VISIBLE);
                tvMyCard.setText(String.valueOf(myCardAmount));
            } else {
                tvMyCard.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getNewVersionSuccess(VersionBean versionBean) {
        // Only the first row is used. A null bean, null data, a null rows list or an empty list
        // changes nothing and shows nothing.
        if (versionBean != null && versionBean.getData() != null && versionBean.getData().getRows() != null && versionBean.getData().getRows().size() > 0) {
            VersionBean.DataBean.RowsBean rowsBean = versionBean.getData().getRows().get(0);
            mVersionName = rowsBean.getVersionName();
            // Fixed base name for the saved file, which becomes HMFSocial.apk.
            mPackageName = "HMFSocial";
            mDownloadUrl = rowsBean.getDownloadLink();
            mDescription = rowsBean.getDescription();
            // Any update type other than exactly "FREE" sets mForce: "FREE" gives false, while
            // "FORCE" or null gives true.
            mForce = !"FREE".equals(rowsBean.getUpdateType());
            String currentVersionName = AndroidUtils.getVersionName(getContext());
            boolean canUpdate = false;
            // Compares the installed version name with the server's. When no update applies, the
            // up-to-date toast is shown instead.
            canUpdate = AndroidUtils.updateApp(currentVersionName, mVersionName);
            if (canUpdate) {
                // With the permission already held, the dialog is shown at once. Otherwise a
                // request is made and onRequestPermissionsResult shows the dialog.
                // requestPermissions is only called from API 23, where runtime permissions exist.
                if (EasyPermissions.hasPermissions(getActivity(), perms)) {

                    showUpDataDialog();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(perms, REQUEST_CODE_PERMISSION);
                    }
                }
            } else {
                showToast("您的版本已经是最新");
            }
        }
    }
    /**
     * Creates a new dialog on each call and stores it in mDialog, which startDownloadApk and
     * MyHandler then update. Choosing download makes the dialog non-cancelable, so it stays up
     * while the progress is shown.
     */
    private void showUpDataDialog() {
        mDialog = NewVersionDialog.newInstance("", mVersionName, mDescription, mForce);
        mDialog.show(getFragmentManager(), NewVersionDialog.class.getSimpleName());
        mDialog.setOnSelectListener(new NewVersionDialog.OnSelectListener() {
            @Override
            public void onSelected(boolean download) {
                if (download) {
                    mDialog.setCancelable(false);
                    startDownloadApk();
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as from an interrupted request, shows nothing.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }

        // Only the first result is checked, which fits perms holding a single entry. A denial
        // shows the settings toast for any request code, and only a grant for
        // REQUEST_CODE_PERMISSION goes on to the update dialog.
        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            showToast("权限被拒绝,请前往设置中打开");
        }
        else if (requestCode == REQUEST_CODE_PERMISSION) {
            showUpDataDialog();
        }

    }

    /**
     * Relies on mDownloadUrl and mDialog from the version flow. DownloadUtil callbacks are not
     * handled here but become messages for handler: what 0 carries the progress float, 1 the
     * finished file and 2 a failure.
     */
    private void startDownloadApk() {
        // Without external storage the dialog is dismissed here, since no download will run to
        // close it later.
        if (Environment.getExternalStorageDirectory() == null) {
            showToast("没有SD卡，无法下载");
            mDialog.dismiss();
            return;
        }

        DownloadUtil downloadUtil = new DownloadUtil();
        downloadUtil.setProgressListener(new DownloadUtil.ProgressListener() {
            @Override
            public void onProgressChanged(float percent) {
                Message msg = Message.obtain(handler, 0);
                msg.obj = percent;
                handler.sendMessage(msg);
            }

            @Override
            public void onFail() {
                Message msg = Message.obtain(handler, 2);
                handler.sendMessage(msg);

            }

            @Override
            public void onCompleted(File file) {
                Message msg = Message.obtain(handler, 1);
                msg.obj = file;
                handler.sendMessage(msg);

            }
        });
        // Resets the bar before starting so a value from an earlier attempt is not shown.
        mDialog.setProgress(0f);
        // The target is the external storage root plus the Download directory, e.g.
        // <storage>/Download/HMFSocial.apk.
        downloadUtil.download(mDownloadUrl, Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS, mPackageName + ".apk");
    }

    /**
     * Static, with a weak reference, so pending download messages do not keep the fragment alive.
     * Once the fragment has been collected, messages are ignored.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<MasterFragment> myFragmentWeakReference;

        public MyHandler(MasterFragment myFragment) {
            myFragmentWeakReference = new WeakReference<>(myFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MasterFragment myFragment = myFragmentWeakReference.get();
            if (myFragment != null) {
                switch (msg.what) {
                    case 0:
                        // Unboxes the Float that onProgressChanged placed in msg.obj.
                        float progress = (float) msg.obj;
                        myFragment.mDialog.setProgress(progress);
                        break;
                    case 1:
                        File apkFile = (File) msg.obj;
                        // The dialog is closed before the check, so it goes away on either
                        // outcome.
                        myFragment.mDialog.dismiss();
                        // A file whose package name or signing certificates differ from the
                        // running app's is deleted and reported as a failed download instead of
                        // being installed.
                        if (!hasSameSigner(myFragment.getContext(), apkFile)) {
                            if (apkFile != null) {
                                apkFile.delete();
                            }
                            myFragment.showToast("下载失败");
                            break;
                        }
                        InstallApkUtil.installApk(apkFile, myFragment.getContext());
                        // After handing the APK to the installer, the host activity is finished.
                        myFragment.getActivity().finish();
                        break;
                    case 2:
                        myFragment.showToast("下载失败");
                        myFragment.mDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Returns true only when the archive parses, declares this app's package name, and its set of
     * signatures equals the installed app's set. Sets ignore order and duplicates: installed {A}
     * against archive {A} gives true, but against {A, B} or {B} gives false. Any missing input,
     * empty signature array or failed lookup gives false.
     */
    private static boolean hasSameSigner(Context context, File apkFile) {
        if (context == null || apkFile == null || !apkFile.isFile()) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Built in the field initializer, so it uses the looper of the thread that constructs the
     * fragment. Download callbacks reach the views through it.
     */
    private Handler handler = new MyHandler(this);

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

        // initData and loadingData both call setData, so the first load and later lazy reloads
        // fill the views the same way.
        setData();
    }

    @Override
    protected void setUp(View view) {

    }

    @Override
    protected void loadingData() {

        setData();
    }

    public void setData() {

        // tvVersion serves as the bound-views check. After unbind it is null, and the whole
        // refresh is skipped.
        if (tvVersion != null) {
            updateTvMyCard();
            tvVersion.setRightString(AndroidUtils.getVersionName(getContext()));

            PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(getActivity());
            boolean auth = preferenceUtils.isAuth();
            String sex = preferenceUtils.getSex();
            String userName = preferenceUtils.getUserName();
            String avatarUrl = preferenceUtils.getAvatarUrl();
            // The name, auth, house and phone updates below run only when an avatar URL is stored.
            // A null URL leaves all these views as they were.
            if (avatarUrl != null) {
                // For an empty URL a local drawable is chosen: the generic one when sex is empty,
                // otherwise the male one for "MALE" and the female one for any other value.
                if (TextUtils.isEmpty(avatarUrl)) {
                    if (TextUtils.isEmpty(sex)) {
                        ivAvatar.setImageResource(R.drawable.ic_default_avatar);
                    } else {
                        ivAvatar.setImageResource(sex.equals("MALE") ? R.drawable.ic_man : R.drawable.ic_women);
                    }
                } else {
                    // For a non-empty URL, defaults are set first and the remote image is then
                    // loaded twice. The avatar copy is cropped to a circle, and the background
                    // copy is left uncropped and faded to 0.4 alpha.
                    ivAvatar.setImageResource(R.drawable.ic_default_avatar);
                    ivAvatarBackground.setImageResource(R.drawable.ic_default_avatar);
                    RequestOptions options = new RequestOptions().placeholder(sex.equals("MALE") ? R.drawable.ic_man : R.drawable.ic_women).circleCrop();
                    RequestOptions options_background = new RequestOptions().placeholder(!sex.equals("MALE") ? R.drawable.ic_women : R.drawable.ic_man);
                    Glide.with(getActivity().getApplicationContext())
                            .load(avatarUrl)
                            .apply(options)
                            .into(ivAvatar);
                    Glide.with(getActivity().getApplicationContext())
                            .load(avatarUrl)
                            .apply(options_background)
                            .into(ivAvatarBackground);
                    ivAvatarBackground.setAlpha(0.4f);
                }

                if (auth) {
                    tvName.setText(TextUtils.isEmpty(userName) ? "暂无姓名" : userName);
                    // Runs on every refresh for a verified user, not only the first.
                    preferenceUtils.setHikState(false);
                } else {
                    tvName.setText("未认证");
                }
                tvNameAuth.setRightString(auth ? "已认证" : "未认证");
                // House count from preferences followed by the unit suffix, e.g. 2 becomes "2套".
                tvMyHouse.setRightString(preferenceUtils.getMasterHouseAmount() + "套");
                String servicePhone = preferenceUtils.getServicePhone();
                // The phone row and its spacer are shown or hidden together, and an empty number
                // hides both.
                if (!TextUtils.isEmpty(servicePhone)) {
                    spaceTel.setVisibility(View.VISIBLE);
                    tvTel.setVisibility(View.VISIBLE);
                    tvTel.setRightString(servicePhone);
                } else {
                    spaceTel.setVisibility(View.GONE);
                    tvTel.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has created the root view. The returned unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick({R.id.iv_me,R.id.iv_setting, R.id.st_my_card, R.id.tv_name_auth, R.id.tv_my_house, R.id.tv_question, R.id.tv_version, R.id.tv_feed, R.id.tv_about, R.id.tv_tel})
    public void service(View view) {
        // Rows that open a screen set path. The version and phone rows act in place and leave path
        // empty, so start is skipped for them.
        String path = "";
        switch (view.getId()) {
            case R.id.iv_me:
                path = "/master/info";
                break;
            case R.id.tv_name_auth:
                path = "/master/realNameAuth";
                break;
            case R.id.tv_my_house:
                path = "/master/masterHouse";
                break;
            case R.id.tv_question:
                path = "/master/question";
                break;
            case R.id.tv_version:
                // ignore repeated taps within DURATION
                if(System.currentTimeMillis() >= mCurrentTime + DURATION) {
                    mPresenter.syncVersionInfo();
                }
                mCurrentTime = System.currentTimeMillis();

                break;

            case R.id.tv_feed:
                path = "/master/feed";
                break;
            case R.id.tv_about:
                path = "/master/about";
                break;
            case R.id.tv_tel:
                // Confirming dials the number currently shown on the phone row. The cancel
                // listener does nothing.
                UiTools.showAlertDialog(getContext(), 0, R.string.dialog_msg_call, R.string.dialog_ok, R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        AndroidUtils.jumpPhone(getBaseActivity(), tvTel.getRightString());
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }, false);
                break;
            case R.id.iv_setting:
                path = "/master/setting";
                break;
            case R.id.st_my_card:
                path = "/master/card";
                PreferenceUtils instance = PreferenceUtils.getInstance(getActivity());
                boolean auth = instance.isAuth();
                // Unverified users get AuthDialog, and the method returns before start, so the
                // card screen only opens for verified users.
                if (auth == false) {
                    AuthDialog dialog = AuthDialog.newInstance();
                    dialog.show(getFragmentManager(), "dialog");
                    return;
                }
                break;
        }

        if (!TextUtils.isEmpty(path)) {
            start(path);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver, detaches and clears the presenter, then unbinds last.
        // Unbinding nulls the view fields, so any later setData or updateTvMyCard call skips its
        // work.
        if (getActivity() != null && isReg) {
            getActivity().unregisterReceiver(myReceiver);
            isReg = false;
        }

        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
        unbinder.unbind();
    }

    /**
     * Inner, non-static class so it can call updateTvMyCard. It checks the same action string that
     * the filter in initUi registers.
     */
    private class MyCardReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("cn.hmf.hmfsocial.intent.NOTIFICATION_RECEIVED".equals(action)) {
                updateTvMyCard();
            }
        }
    }

}
