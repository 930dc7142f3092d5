/*
 * Drives a real-name verification form in which the user picks a house, an identity, name, ID
 * number, phone, SMS code and, for a tenant, a lease end date, plus a face photo and both sides of
 * an ID card when isHIKVISION is set. Every text change, photo change and selection funnels into
 * checkStatus, which hands all current values to AuthPresenter.handleBtnAuth; the presenter
 * answers through switchBtnStatus to enable the commit button. Commit first asks the presenter to
 * check the ID number: a known ID goes through syncUserInfo to syncSuccess, otherwise isHIKVISION
 * starts a compress-and-upload chain (face, then front, then back) that ends in submitInfo, and
 * other cases call submitInfo directly. submitInfo calls authMaster or authNotMaster, whose
 * answers arrive at authSuccess or authFailed, which store results in PreferenceUtils and close
 * the screen. A DongSDKProxy account callback is initialised in initUi and is registered only
 * between onResume and onPause.
 */
package com.peldavik.hmfsocial.module.auth;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.ddclient.configuration.DongConfiguration;
import com.ddclient.dongsdk.AbstractDongCallbackProxy;
import com.ddclient.dongsdk.DongSDKProxy;
import com.ddclient.jnisdk.InfoUser;
import com.gViewerX.util.LogUtils;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.dialog.ChoiceIdentityDialog;
import com.peldavik.hmfsocial.module.auth.bean.AuthBean;
import com.peldavik.hmfsocial.module.auth.bean.ImagesUploaderResponseBean;
import com.peldavik.hmfsocial.module.auth.contract.AuthContract;
import com.peldavik.hmfsocial.module.home.bean.Social;
import com.peldavik.hmfsocial.module.home.bean.SocialMember;
import com.peldavik.hmfsocial.module.home.bean.SyncUserInfo;
import com.peldavik.hmfsocial.utils.CompressPhotoUtils;
import com.peldavik.hmfsocial.utils.HMFUtils;
import com.peldavik.hmfsocial.utils.LuBanCompressPhotoUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Routed as "/auth/auth" for ARouter. Implements AuthContract.View so the presenter's results land
 * in the callback methods below, and EasyPermissions.PermissionCallbacks so permission outcomes
 * for the photo pickers come back here.
 */
