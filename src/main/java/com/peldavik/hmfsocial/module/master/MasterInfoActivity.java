/*
 * Shows the signed-in user's avatar, name, gender and phone from PreferenceUtils, lets the user
 * change the avatar and gender, and sends every field through ChangeUserInfoPresenter when the
 * top-bar right button is tapped. An avatar change first passes a permission check, then goes
 * either through the camera and a crop screen or through the single-photo picker. onActivityResult
 * stores the new local path in mPhotoPath and raises both change flags. The save handler reads
 * those flags: with a new photo it compresses the file and sends the compressed path, otherwise it
 * sends an empty photo argument. On changeSuccess the flags are cleared, RongIM's user cache is
 * refreshed and setContent redraws the screen from stored values.
 */
package com.peldavik.hmfsocial.module.master;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.common.utils.UiTools;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.dialog.SelectSexDialog;
import com.peldavik.hmfsocial.module.master.contract.ChangeUserInfoContract;
import com.peldavik.hmfsocial.utils.CompressPhotoUtils;
import com.peldavik.hmfsocial.utils.GlideUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/master/info")
public class MasterInfoActivity extends BaseTopBarActivity
        implements ChangeUserInfoContract.View, EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0;
    private static final int REQUEST_CODE_PERMISSION_TAKE_PHOTO = 1;
    private static final int REQUEST_CODE_TAKE_PHOTO = 2;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 3;
    private static final int REQUEST_CODE_CROP = 4;
    @BindView(R.id.tv_name)
    SuperTextView tvName;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_gender)
    SuperTextView tvGender;
    @BindView(R.id.tv_phone)
    SuperTextView tvPhone;

    /**
     * The photo flag is only ever raised together with isMasterInfoChanged, so a photo change
     * always implies a general change. changeSuccess resets both flags together.
     */
    private boolean isMasterInfoPhotoChanged = false;
    private boolean isMasterInfoChanged = false;
    private ChangeUserInfoPresenter<MasterInfoActivity> mPresenter;
    private BGAPhotoHelper mPhotoHelper;
    /**
     * Holds the stored avatar URL after setContent, or a local file path after a crop or pick. It
     * is uploaded only when isMasterInfoPhotoChanged is true.
     */
    private String mPhotoPath;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_master_info;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle(R.string.master_info_title);
        setRightText("保存");
        setContent();

        // onDestroy detaches the presenter and nulls this field. The compress callback checks the
        // field for null because it may return after the screen has gone.
        mPresenter = new ChangeUserInfoPresenter<>();
        mPresenter.onAttach(this);
    }

    private void setContent() {
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(this);
        String sex = preferenceUtils.getSex();
        boolean isAuth = preferenceUtils.isAuth();
        String userName = preferenceUtils.getUserName();
        this.mPhotoPath = preferenceUtils.getAvatarUrl();
        // With no stored URL, an empty sex or "MALE" shows ic_man and any other value shows
        // ic_women. With a URL, GlideUtil loads the image instead.
        if (TextUtils.isEmpty(mPhotoPath)) {
            if (TextUtils.isEmpty(sex)) {
                ivAvatar.setImageResource(R.drawable.ic_man);
            } else {
                ivAvatar.setImageResource(sex.equals("MALE") ? R.drawable.ic_man : R.drawable.ic_women);
            }
        } else {
            GlideUtil.loadHead(getApplicationContext(), mPhotoPath, ivAvatar);
        }
        // Only authenticated users see their stored name, with a placeholder when it is empty.
        // Everyone else sees the unverified label.
        if (isAuth) {
            tvName.setRightString(TextUtils.isEmpty(userName) ? "暂无姓名" : userName);
        } else {
            tvName.setRightString("未认证");
        }
        // An empty stored sex leaves the gender row as it was: the layout default on the first
        // call, or the previous label when setContent runs again after a save.
        if (!TextUtils.isEmpty(sex))
            tvGender.setRightString(sex.equals("MALE") ? "男" : "女");
        tvPhone.setRightString(preferenceUtils.getMasterPhone());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void networkDisconnected() {

    }

    /**
     * Nothing is sent unless a change flag is set, and only the avatar and gender edits set one.
     */
    @Override
    protected void onRightCLick(View view) {
        if (!isMasterInfoChanged) {
            Toast.makeText(this, "您没有修改过信息", Toast.LENGTH_SHORT).show();
        } else {
            final String sex;
            // Sex comes from the row label: exactly "男" maps to "MALE", and anything else, an
            // empty label included, maps to "FEMALE".
            if (tvGender.getRightString().equals("男")) {
                sex = "MALE";
            } else {
                sex = "FEMALE";
            }
            PreferenceUtils preferenceUtils = PreferenceUtils.getInstance(this);
            final String phone = preferenceUtils.getMasterPhone();
            final String nickName = preferenceUtils.getNickName();
            final String password = preferenceUtils.getPassword();
            // The stored id is turned into text and parsed back. Integer.parseInt throws
            // NumberFormatException when that text is not a valid int.
            final int userId = Integer.parseInt(String.valueOf(preferenceUtils.getUserId()));
            // With a new photo, the update waits for CompressPhotoUtils' callback and sends the
            // compressed file path it receives rather than mPhotoPath.
            if (isMasterInfoPhotoChanged) {
                new CompressPhotoUtils().CompressPhoto(this, mPhotoPath, new CompressPhotoUtils.CompressSingleCallBack() {
                    @Override
                    public void success(String photoPath) {
                        if (mPresenter != null) {
                            mPresenter.changeUserInfo(userId, tvName.getRightString(), phone, password,
                                    "", "", nickName, "", sex, photoPath);
                        }
                    }
                });
            } else {
                // Without a photo change the last argument is an empty string. Phone, password and
                // nickname are resent unchanged from preferences.
                mPresenter.changeUserInfo(userId, tvName.getRightString(), phone, password, "", "",
                        nickName, "", sex, "");
            }
        }
    }

    @Override
    public void networkError() {

    }

    /**
     * One handler serves four views, but only the photo frame and the gender row act; taps on name
     * and phone fall through to a plain break.
     */
    @OnClick({R.id.fl_select_photo, R.id.tv_name, R.id.tv_gender, R.id.tv_phone})
    public void select(View view) {
        switch (view.getId()) {
            case R.id.fl_select_photo:
                final String[] items = {"拍照", "相册"};
                UiTools.showListDialog(MasterInfoActivity.this, 0, items,
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The branch compares the chosen label rather than the index, so the first
                        // item starts the camera flow and the other starts the picker.
                        if (items[which].equals("拍照")) {
                            takePhoto();
                        } else {
                            choicePhotoWrapper();
                        }
                    }
                });
                break;
            case R.id.tv_gender:
                SelectSexDialog dialog = SelectSexDialog.newInstance();
                dialog.show(getSupportFragmentManager(), SelectSexDialog.class.getCanonicalName());
                // A selection only updates the row label and the flag. Nothing is stored until the
                // save button runs.
                dialog.setOnSelectSexListener(new SelectSexDialog.OnSelectSexListener() {
                    @Override
                    public void onSelected(SelectSexDialog.Sex sex) {
                        tvGender.setRightString(sex == SelectSexDialog.Sex.MALE ? "男" : "女");
                        isMasterInfoChanged = true;
                    }
                });
                break;
            case R.id.tv_name:
                break;
            case R.id.tv_phone:
                break;
            default:
                break;
        }
    }

    /**
     * Public and annotated with code 1, so EasyPermissions calls it again once that request is
     * granted. Without the permissions it asks for them and returns. With them, it starts the
     * camera with result code 2, and any exception during setup shows a not-supported toast.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_TAKE_PHOTO)
    public void takePhoto() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            try {
                File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "take_photo");
                // Kept in a field because onActivityResult later needs this helper's camera and
                // crop file paths.
                mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
                startActivityForResult(mPhotoHelper.getTakePhotoIntent(), REQUEST_CODE_TAKE_PHOTO);
            } catch (Exception e) {
                BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
            }
        } else {
            EasyPermissions.requestPermissions(this, "请开起存储空间和相机权限，以正常使用拍照功能",
                    REQUEST_CODE_PERMISSION_TAKE_PHOTO, perms);
        }
    }

    /**
     * Same permission pattern under code 0. The picker allows one photo, starts with nothing
     * preselected and reports back under code 3.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .maxChooseCount(1)
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build();
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                    REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and reruns the method annotated with the matching code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, MasterInfoActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Both photo permission codes share one denial toast.
        if (requestCode == REQUEST_CODE_PERMISSION_TAKE_PHOTO || requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera success leads to a 200×200 crop, and crop success sets the avatar. A picked photo
        // sets the avatar directly, without a crop. A cancelled or failed crop deletes both
        // temporary files. A cancelled camera or picker does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                try {
                    // If no crop screen can be started, the captured file and the crop file are
                    // deleted and a toast is shown, so the avatar stays unchanged.
                    startActivityForResult(mPhotoHelper.getCropIntent(mPhotoHelper.getCameraFilePath(), 200, 200), REQUEST_CODE_CROP);
                } catch (Exception e) {
                    mPhotoHelper.deleteCameraFile();
                    mPhotoHelper.deleteCropFile();
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_crop);
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_CROP) {
                GlideUtil.loadHead(getApplicationContext(), mPhotoHelper.getCropFilePath(), ivAvatar);
                mPhotoPath = mPhotoHelper.getCropFilePath();
                isMasterInfoPhotoChanged = true;
                isMasterInfoChanged = true;
            }else if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                // Only the first path is used, which matches maxChooseCount(1).
                GlideUtil.loadHead(getApplicationContext(), photos.get(0), ivAvatar);
                mPhotoPath = photos.get(0);
                isMasterInfoPhotoChanged = true;
                isMasterInfoChanged = true;
            }
        } else if (requestCode == REQUEST_CODE_CROP) {
            mPhotoHelper.deleteCameraFile();
            mPhotoHelper.deleteCropFile();
        }
    }

    /**
     * The presenter calls this after an update succeeds. The chat cache is refreshed only when
     * both the stored chat id and the avatar URL are non-empty. Afterwards save shows "no changes"
     * until the next edit.
     */
    @Override
    public void changeSuccess() {
        showToast("修改成功");
        String userId = PreferenceUtils.getInstance(this).getRongCloudId();
        String userName = PreferenceUtils.getInstance(this).getUserName();
        String avatarUrl = PreferenceUtils.getInstance(this).getAvatarUrl();

        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(avatarUrl)) {
            UserInfo userInfo = new UserInfo(userId, userName, Uri.parse(avatarUrl));
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }

        this.isMasterInfoChanged = false;
        this.isMasterInfoPhotoChanged = false;
        // Reloads mPhotoPath from the stored avatar URL, replacing any local file path.
        setContent();
    }
}
