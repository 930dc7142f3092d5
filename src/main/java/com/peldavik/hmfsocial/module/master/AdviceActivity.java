/*
 * Collects written feedback with optional photos and submits it through FeedPresenter. Typing
 * updates a character counter and enables the submit button only while there is text. The photo
 * grid passes add, delete and tap events here; these open the photo picker (after runtime
 * permissions) or the preview screen, and onActivityResult merges what they return into the grid.
 * Submitting compresses the grid's photos and then sends the stored social ids, the trimmed text
 * and the compressed paths to mPresenter.feed. feedSuccess shows a dialog, and the activity
 * finishes when that dialog hides.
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
 * 意见反馈
 */
@Route(path = "/advice/advice")
public class AdviceActivity extends BaseTopBarActivity implements
        BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks, FeedContract.View {

    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;

    @BindView(R.id.et_feed)
    AppCompatEditText etFeed;
    @BindView(R.id.tv_input_amount)
    TextView tvInputAmount;
    @BindView(R.id.layout_select_photo)
    BGASortableNinePhotoLayout layoutSelectPhoto;
    @BindView(R.id.btn_feedback)
    Button btnFeedback;
    /**
     * Created and attached in initUi, detached and set to null in onDestroy; callers check it with
     * AndroidUtils.checkNotNull before using it.
     */
    private FeedPresenter<AdviceActivity> mPresenter;

    @OnTextChanged(value = R.id.et_feed, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the current length over 200; for example, 37 typed characters show
        // "37/200".
        tvInputAmount.setText(s.length() + "/200");
        boolean enable = s.length() > 0 ? true : false;
        // The button is enabled as soon as there is one character, and its background drawable is
        // swapped to match that state.
        btnFeedback.setEnabled(enable);
        btnFeedback.setBackgroundDrawable(enable ? getResources().getDrawable(R.drawable.bg_btn_gradient_color_select) :
                getResources().getDrawable(R.drawable.bg_btn_gray_conners));
    }

    @OnClick(R.id.btn_feedback)
    public void feedback() {
        // Both ids are read when the button is pressed and kept as finals, so the later
        // compression callback sends the values from that moment.
        final int socialId = PreferenceUtils.getInstance(getApplicationContext()).getAuthSocialId();
        final int socialMemberId = PreferenceUtils.getInstance(getApplicationContext()).getSocialMemberId();
        // Compression works on the grid's current photo paths. The presenter is called only from
        // success, with the compressed paths, and the feedback text is read at that later point.
        new CompressPhotoUtils().CompressPhoto(this, layoutSelectPhoto.getData(),
                new CompressPhotoUtils.CompressCallBack() {
                    @Override
                    public void success(List<String> images) {
                        // If the activity was destroyed while compression ran, mPresenter is null
                        // and nothing is sent.
                        if (AndroidUtils.checkNotNull(mPresenter)) {
                            mPresenter.feed(socialId, socialMemberId, etFeed.getText().toString().trim(), images);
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
        setTopBarTitle(R.string.advice_title);
        layoutSelectPhoto.setDelegate(this);
        etFeed.setHint(R.string.advice_content);
        // onAttach gives the presenter this view, so it can report back through feedSuccess and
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
        // Detaches before clearing, so the presenter stops referring to the destroyed activity.
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void onRightCLick(View rightView) {
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Adding a photo always goes through the permission check and never opens the picker
        // directly.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        layoutSelectPhoto.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The preview gets the whole current list, both as the photos to show and as the
        // selection, and starts at the tapped index; its result replaces the grid's data in
        // onActivityResult.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(layoutSelectPhoto.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false)
                .build();
        startActivityForResult(photoPickerPreviewIntent, REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
    }

    /**
     * With this annotation, EasyPermissions calls the method again once request 0 is granted, so
     * the picker opens without another tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 拍照后照片的存放目录
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "PickerTakePhoto");
            // The picker may choose only the free slots; for example, a maximum of 9 with 4 photos
            // already in the grid allows 5.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(layoutSelectPhoto.getMaxItemCount() - layoutSelectPhoto.getItemCount())
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build();
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // Without both permissions, the rationale text is shown and the request is made under
            // code 0; its result comes back through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                    REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions lets it call onPermissionsGranted or
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denied photo-picker request shows the toast.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, and the grid stays as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                if (layoutSelectPhoto != null) {
                    // Photos from the picker are added after the ones already in the grid.
                    layoutSelectPhoto.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
                }
            } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
                if (layoutSelectPhoto != null) {
                    // The preview's result replaces the whole list, because photos may have been
                    // deselected there.
                    layoutSelectPhoto.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
                }
            }
        }
    }

    @Override
    public void feedSuccess() {
        FeedSuccessDialog dialog = FeedSuccessDialog.newInstance(true, "提交成功");
        dialog.show(getSupportFragmentManager(), FeedSuccessDialog.class.getCanonicalName());
        // The activity closes only when the dialog hides, not when it is shown.
        dialog.setOnHideListener(new FeedSuccessDialog.OnHideListener() {
            @Override
            public void onHide() {
                AdviceActivity.this.finish();
            }
        });
    }

    @Override
    public void helpSuccess() {

    }

    @Override
    public void networkError() {

    }
}
