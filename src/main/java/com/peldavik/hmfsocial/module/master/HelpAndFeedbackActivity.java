/*
 * Collects a feedback text and up to the layout's maximum number of photos, then submits them
 * through a presenter. Typing updates a character counter and enables the submit button only for
 * non-empty text. Photos are added through a picker that first needs storage and camera permission
 * via EasyPermissions, and are reordered or trimmed through a preview screen whose results come
 * back in onActivityResult. On submit, the chosen photo paths are compressed first, and the
 * compressed list is passed with the user and social ids to the presenter. The presenter reports
 * back through feedSuccess or helpSuccess, and either one shows a dialog that finishes the
 * activity when it hides.
 */
package com.peldavik.hmfsocial.module.master;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.master.contract.FeedContract;
import com.peldavik.hmfsocial.utils.CompressPhotoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 反馈页
 */
@Route(path = "/master/feed")
public class HelpAndFeedbackActivity extends BaseTopBarActivity
        implements BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks, FeedContract.View {

    /**
     * Created and attached in initUi and detached and cleared in onDestroy, so callers check it
     * for null before use.
     */
    private FeedPresenter<HelpAndFeedbackActivity> mPresenter;

    @BindView(R.id.et_feed)
    AppCompatEditText etFeed;
    @BindView(R.id.tv_input_amount)
    TextView tvInputAmount;
    @BindView(R.id.layout_select_photo)
    BGASortableNinePhotoLayout layoutSelectPhoto;

    @BindView(R.id.btn_feedback)
    Button btnFeedback;

    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;



    @OnTextChanged(value = R.id.et_feed, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textChanged(CharSequence s, int start, int before, int count) {
        // The counter always shows 200 as the total. Typing "abc" shows "3/200"; this method does
        // not cut the text at that length.
        tvInputAmount.setText(s.length() + "/" + 200);
        // The untrimmed length is checked, so text made only of spaces still enables the button
        // even though feedback submits the trimmed text.
        boolean isEnable = s.length() > 0;
        btnFeedback.setEnabled(isEnable);
        btnFeedback.setBackgroundDrawable(isEnable ? getResources().getDrawable(R.drawable.bg_btn_gradient_color_select) : getResources().getDrawable(R.drawable.bg_btn_gray_conners));
    }

    @OnClick({R.id.btn_feedback})
    public void feedback() {
        // The stored user id is turned into text and parsed, so a value that is not a plain
        // integer makes parseInt throw NumberFormatException here.
        final int userId = Integer.parseInt(String.valueOf(PreferenceUtils.getInstance(getApplicationContext()).getUserId()));
        final int socialId = PreferenceUtils.getInstance(getApplicationContext()).getInt("social_id");
        // The presenter is only called from the compression success callback, so nothing is sent
        // until compression of every picked path has finished.
        new CompressPhotoUtils().CompressPhoto(this,layoutSelectPhoto.getData(),new CompressPhotoUtils.CompressCallBack(){
            @Override
            public void success(List<String> list) {
                // Compression can finish after onDestroy has cleared the presenter, and this check
                // then drops the request.
                if (AndroidUtils.checkNotNull(mPresenter)) {
                    mPresenter.help(userId,socialId,etFeed.getText().toString().trim(), list);
                }
            }
        });
    }



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_help_and_feedback;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle(R.string.feed_title);
        layoutSelectPhoto.setDelegate(this);
        etFeed.setHint(R.string.feed_content);

        // The activity attaches itself so the presenter can call back feedSuccess, helpSuccess or
        // networkError.
        mPresenter = new FeedPresenter<>();
        mPresenter.onAttach(this);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void onRightCLick(View view) {

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes only the tapped cell from the grid; any copy already sent to a picker is not
        // affected.
        layoutSelectPhoto.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The full current list is passed as both preview and selection, so unticking a photo in
        // the preview removes it when the result replaces the grid data.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(layoutSelectPhoto.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        startActivityForResult(photoPickerPreviewIntent, REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }


    /**
     * EasyPermissions calls this method again by itself once request code 0 is fully granted, so
     * the picker opens without a second tap on the add cell.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "PickerTakePhoto");

            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照发存放路径
                    .maxChooseCount(layoutSelectPhoto.getMaxItemCount() - layoutSelectPhoto.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and re-runs the annotated choicePhotoWrapper.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker and preview screens leave the grid unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            // The binding sets this field to null on unbind, so a late result cannot reach a
            // released view.
            if (layoutSelectPhoto != null){
                // Appends the newly picked paths after the ones already in the grid.
                layoutSelectPhoto.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
            }
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            if (layoutSelectPhoto != null){
                // Replaces the whole list, since the preview returns the complete selection the
                // user kept.
                layoutSelectPhoto.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
            }
        }
    }

    @Override
    public void feedSuccess() {
        // helpSuccess below behaves the same way. The dialog finishes the activity only when it is
        // hidden, not when it is shown.
        final FeedSuccessDialog dialog = FeedSuccessDialog.newInstance(true, "提交成功");
        dialog.show(getSupportFragmentManager(), FeedSuccessDialog.class.getCanonicalName());
        dialog.setOnHideListener(new FeedSuccessDialog.OnHideListener() {
            @Override
            public void onHide() {
                finish();
            }
        });
    }

    @Override
    public void helpSuccess() {
        final FeedSuccessDialog dialog = FeedSuccessDialog.newInstance(true, "提交成功");
        dialog.show(getSupportFragmentManager(), FeedSuccessDialog.class.getCanonicalName());
        dialog.setOnHideListener(new FeedSuccessDialog.OnHideListener() {
            @Override
            public void onHide() {
                finish();
            }
        });
    }

    @Override
    public void networkError() {

    }
}
