/*
 * Composes a text post with optional photos and a visibility choice, then submits it through a
 * presenter. Typing toggles the submit button and updates a counter, and the radio group sets
 * mSelectedType. Photos come from a picker launched once the storage and camera permissions are
 * held, and a preview screen can replace the whole selection; both results return through
 * onActivityResult, told apart by request code. On submit the photos are compressed first, and
 * only the compression callback passes the text, type and compressed paths to the presenter.
 * commitSuccess then closes the screen.
 */
package com.peldavik.hmfsocial.module.property;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.property.contract.PartySayAddContract;
import com.peldavik.hmfsocial.utils.CompressPhotoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/party/say/add")
public class PartySayAddActivity extends BaseTopBarActivity implements PartySayAddContract.View, BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.cb_public)
    RadioButton cbPublic;
    @BindView(R.id.cb_private)
    RadioButton cbPrivate;
    @BindView(R.id.rg_repair_category)
    RadioGroup rgRepairCategory;
    @BindView(R.id.et_repair)
    AppCompatEditText etRepair;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.btn_repair_ok)
    SuperButton btnRepairOk;
    /**
     * Set to 0 when the private button is checked and to 1 for any other checked id; it starts at
     * 0 until the group reports a change.
     */
    private int mSelectedType = 0;
    @BindView(R.id.layout_select_photo)
    BGASortableNinePhotoLayout layoutSelectPhoto;
    /**
     * These request codes tell the two activity results apart in onActivityResult and identify the
     * permission request in the EasyPermissions callbacks.
     */
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0;
    private PartySayAddPresenter<PartySayAddActivity> mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_party_say_add;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("说给党听");
        layoutSelectPhoto.setDelegate(this);
        mPresenter = new PartySayAddPresenter<>();
        // The presenter is attached here and detached in onDestroy, where it is also set to null
        // so that late callbacks skip it.
        mPresenter.onAttach(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        rgRepairCategory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than cb_private, including cb_public, maps to 1.
                if (checkedId == R.id.cb_private) {
                    mSelectedType = 0;
                } else {
                    mSelectedType = 1;
                }
            }
        });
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
    public void commitSuccess() {
        finish();
    }

    @OnTextChanged(value = R.id.et_repair, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textChanged(CharSequence s, int start, int before, int count) {
        // The button is enabled only when there is at least one character; the length counts the
        // raw text, before the trim applied on submit.
        if (s.length() > 0) {
            btnRepairOk.setEnabled(true);
        } else {
            btnRepairOk.setEnabled(false);
        }
        // Shows the current length against 500; for example, 12 characters gives "12/500".
        tvCount.setText(s.length()+"/500");
    }

    @OnClick({R.id.btn_repair_ok})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_repair_ok:
                // The content is trimmed at click time and captured as final, so edits made during
                // compression do not change what is sent.
                final String content = etRepair.getText().toString().trim();
                CompressPhotoUtils compressPhotoUtils = new CompressPhotoUtils();
                // The presenter is called only from the compression callback, and only while it is
                // still attached, so a screen destroyed in the meantime sends nothing.
                compressPhotoUtils.CompressPhoto(this, layoutSelectPhoto.getData(), new CompressPhotoUtils.CompressCallBack() {
                    @Override
                    public void success(List<String> list) {
                        if (AndroidUtils.checkNotNull(mPresenter)) {
                            mPresenter.getData(content, mSelectedType, list);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 选择照片
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Adding goes through the permission-checked wrapper rather than starting the picker
        // directly.
        choicePhotoWrapper();
    }

    /**
     * 删除照片
     */
    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Deleting removes the item from the layout only; the photo file itself is left alone.
        layoutSelectPhoto.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The preview opens with the current list as both the shown and the selected photos; its
        // result later replaces the whole list.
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
     * The annotation makes EasyPermissions call this method again once the permissions for this
     * request code are granted, so the picker opens without a second tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos taken with the camera are stored in a PickerTakePhoto directory at the
            // external storage root.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "PickerTakePhoto");
            // The picker's limit is the remaining capacity; for example, a layout holding at most
            // 9 items with 4 already chosen allows 5 more.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录，如果不传递该参数的话就没有拍照功能
                    .maxChooseCount(layoutSelectPhoto.getMaxItemCount() - layoutSelectPhoto.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // When the permissions are missing, they are requested with an explanation, and the
            // result comes back through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to EasyPermissions, which calls the granted or denied callbacks and
        // re-runs the annotated method on success.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denial for the photo-picker request shows the toast.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                if (layoutSelectPhoto != null) {
                    // Picker results are appended to the photos already chosen.
                    layoutSelectPhoto.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
                }
            } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
                if (layoutSelectPhoto != null) {
                    // Preview results replace the entire list, which keeps any removals made in
                    // the preview.
                    layoutSelectPhoto.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
                }
            }
        }
    }

    @Override
    public void networkError() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views, the click handler and the text watcher to this activity's
        // content after super.onCreate.
        ButterKnife.bind(this);
    }
}
