/*
 * Lets the user write a forum post with a length counter, attach photos and publish it through
 * ForumCommitPresenter. Typing shows or hides the publish button. Pressing it compresses the
 * grid's photos and commits the trimmed text with the compressed paths. The grid's add cell checks
 * storage and camera permissions through EasyPermissions before opening the picker. Results from
 * the picker and the preview screen return through onActivityResult, which updates the grid and
 * its count label. On success a CommunityForumEvent is posted on EventBus and the activity closes.
 */
package com.peldavik.hmfsocial.module.community;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.community.bean.CommunityForumEvent;
import com.peldavik.hmfsocial.utils.CompressPhotoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 新增论坛
 */

@Route(path = "/forum/add")
public class ForumAddActivity extends BaseTopBarActivity implements ForumCommitContract.View, BGASortableNinePhotoLayout.Delegate,
        EasyPermissions.PermissionCallbacks {
    // 选择照片的请求码
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    // 预览照片的请求码
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;
    // 上传图片 请求权限码
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0;

    @BindView(R.id.et_forum)
    AppCompatEditText etForum;
    @BindView(R.id.et_number)
    TextView etNumber;
    @BindView(R.id.layout_select_photo)
    BGASortableNinePhotoLayout layoutSelectPhoto;
    @BindView(R.id.tv_select_photo_count)
    TextView tvSelectPhotoCount;

    private ForumCommitPresenter<ForumAddActivity> mPresenter;

    /**
     * Bound by ButterKnife.bind in onCreate, this runs on every edit of et_forum, including when
     * it is cleared.
     */
    @OnTextChanged(value = R.id.et_forum, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textChanged(CharSequence s, int start, int before, int count) {
        // The counter shows length/500, for example "12/500". The publish button appears only
        // while there is text. When the text is cleared, the counter shows "0/500".
        if (s.length()>0) {
            etNumber.setText(s.length()+"/500");
            setRightText("发布");
        }else{
            etNumber.setText(s.length()+"/500");
            hideRightText();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forum_add;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("发布帖子");
        // The activity receives the grid's add, delete, tap and reorder callbacks.
        layoutSelectPhoto.setDelegate(this);

        //初始化presenter
        mPresenter = new ForumCommitPresenter<>();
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
        // With the presenter set to null, a compression callback that arrives later skips the
        // commit.
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void onRightCLick(View v) {
        //压缩图片
        new CompressPhotoUtils().CompressPhoto(this, layoutSelectPhoto.getData(), new CompressPhotoUtils.CompressCallBack() {
            @Override
            public void success(List<String> photoPaths) {
                // The commit happens only in the compression success callback. It uses the trimmed
                // text and the paths that callback returns, not the grid's own paths.
                if (AndroidUtils.checkNotNull(mPresenter)) {
                    mPresenter.commit(etForum.getText().toString().trim(), photoPaths);
                }
            }
        });

    }

    @Override
    public void commitSuccess() {
        //通知更新
        CommunityForumEvent communityForumEvent= new CommunityForumEvent();
        // The event is posted on the default bus so its subscribers are told of the new post; the
        // activity then closes.
        communityForumEvent.setEventType(0);
        EventBus.getDefault().post(communityForumEvent);
        finish();
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Tapping the add cell goes through the permission check rather than opening the picker
        // directly.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        layoutSelectPhoto.removeItem(position);
        // The label is rebuilt from the grid's count after each removal, for example 已选择3张 after
        // one of four is deleted. The 9 in it is fixed text.
        tvSelectPhotoCount.setText("已选择" + layoutSelectPhoto.getItemCount() + "张（最多上传9张）");
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The current photos are passed both as the preview list and as the selected set, so the
        // preview opens at the tapped position with all of them chosen. Its result comes back
        // under REQUEST_CODE_PHOTO_PREVIEW.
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
     * EasyPermissions calls this method again once the REQUEST_CODE_PERMISSION_PHOTO_PICKER
     * request is granted, so the picker opens after the user allows access.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // 申请读写内存卡内容和相机权限
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos taken with the camera in the picker are saved under PickerTakePhoto in
            // external storage.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "PickerTakePhoto");

            // The picker may fill only the free slots: with a grid maximum of 9 and 4 photos held,
            // it allows 5. It starts with nothing preselected, so its result is appended rather
            // than merged.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(layoutSelectPhoto.getMaxItemCount() - layoutSelectPhoto.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // Without both permissions, the system request is made with this rationale, and the
            // outcome returns through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted,
        // onPermissionsDenied and the rerun of choicePhotoWrapper.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the photo picker request shows a denial toast.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave the grid untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                if (layoutSelectPhoto != null) {
                    // New picks are appended to the photos already in the grid, and the count
                    // label is refreshed.
                    layoutSelectPhoto.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
                    tvSelectPhotoCount.setText("已选择" + layoutSelectPhoto.getItemCount() + "张（最多上传9张）");
                }
            } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
                if (layoutSelectPhoto != null) {
                    // The preview result replaces the whole grid, because photos can be deselected
                    // there. tvSelectPhotoCount is updated to match.
                    layoutSelectPhoto.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
                    tvSelectPhotoCount.setText("已选择" + layoutSelectPhoto.getItemCount() + "张（最多上传9张）");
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
        // Binds the @BindView fields and the @OnTextChanged handler to this activity's views after
        // the base onCreate.
        ButterKnife.bind(this);
    }
}