@Route(path = "/auth/auth")
public class AuthActivity extends BaseTopBarActivity implements AuthContract.View, EasyPermissions.PermissionCallbacks{
    @BindView(R.id.fl_select_area)
    LinearLayout flSelectArea;//选择地区
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_selected_area)
    TextView tvSelectedArea;
    /**
     * Request code for the house-area screen. onActivityResult for this code reads the chosen area
     * from PreferenceUtils and App rather than from the result intent.
     */
    private final int REQUEST_CODE_SELECT = 100;
    /**
     * Zero means no house has been chosen yet; showDialog refuses every identity except 业主 while
     * it is still zero. It is set from getAuthSocialId when the area screen returns.
     */
    private int mSocialId = 0;
    /**
     * Created and attached in initUi, then detached and nulled in onDestroy. checkStatus and every
     * submit step call it without a null check, so they depend on initUi having run.
     */
    private AuthPresenter<AuthActivity> mPresenter;
    @BindView(R.id.fl_select_identify)
    LinearLayout flSelectIdentify;//身份类型
    @BindView(R.id.tv_identify)
    TextView tvIdentify; //身份标题
    @BindView(R.id.tv_selected_identify)
    TextView tvSelectedIdentify; //选择身份类型文本框
    @BindView(R.id.layout_my_photo)
    BGASortableNinePhotoLayout layoutMyPhoto;//我的照片
    @BindView(R.id.layout_card_front)
    BGASortableNinePhotoLayout layoutCardFront;//身份证正面
    @BindView(R.id.layout_card_back)
    BGASortableNinePhotoLayout layoutCardBack;//身份证反面
    @BindView(R.id.et_name)
    EditText etName;//业主姓名
    @BindView(R.id.ll_id_card)
    LinearLayout llIdCard;//身份证布局
    @BindView(R.id.et_id_card)
    EditText etIdCard;//业主身份证号码
    @BindView(R.id.btn_commit)
    SuperButton btnCommit;//提交
    @BindView(R.id.et_master_phone)
    EditText etMasterPhone;//手机号码
    @BindView(R.id.tv_verify_code)
    TextView tvVerifyCode;//短信验证码
    @BindView(R.id.btn_get_code)
    SuperButton btnGetCode;//获取验证码
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;//验证码
    @BindView(R.id.ll_deliverStartDate)
    LinearLayout llDeliverStartDate;//租期 布局
    @BindView(R.id.tv_select_deliverStartDate)
    TextView tvSelectDeliverStartDate;//租期结束时间选择控件
    @BindView(R.id.tv_deliverStartDate)
    TextView tvDeliverStartDate;//租期
    @BindView(R.id.ll_relatives)
    LinearLayout llRelatives;//亲友
    // 请求权限码
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER_CARD_FRONT = 3;
    // 请求权限码
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER_MY = 10;

    // 请求权限码
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER_CARD_BACK= 6;
    // 请求码
    private static final int REQUEST_CODE_CHOOSE_PHOTO_CARD_FRONT = 4;
    // 请求码
    private static final int REQUEST_CODE_CHOOSE_PHOTO_CARD_BACK= 7;
    // 请求码
    private static final int REQUEST_CODE_CHOOSE_PHOTO_MY= 11;
    // 请求码
    private static final int REQUEST_CODE_PHOTO_PREVIEW_CARD_FRONT = 5;
    // 请求码
    private static final int REQUEST_CODE_PHOTO_PREVIEW_CARD_BACK = 8;
    // 请求码
    private static final int REQUEST_CODE_PHOTO_PREVIEW_MY = 12;
    //身份Map
    private final String MASTER = "业主";
    private final String MASTER_RELATIVE = "业主亲戚";
    /**
     * GUEST must match the dialog label 租客 exactly, because isGuest compares strings to decide
     * whether lease dates go into submitInfo; MASTER plays the same role for isMaster.
     */
    private final String GUEST = "租客";
    private final String[] items = new String[]{MASTER, MASTER_RELATIVE, GUEST};
    //压缩任务的订阅管理
    CompositeDisposable mDisposable;
    public static String PARAMS_NAME = "name";
    public static String PARAMS_SOCIAL_ID = "social_id";
    //动态申请相机权限
    private final int REQUEST_CODE_CAMERA_PERMISSION = 112;
    /**
     * Request code whose result carries "imgPath" and "faceData" extras; onActivityResult puts the
     * image into layoutMyPhoto and keeps faceData.
     */
    private final int REQUEST_CODE_FACE = 114;
    /**
     * Sent as faceDataPath by submitInfo only when isHIKVISION is set, and cleared to ""
     * otherwise.
     */
    String faceData;//人脸数据
    //对接的摄像头厂商是海康威视的
    boolean isHIKVISION;
    /**
     * One handler serves five clickable views, and the switch on the view id picks the action.
     */
    @OnClick({R.id.btn_commit, R.id.btn_get_code, R.id.fl_select_area, R.id.fl_select_identify, R.id.ll_deliverStartDate})
    public void selectArea(View view) {
        switch (view.getId()) {
            case R.id.fl_select_area: //选择楼栋
                // Opens the house-area screen for a result, which is handled under
                // REQUEST_CODE_SELECT in onActivityResult.
                start("/auth/selectHomeArea", null, REQUEST_CODE_SELECT);
                break;
            case R.id.fl_select_identify: //弹框选择身份
                showDialog();
                break;
            case R.id.btn_commit:
                // An empty ID number makes commit do nothing. Otherwise the presenter's answer
                // arrives at checkIdCardSuccess, which decides between syncing an existing person
                // and uploading and submitting.
                String idNum = etIdCard.getText().toString().trim();
                if(!AndroidUtils.isEmpty(idNum)){
                    mPresenter.checkIdCard(idNum);
                }
                break;
            case R.id.btn_get_code://手机点击提交给后台 发送验证码到手机
                tvSelectedIdentify.getText();
                // The phone number is checked against the room and building held in App. On
                // success, verificationPhoneNumberSuccess requests the SMS code.
                String mRoomId = App.getInstance().getRoom();
                int socialBuildingId = App.getInstance().getSocialBuildingId();
                mPresenter.getVerificationPhoneNumber(etMasterPhone.getText().toString(),mRoomId,socialBuildingId);
                break;
            case R.id.ll_deliverStartDate:
                // Picker range runs from now to the same moment one year later. For example,
                // picking on 2 March allows dates up to 2 March of the next year.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                //预设时间为今天到一年后
                Calendar calendarEnd = Calendar.getInstance();
                calendarEnd.add(Calendar.YEAR,1);
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A date earlier than now is rejected with a toast, and the previous
                        // selection stays in place.
                        if(date.getTime() < System.currentTimeMillis()){
                            showToast("离开时间必须要大于今天");
                        }else{
                            // The full timestamp is kept for submitInfo as the lease end. The text
                            // view shows only the day, and that day text is what checkStatus
                            // passes to the presenter.
                            selectDeliverTime = DateUtils.formatDate(date,"yyyy-MM-dd HH:mm:ss");
                            tvSelectDeliverStartDate.setText(DateUtils.formatDate(date,"yyyy-MM-dd"));
                            checkStatus();
                        }
                    }
                })
                        .setRangDate(calendar, calendarEnd)
                        .setType(new boolean[]{true,true,true,false,false,false})
                        .build()
                        .show();
                break;
        }
    }
    /**
     * Exact label match against GUEST, using whatever text the identity view currently shows.
     */
    public boolean isGuest(){
        return GUEST.equals(tvSelectedIdentify.getText().toString());
    }
    /**
     * 输入监听 实时判断数据是否都填好了
     * */
    @OnTextChanged(value = R.id.et_name, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void nameChanged(CharSequence s, int start, int before, int count){
        // Each keystroke in any of the four watched fields re-runs checkStatus, so the commit
        // button always follows the presenter's rule for the current values.
        checkStatus();
    }
    @OnTextChanged(value = R.id.et_id_card, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void idCardChanged(CharSequence s, int start, int before, int count){
        checkStatus();
    }
    @OnTextChanged(value = R.id.et_master_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void phoneChanged(CharSequence s, int start, int before, int count){
        // Outside the countdown, the get-code button follows whether the phone field has any text.
        btnGetCode.setEnabled(!isCountDown && s.length() > 0);
        checkStatus();
    }
    @OnTextChanged(value = R.id.et_verify_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void codeChanged(CharSequence s, int start, int before, int count){
        checkStatus();
    }
    /**
     * Null until a date has been picked in the picker; submitInfo uses it as the lease end date
     * for a guest.
     */
    private String selectDeliverTime;//返回选择时间
    /**
     * Filled with the current time at the moment of submit for a guest, and with "" for every
     * other identity.
     */
    private String deliverStartDate;//租赁开始时间
    private String deliverEndDate;//租赁结束时间
    /**
     * 照片本地地址与上传后的路径
     * */
    private String facePhotoUrl;
    /**
     * The *Url fields hold local picker paths, taken as the first item of each layout by
     * checkStatus. The *Path fields hold server paths returned by the upload callbacks and are
     * sent by submitInfo.
     */
    private String idBackUrl;
    private String idFrontUrl;
    private String facePath;
    private String idFrontPath;
    private String idBackPath;
    /**
     * Filled from faceData in submitInfo and cleared when isHIKVISION is not set.
     */
    private String faceDataPath;
    /**
     * 监听输入框输入  按钮按态
     * */
    public void checkStatus() {
        // The photo paths are refreshed only when isHIKVISION is set; otherwise the Url fields
        // keep whatever they last held.
        if (isHIKVISION) {
            // An unbound layout, a null list or an empty list all give "". Otherwise only index 0
            // is used, even if the layout holds several photos.
            if (AndroidUtils.checkNotNull(layoutMyPhoto) && AndroidUtils.checkNotNull(layoutMyPhoto.getData()) && layoutMyPhoto.getData().size() > 0) {
                facePhotoUrl = layoutMyPhoto.getData().get(0);
            } else {
                facePhotoUrl = "";
            }
            if (AndroidUtils.checkNotNull(layoutCardFront) && AndroidUtils.checkNotNull(layoutCardFront.getData()) && layoutCardFront.getData().size() > 0) {
                idFrontUrl = layoutCardFront.getData().get(0);
            } else {
                idFrontUrl = "";
            }
            if (AndroidUtils.checkNotNull(layoutCardBack) && AndroidUtils.checkNotNull(layoutCardBack.getData()) && layoutCardBack.getData().size() > 0) {
                idBackUrl = layoutCardBack.getData().get(0);
            } else {
                idBackUrl = "";
            }
        }
        // Argument order matters to the presenter's signature. The lease value is the displayed
        // day text, not selectDeliverTime, so the presenter sees whatever the date view shows,
        // including its placeholder text.
        mPresenter.handleBtnAuth(isHIKVISION,facePhotoUrl,idBackUrl,idFrontUrl,etName.getText().toString(),etIdCard.getText().toString(),mSocialId, tvSelectedIdentify.getText().toString(),etMasterPhone.getText().toString(),etVerifyCode.getText().toString(), tvSelectDeliverStartDate.getText().toString());
    }

    @Override
    protected int getLayoutResId() {
        // Layout inflated by BaseTopBarActivity.
        return R.layout.activity_auth;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle(R.string.auth_title);
        //UI相关初始化工作
        mPresenter = new AuthPresenter<>();
        mPresenter.onAttach(this);
        // The device account is initialised only when DongSDKProxy reports it is not complete. It
        // uses the same proxy instance that onResume later registers.
        boolean isInit = DongSDKProxy.initCompleteDongAccount();
        if (!isInit) {//没有初始化动点设备,则进行初始化动点设备
            DongSDKProxy.initDongAccount(mDongAccountProxy);
        }
        // Holds the compression subscriptions and is disposed in onDestroy. The upload callbacks
        // test it for null, so the chain stops starting new compressions after destroy.
        mDisposable = new CompositeDisposable();
        // Wires the add, delete and preview actions of the three photo grids.
        initPhoto();
    }

    /**
     * 照片选择器
     * */
    private void initPhoto() {
        // The three delegates share one shape and differ only in their layout, their picker
        // wrapper and their preview request code.
        layoutMyPhoto.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                choiceMyPhotoWrapper();
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // Removing a photo then calling checkStatus turns the extracted path back into ""
                // once the grid is empty.
                layoutMyPhoto.removeItem(position);
                checkStatus();
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                // Previews the grid's current list, using it as both the preview set and the
                // selected set. The preview result replaces the grid's whole list through setData.
                Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(AuthActivity.this)
                        .previewPhotos(models) // 当前预览的图片路径集合
                        .selectedPhotos(models) // 当前已选中的图片路径集合
                        .maxChooseCount(layoutMyPhoto.getMaxItemCount()) // 图片选择张数的最大值
                        .currentPosition(position) // 当前预览图片的索引
                        .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                        .build();
                startActivityForResult(photoPickerPreviewIntent, REQUEST_CODE_PHOTO_PREVIEW_MY);
            }

            // Reordering is ignored here; checkStatus still reads index 0 whenever it next runs.
            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

            }
        });
        // Same flow as the face grid, using the card-front request codes.
        layoutCardFront.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                choiceCardFrontPhotoWrapper();
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                layoutCardFront.removeItem(position);
                checkStatus();
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(AuthActivity.this)
                        .previewPhotos(models) // 当前预览的图片路径集合
                        .selectedPhotos(models) // 当前已选中的图片路径集合
                        .maxChooseCount(layoutCardFront.getMaxItemCount()) // 图片选择张数的最大值
                        .currentPosition(position) // 当前预览图片的索引
                        .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                        .build();
                startActivityForResult(photoPickerPreviewIntent, REQUEST_CODE_PHOTO_PREVIEW_CARD_FRONT);
            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

            }
        });

        // Same flow as the face grid, using the card-back request codes.
        layoutCardBack.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
            @Override
            public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
                choiceCardBackPhotoWrapper();
            }

            @Override
            public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                layoutCardBack.removeItem(position);
                checkStatus();
            }

            @Override
            public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
                Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(AuthActivity.this)
                        .previewPhotos(models) // 当前预览的图片路径集合
                        .selectedPhotos(models) // 当前已选中的图片路径集合
                        .maxChooseCount(layoutCardBack.getMaxItemCount()) // 图片选择张数的最大值
                        .currentPosition(position) // 当前预览图片的索引
                        .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                        .build();
                startActivityForResult(photoPickerPreviewIntent, REQUEST_CODE_PHOTO_PREVIEW_CARD_BACK);
            }

            @Override
            public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

            }
        });
    }
    /**
     * EasyPermissions calls this method again once the permissions requested with this code are
     * granted, so the picker opens without a second tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER_CARD_BACK)
    private void choiceCardBackPhotoWrapper() {
        // Both storage write and camera must be granted before the picker can open, because it can
        // also take photos.
        String [] perms = new String[2];
        perms[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        perms[1] = Manifest.permission.CAMERA;
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos taken in the picker are stored in "PickerTakePhoto" under external storage.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "PickerTakePhoto");
            // Allows only the remaining slots to be chosen. For example, a grid with a maximum of
            // 3 that already holds 1 allows 2; a full grid allows 0.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照存放路径
                    .maxChooseCount(layoutCardBack.getMaxItemCount() - layoutCardBack.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO_CARD_BACK);
        } else {
            // The rationale text is shown before the system request, and a denial is reported to
            // onPermissionsDenied with this request code.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER_CARD_BACK, perms);
        }
    }

    /**
     * Face-photo picker, following the same permission flow and slot calculation as the card-back
     * wrapper.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER_MY)
    private void choiceMyPhotoWrapper() {
        String [] perms = new String[2];
        perms[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        perms[1] = Manifest.permission.CAMERA;
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "PickerTakePhoto");
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照存放路径
                    .maxChooseCount(layoutMyPhoto.getMaxItemCount() - layoutMyPhoto.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO_MY);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER_MY, perms);
        }
    }

    /**
     * Card-front picker, following the same permission flow and slot calculation as the card-back
     * wrapper.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER_CARD_FRONT)
    private void choiceCardFrontPhotoWrapper() {
        String [] perms = new String[2];
        perms[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        perms[1] = Manifest.permission.CAMERA;
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "PickerTakePhoto");
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照存放路径
                    .maxChooseCount(layoutCardFront.getMaxItemCount() - layoutCardFront.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO_CARD_FRONT);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER_CARD_FRONT, perms);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera permission code is handled here directly. Every other code is passed to
        // EasyPermissions so its callbacks and the @AfterPermissionGranted re-entry can run.
        if(requestCode == REQUEST_CODE_CAMERA_PERMISSION){
            // The toast appears only when at least two results came back and either the first or
            // the second was denied.
            if( (grantResults != null || grantResults.length >= 0) && grantResults.length >= 2 && (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED)){
                showToast("拍照权限被拒绝,请前往设置中打开");
            }
        }else{
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A toast is shown for the card-front and card-back permission codes; other codes get no
        // message here.
        if(requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER_CARD_FRONT || requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER_CARD_BACK){
            Toast.makeText(this,"您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void initData() {//显示已经认证过已经存在的用户姓名和身份
        // An already verified user sees the stored name and ID number locked. authSuccess
        // therefore saves these same values again.
        boolean isAuth = PreferenceUtils.getInstance(getApplicationContext()).isAuth();
        if (isAuth) {
            String realName = PreferenceUtils.getInstance(getApplicationContext()).getUserName();
            String idCard = PreferenceUtils.getInstance(getApplicationContext()).getIdCard();
            etName.setText(HMFUtils.getText(realName));
            etName.setEnabled(false);
            etIdCard.setText(HMFUtils.getText(idCard));
            etIdCard.setEnabled(false);
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    protected void onRightCLick(View view) {//头部右边的按钮

    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter, disposes pending compressions and cancels the countdown, so no
        // callback touches views after destroy.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the grids and selections unchanged.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_CODE_CHOOSE_PHOTO_MY:
                    if(layoutMyPhoto != null){
                        // Picker results are appended to the existing list, and checkStatus then
                        // refreshes the extracted path.
                        layoutMyPhoto.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
                        checkStatus();
                    }
                    break;
                case REQUEST_CODE_PHOTO_PREVIEW_MY:
                    if(layoutMyPhoto != null){
                        // Preview results replace the whole list, so photos deselected during
                        // preview are dropped from the grid.
                        layoutMyPhoto.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
                    }
                    break;
                case REQUEST_CODE_CHOOSE_PHOTO_CARD_FRONT:
                    if(layoutCardFront != null){
                        layoutCardFront.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
                        checkStatus();
                    }
                    break;
                case REQUEST_CODE_CHOOSE_PHOTO_CARD_BACK:
                    if(layoutCardBack != null){
                        layoutCardBack.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
                        checkStatus();
                    }
                    break;
                case REQUEST_CODE_PHOTO_PREVIEW_CARD_FRONT:
                    if(layoutCardFront != null){
                        layoutCardFront.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
                    }
                    break;
                case REQUEST_CODE_PHOTO_PREVIEW_CARD_BACK:
                    if(layoutCardBack != null){
                        layoutCardBack.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
                    }
                    break;
                case REQUEST_CODE_SELECT:
                    // The area result itself carries no data read here; the social id comes from
                    // preferences, and the address and room come from App.
                    PreferenceUtils sp = PreferenceUtils.getInstance(App.getInstance());
                    mSocialId = sp.getAuthSocialId();
                    tvArea.setVisibility(View.GONE);
                    // The shown text is the address and the room joined with no separator.
                    tvSelectedArea.setText(App.getInstance().getAddress() + App.getInstance().getRoom());
                    String supplier = App.getInstance().getSupplier();
                    // The supplier chooses isHIKVISION and whether the ID-card section is visible.
                    // checkStatus then runs again because the set of required inputs has changed.
                    if(HMFUtils.isHikDevices(supplier)){
                        isHIKVISION = true;
                        llIdCard.setVisibility(View.VISIBLE);
                    }else{
                        isHIKVISION = false;
                        llIdCard.setVisibility(View.GONE);
                    }
                    checkStatus();
                    break;
                case REQUEST_CODE_FACE://人脸识别返回数据
                    // faceData is kept even when imgPath is empty. Only a non-empty path replaces
                    // the face grid with that single image.
                    String imgPath = data.getStringExtra("imgPath");
                    faceData = data.getStringExtra("faceData");
                    if(!AndroidUtils.isEmpty(imgPath)) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(imgPath);
                        layoutMyPhoto.setData(list);
                        checkStatus();
                    }
                    break;
            }
        }
    }
    boolean fromRealNameAuthActivity;
    @Override
    public void authFailed() {
        start("/web/h5","url","file:///android_asset/approve_fail.html", -1);
        finish();
    }

    @Override
    public void authSuccess(int socialId,AuthBean authBean) {
        //1.保存用户姓名 和权限信息
        String name = etName.getText().toString();
        String idNum = etIdCard.getText().toString().trim();
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(getApplicationContext());
        preferenceUtils.setAuthSocialId(socialId);
        preferenceUtils.setAuthHomeArea(App.getInstance().getSocialName());
        preferenceUtils.setUserName(name);
        preferenceUtils.setIdCard(idNum);
        // The house count grows only when the status is CERTIFIED. For example, a stored count of
        // 2 becomes 3.
        int masterHouseAmount = preferenceUtils.getMasterHouseAmount();
        if (authBean != null && authBean.getData() != null && "CERTIFIED".equals(authBean.getData().getStatus())) {//认证通过了
            preferenceUtils.setAuth(true);
            preferenceUtils.setMasterHouseAmount(masterHouseAmount + 1);
        }
        // When the server returns a device account, it is saved as the login account and used to
        // log in through DongSDKProxy.
        if (authBean != null && authBean.getData() != null && !HMFUtils.isEmpty(authBean.getData().getGuanLinAccount())) {
            preferenceUtils.setLoginAccount(authBean.getData().getGuanLinAccount());
            DongSDKProxy.login(authBean.getData().getGuanLinAccount(), "YOUR_DONG_ACCOUNT_PASSWORD");
        }
        //海康威视设备且尚未认证通过时记录状态
        if(isHIKVISION){
            // Reached only when isHIKVISION is set and neither this result nor earlier data marked
            // the user as verified; in that case the hik state flag is recorded.
            if(!preferenceUtils.isAuth()){
                preferenceUtils.setHikState(true);
            }
        }
        finish();
    }

    /**
     * The same instance is passed to init, register and unregister, so onPause removes exactly the
     * callback that onResume added.
     */
    private LoginActivityDongAccountProxy mDongAccountProxy = new LoginActivityDongAccountProxy();
    /**
     * 倒计时
     * */
    private boolean isCountDown;
    /**
     * A 60-second countdown ticking once per second. The label shows whole seconds left; for
     * example, 59999 ms left shows "59s".
     */
    private CountDownTimer mTimer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnGetCode.setText(millisUntilFinished / 1000 +"s");
        }

        @Override
        public void onFinish() {
            // After the countdown, the button comes back only if the phone field has text, which
            // matches the rule in phoneChanged.
            isCountDown = false;
            btnGetCode.setText("获取验证码");
            btnStatus(etMasterPhone.getText().toString().length() > 0);
        }
    };
    @Override
    public void verifyCodeSuccess() {//验证码发送成功,禁用按钮
        // isCountDown makes phoneChanged keep the button disabled while the timer runs, even as
        // the phone text changes.
        isCountDown = true;
        mTimer.start();
        btnStatus(false);
    }
    @Override
    public void checkIdCardSuccess(boolean state) {//验证结果  true:已存在  false:不存在
        if(state) {//存在相同身份证
            PreferenceUtils.getInstance().setHikState(false);
            PreferenceUtils instance = PreferenceUtils.getInstance();
            mPresenter.syncUserInfo(instance.getUserId(),instance.getSocialMemberId());
        }else{
            if (isHIKVISION && mDisposable != null) {//不存在相同身份证
                //人脸照片压缩到100k以内再上传
                LuBanCompressPhotoUtils luBanCompressPhotoUtils = new LuBanCompressPhotoUtils();
                // The face photo is compressed in two stages: first LuBan, then CompressPhotoUtils
                // down to 100 KB. The result goes to uploadFacePhoto, whose answer arrives at
                // uploadFacePhotoSuccess. An empty LuBan result means no upload happens.
                luBanCompressPhotoUtils.CompressPhoto(this, facePhotoUrl, mDisposable, new LuBanCompressPhotoUtils.CompressCallBack() {
                    @Override
                    public void success(List<String> mList) {
                        if (mList != null && mList.size() > 0) {
                            CompressPhotoUtils compressPhotoUtils = new CompressPhotoUtils();
                            compressPhotoUtils.CompressPhoto(AuthActivity.this, AndroidUtils.getImgBitmap(mList.get(0)), 100 *1024, new CompressPhotoUtils.CompressSingleCallBack() {
                                @Override
                                public void success(String s) {
                                    mPresenter.uploadFacePhoto(s);
                                }
                            });
                        }
                    }
                });
            } else {
                submitInfo();
            }

        }
    }
    @Override
    public void switchBtnStatus(boolean isEnable) {
        // Called by the presenter after handleBtnAuth to set the commit button state.
        btnCommit.setEnabled(isEnable);
    }

    @Override
    public void verificationPhoneNumberSuccess() {//手机号通过后才能获取验证码
        //获取验证码
        String identifyType = "";
        // The identity 业主 requests the REGISTER code type, and every other identity requests
        // AUTHENTICATE_OTHER.
        if(tvSelectedIdentify.getText().equals("业主")){
            identifyType = "REGISTER";
        }else{
            identifyType = "AUTHENTICATE_OTHER";
        }
        mPresenter.getVerifyCode(etMasterPhone.getText().toString(),identifyType);
    }
    @Override
    public void uploadFacePhotoSuccess(ImagesUploaderResponseBean imagesUploaderResponseBean) {//成功后依次上传身份证正反面
        // Step two of the chain: the first returned server path becomes facePath, and then the
        // card front is compressed with LuBan only and uploaded.
        if(!AndroidUtils.checkListNull(imagesUploaderResponseBean.getData()) && mDisposable != null){
            facePath = imagesUploaderResponseBean.getData().get(0);
            //获取id Front
            LuBanCompressPhotoUtils luBanCompressPhotoUtils = new LuBanCompressPhotoUtils();
            luBanCompressPhotoUtils.CompressPhoto(this,idFrontUrl,mDisposable, new LuBanCompressPhotoUtils.CompressCallBack() {
                @Override
                public void success(List<String> mList) {
                    if(mList != null && mList.size() > 0){
                        mPresenter.uploadCardFront(mList.get(0));
                    }
                }
            });
        }
    }

    @Override
    public void uploadCardFrontSuccess(ImagesUploaderResponseBean imagesUploaderResponseBean) {
        // Step three: stores the front's server path, then compresses and uploads the back. The
        // answer arrives at uploadCardBackSuccess.
        if (!AndroidUtils.checkListNull(imagesUploaderResponseBean.getData()) && mDisposable != null) {
            idFrontPath = imagesUploaderResponseBean.getData().get(0);
            //获取id Back
            LuBanCompressPhotoUtils luBanCompressPhotoUtils = new LuBanCompressPhotoUtils();
            luBanCompressPhotoUtils.CompressPhoto(this, idBackUrl, mDisposable, new LuBanCompressPhotoUtils.CompressCallBack() {
                @Override
                public void success(List<String> mList) {
                    if (mList != null && mList.size() > 0) {
                        mPresenter.uploadCardBack(mList.get(0));
                    }
                }
            });
        }
    }
    @Override
    public void uploadCardBackSuccess(ImagesUploaderResponseBean imagesUploaderResponseBean) {
        // The last step: it stores the back's path and submits. No compression follows, so
        // mDisposable is not tested here.
        if (!AndroidUtils.checkListNull(imagesUploaderResponseBean.getData())) {
            idBackPath = imagesUploaderResponseBean.getData().get(0);
            submitInfo();
        }
    }

    @Override
    public void syncSuccess(SyncUserInfo syncUserInfo) {
        //1.设置认证成功  SP  房屋信息   smID
        PreferenceUtils instance = PreferenceUtils.getInstance(App.getInstance());
        App.getInstance().setSyncUserInfo(syncUserInfo);//缓存同步的用户信息
        SyncUserInfo.DataBean data = syncUserInfo.getData();
        if (!AndroidUtils.checkNull(data)) {
            List<Social> socialList = data.getSocial();
            instance.setAuth(HMFUtils.checkListNull(socialList) ? false : socialList.size() > 0 ? true : false);
            //用户自己的头像和性别信息
            if (AndroidUtils.checkNotNull(data.getUserInfo())) {
                instance.setSex(data.getUserInfo().getSex());
                instance.setAvatarUrl(data.getUserInfo().getPortrait());
            }
            List<SocialMember> socialMembers = data.getSocialMember();
            int socialID = 0;
            // The number of member records is stored as the house count; for example, 3 members
            // give a count of 3.
            if(socialMembers != null && socialMembers.size() > 0){
                //家庭成员数量即房屋数量
                instance.setMasterHouseAmount(socialMembers.size());
                //遇到空的成员时停止遍历
                for(int i=0;i<socialMembers.size() && !AndroidUtils.checkNull(socialMembers.get(i));i++){
                    // A member whose id differs from the stored one is skipped. The exception is
                    // the last element when no member id has been stored yet: its details are
                    // saved. For example, with stored id 0 and member ids [5, 7], member 7 is
                    // saved.
                    if (socialMembers.get(i).getId() != instance.getSocialMemberId()) {
                        if(i == socialMembers.size() - 1 && instance.getSocialMemberId() == 0){//遍历到最后一条且尚未保存过成员
                            //保存 socialId,name,idCard,id
                            socialID = socialMembers.get(i).getSocialId();
                            instance.setUserName(socialMembers.get(i).getName());
                            instance.setIdCard(socialMembers.get(i).getIdCardNumber());
                            instance.setSocialMemberId(socialMembers.get(i).getId());
                            instance.setUserRole(socialMembers.get(i).getRole());
                            instance.setDoorPassword(socialMembers.get(i).getPasswd());
                            instance.setHomeLocation(socialMembers.get(i).getLocation());
                            instance.setSocialBuilding(socialMembers.get(i).getSocialBuilding());
                            instance.setRoomId(socialMembers.get(i).getRoomId());
                        }
                        continue;
                    }else{//遍历到当前已保存的成员
                        //保存 socialId,name,idCard,id
                        socialID = socialMembers.get(i).getSocialId();
                        instance.setUserName(socialMembers.get(i).getName());
                        instance.setIdCard(socialMembers.get(i).getIdCardNumber());
                        instance.setSocialMemberId(socialMembers.get(i).getId());
                        instance.setUserRole(socialMembers.get(i).getRole());
                        instance.setDoorPassword(socialMembers.get(i).getPasswd());
                        instance.setHomeLocation(socialMembers.get(i).getLocation());
                        instance.setSocialBuilding(socialMembers.get(i).getSocialBuilding());
                        instance.setRoomId(socialMembers.get(i).getRoomId());
                        break;
                    }
                }
                //保存与所选成员社区id相符的社区信息
                if(HMFUtils.checkListNull(socialList)){
                    return;
                }
                for(int i=0;i<socialList.size();i++){
                    // Only the social entry whose id matches the chosen member's socialId fills
                    // the access, parking, elevator and contact preferences.
                    if(socialList.get(i) != null && socialID == socialList.get(i).getId()){
                        instance.setAuthSocialId(socialList.get(i).getId());
                        instance.setAuthHomeArea(socialList.get(i).getName());
                        // A missing control object is stored as "". HMFUtils.getText is applied to
                        // a name that is present.
                        instance.setAccessControlName(socialList.get(i).getAccessControl() == null ? "" : HMFUtils.getText(socialList.get(i).getAccessControl().getName()));
                        instance.setParkingLotName(socialList.get(i).getParkingLot() == null ? "" : HMFUtils.getText(socialList.get(i).getParkingLot().getName()));
                        instance.setElevatorControlName(socialList.get(i).getElevatorControl() == null ? "" : HMFUtils.getText(socialList.get(i).getElevatorControl().getName()));
                        instance.setServicePhone(socialList.get(i).getContact() != null ? socialList.get(i).getContact() : "");
                        break;
                    }
                }
            }else{//没有家庭成员的情况  需要置空
                // With no members at all, the stored house and member identity is reset to empty
                // or zero values.
                instance.setAuthHomeArea("");
                instance.setAuthSocialId(0);
                instance.setSocialMemberId(0);
                instance.setUserRole("");
                instance.setServicePhone("");
                instance.setMasterHouseAmount(0);
            }
            // Reached only when data is non-null, and also when members exist and the social list
            // is non-empty.
            showToast("检测到信息已存在，认证成功");
            finish();
        }
    }

    @Override
    public void networkError() {

    }

    private void submitInfo() {
        faceDataPath = faceData;
        // Without isHIKVISION, the face data and all three server paths are sent as "".
        if (!isHIKVISION) {//非海康威视设备不上传人脸和身份证照片
            faceDataPath = "";
            facePath = "";
            idBackPath = "";
            idFrontPath = "";
        }
        // A guest sends the current time as the lease start and the picked timestamp as the lease
        // end. For example, submitting on 1 May with 2024-10-01 picked sends those two values.
        // Other identities send "" for both.
        if (isGuest()) {
            deliverEndDate = selectDeliverTime;
            Date current = new Date();
            String currentString = DateUtils.formatDate(current,"yyyy-MM-dd HH:mm:ss");
            deliverStartDate = currentString;
        } else {
            deliverEndDate = "";
            deliverStartDate = "";
        }
        String name = etName.getText().toString().trim();
        String idNum = etIdCard.getText().toString().trim();
        etMasterPhone.getText().toString().trim();
        // The phone sent to authNotMaster is the one stored in preferences, not the text of the
        // phone field.
        String masterPhone = PreferenceUtils.getInstance(getApplicationContext()).getMasterPhone();
        etVerifyCode.getText().toString();
        String roomId = App.getInstance().getRoom();
        int socialBuildingId = App.getInstance().getSocialBuildingId();
        long userId = PreferenceUtils.getInstance(getApplicationContext()).getUserId();
        // 业主 submits with the fixed role "MASTER". Every other label is mapped by
        // HMFUtils.getRoleRelation and submitted with the stored master phone and the lease dates.
        if (isMaster()) {//业主认证
            mPresenter.authMaster(faceDataPath, facePath, idFrontPath, idBackPath, name, idNum, mSocialId, roomId, "MASTER", socialBuildingId, userId);
        } else {
            String identify = tvSelectedIdentify.getText().toString();
            mPresenter.authNotMaster(deliverStartDate,deliverEndDate,faceDataPath, facePath, idFrontPath, idBackPath, name, idNum, userId, mSocialId, HMFUtils.getRoleRelation(identify), roomId, masterPhone, socialBuildingId);
        }
    }

    /**
     * True only for an exact match with MASTER.
     */
    public boolean isMaster() {
        boolean isMaster = false;
        if (MASTER.equals(tvSelectedIdentify.getText().toString())) {
            isMaster = true;
        }
        return isMaster;
    }

    private void showDialog() {
        // Eleven labels are offered. Only 业主 and 租客 carry special handling elsewhere in this
        // class.
        ArrayList<String> aList = new ArrayList<>();
        aList.add("业主");
        aList.add("丈夫");
        aList.add("妻子");
        aList.add("父母");
        aList.add("子女");
        aList.add("哥哥");
        aList.add("弟弟");
        aList.add("姐姐");
        aList.add("妹妹");
        aList.add("租客");
        aList.add("其他");
        ChoiceIdentityDialog dialogs = ChoiceIdentityDialog.newInstance(aList);
        dialogs.show(getSupportFragmentManager(), AuthActivity.class.getCanonicalName());
        dialogs.setOnSureListener(new ChoiceIdentityDialog.OnSureListener() {
            @Override
            public void onSure(String content) {
                // Any identity other than 业主 needs a house chosen first; otherwise a toast appears
                // and the previous choice stays.
                if (!content.equals("业主") && mSocialId == 0) {
                    showToast("请先选择房屋");
                    return;
                }
                // Only 租客 shows the lease date row. Switching away from it hides the row but
                // leaves selectDeliverTime as it was.
                if (content.equals("租客")) {
                    llDeliverStartDate.setVisibility(View.VISIBLE);
                } else {
                    llDeliverStartDate.setVisibility(View.GONE);
                }
                tvIdentify.setVisibility(View.GONE);
                tvSelectedIdentify.setText(content);
                // The choice changes the required inputs and the code type, so the commit state is
                // re-evaluated.
                checkStatus();
            }
        });
    }
    /**
     * 获取验证码按钮状态
     * */
    private void btnStatus(boolean isEnable){
        // Enabling also restores the button label. Disabling leaves the label alone, so the
        // countdown text stays visible, and the text colour follows the state.
        if (isEnable)
            btnGetCode.setText("获取验证码");
        btnGetCode.setEnabled(isEnable);
        btnGetCode.setTextColor(getResources().getColor(isEnable ? R.color.white : R.color.black999));
    }
    /**
     * The account callback for DongSDKProxy. It is passed to initDongAccount and registered only
     * while this screen is resumed.
     */
    private class LoginActivityDongAccountProxy extends AbstractDongCallbackProxy.DongAccountCallbackImp {
        @Override
        public int onAuthenticate(InfoUser tInfo) {
            // A successful authentication stores the user info in DongConfiguration, requests push
            // setup and fetches the device list; 0 is returned to the SDK.
            DongConfiguration.mUserInfo = tInfo;
            LogUtils.i("LoginActivity.clazz--->>>onAuthenticate........tInfo:" + tInfo);
            DongSDKProxy.requestSetPushInfo(1);
            DongSDKProxy.requestGetDeviceListFromPlatform();
            return 0;
        }

        @Override
        public int onUserError(int nErrNo) {
            // Errors are logged with their number, and 0 is returned.
            LogUtils.i("LoginActivity.clazz--->>>onUserError........nErrNo:" + nErrNo);
            return 0;
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on every resume so that account events arrive only while this screen is
        // visible.
        DongSDKProxy.registerAccountCallback(mDongAccountProxy);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with onResume, so a paused screen receives no account callbacks.
        DongSDKProxy.unRegisterAccountCallback(mDongAccountProxy);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views and handlers annotated above become live only after this bind, and it runs
        // after super.onCreate.
        ButterKnife.bind(this);
    }
}
