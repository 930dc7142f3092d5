/*
 * Screen where a user rates a repair identified by a bugfix id, writes a comment, attaches photos
 * and submits them. Text and rating changes both recompute whether the submit button is enabled,
 * which needs non-empty text and a rating above zero. Photos come from a picker or preview
 * activity started for a result behind a storage and camera permission check; picker results
 * extend the photo grid, preview results replace it. Submitting compresses the grid's photos and
 * hands everything to the presenter, which calls commentSuccess to close the screen. The presenter
 * is created and attached in initUi and detached in onDestroy.
 */
package com.peldavik.hmfsocial.module.repair;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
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
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.repair.contract.RepairCommentContract;
import com.peldavik.hmfsocial.utils.CompressPhotoUtils;
import com.peldavik.hmfsocial.utils.GlideUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/repair/comment")
public class RepairCommentActivity extends BaseTopBarActivity
        implements BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks, RepairCommentContract.View {
    /**
     * The three codes keep permission requests, picker results and preview results apart in
     * onPermissionsDenied and onActivityResult.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;

    @BindView(R.id.btn_feedback)
    SuperButton btnFeedback;
    @BindView(R.id.et_feed)
    AppCompatEditText etFeed;
    @BindView(R.id.tv_input_amount)
    TextView tvInputAmount;
    @BindView(R.id.iv_manager)
    ImageView ivManager;
    @BindView(R.id.rtbRating)
    RatingBar rtbRating;

    @OnTextChanged(value = {R.id.et_feed}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textChanged(CharSequence s, int start, int before, int count) {
        // Shows the current length against 200, e.g. 15 characters gives "15/200"; this line only
        // displays the count.
        tvInputAmount.setText(s.length() + "/200");
        // Both conditions must hold: text "ok" with a rating of 0 leaves the button disabled.
        btnFeedback.setEnabled((s.length() > 0 && rtbRating.getRating() > 0));
    }

    @BindView(R.id.layout_select_photo)
    BGASortableNinePhotoLayout layoutSelectPhoto;
    /**
     * Null before initUi and after onDestroy; callbacks check it before use because compression
     * can finish after the screen is gone.
     */
    private RepairCommentPresenter<RepairCommentActivity> mPresenter;
    /**
     * Identifies the repair being rated and is read from the launching intent in initUi.
     */
    int mBugfixId;

    @OnClick(R.id.btn_feedback)
    public void feedback() {
        // Fetched up front so the compression callback can read the member id when it runs.
        final PreferenceUtils sp = PreferenceUtils.getInstance(this);
        // The upload starts only from the success callback, using the path list the compressor
        // hands back rather than the grid's original paths.
        new CompressPhotoUtils().CompressPhoto(this, layoutSelectPhoto.getData(),
                new CompressPhotoUtils.CompressCallBack() {
                    @Override
                    public void success(List<String> list) {
                        if (AndroidUtils.checkNotNull(mPresenter)) {
                            // The float rating is cast to int and the comment text is trimmed
                            // before sending.
                            mPresenter.comment(sp.getSocialMemberId(), mBugfixId,
                                    (int) rtbRating.getRating(), etFeed.getText().toString().trim(), list);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repair_comment;
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("评价");
        layoutSelectPhoto.setDelegate(this);
        rtbRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Rounds to whole stars and forces at least one, e.g. 2.6 becomes 3 and 0.4
                // becomes 1, so the bar cannot rest at zero through this listener.
                int rate = Math.round(rating);
                if (rate == 0) rate = 1;
                rtbRating.setRating(rate);
                // Since the rating is at least 1 at this point, the button's state depends only on
                // whether the text is non-empty.
                btnFeedback.setEnabled((etFeed.getText().length() > 0 && rtbRating.getRating() > 0));
            }
        });
        // The presenter reports back through this activity as its view, so it must be attached
        // before any comment is sent.
        mPresenter = new RepairCommentPresenter<>();
        mPresenter.onAttach(this);
        // The extra is read as a long and narrowed to int; if it is absent the id is 0.
        mBugfixId = (int) getIntent().getLongExtra("bugfixId", 0);
        String portrait = PreferenceUtils.getInstance(App.getInstance()).getAvatarUrl();
        // A stored avatar URL is loaded as the head image; an empty or missing one falls back to a
        // bundled drawable.
        if (!TextUtils.isEmpty(portrait)) {
            GlideUtil.loadHead(mContext, portrait, ivManager);
        } else {
            ivManager.setImageResource(R.drawable.ic_man);
        }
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
        // Detaching stops the presenter from calling into a destroyed view, and nulling makes
        // later callbacks skip the upload.
        if (AndroidUtils.checkNotNull(mPresenter)) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    @Override
    protected void onRightCLick(View view) {

    }

    /**
     * 处理单击sortableNinePhotoLayout中的“加号”图片的事件
     * 通常是开始触发“选择图片”事件
     */
    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                        ArrayList<String> models) {
        // Goes through the permission wrapper, so the picker opens only once the permissions are
        // held.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                           String model, ArrayList<String> models) {
        // Removes only the grid entry at the tapped position; no result activity is involved.
        layoutSelectPhoto.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position,
                                     String model, ArrayList<String> models) {
        // The same list is passed as previewed and selected, so the user can deselect photos and
        // the result replaces the grid's data.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(layoutSelectPhoto.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build();
        // Handled in onActivityResult under REQUEST_CODE_PHOTO_PREVIEW.
        startActivityForResult(photoPickerPreviewIntent, REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition,
                                         int toPosition, ArrayList<String> models) {

    }


    /**
     * EasyPermissions runs this method again after the permissions for this request code are
     * granted, so a grant leads straight to the picker.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        String[] perms = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos taken with the camera are saved in this folder under external storage.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "PickerTakePhoto");
            // Allows only the remaining slots, e.g. a grid holding at most 9 with 4 photos allows
            // 5 more.
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(layoutSelectPhoto.getMaxItemCount() - layoutSelectPhoto.getItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // Without the permissions, a request with an explanation is shown and the result comes
            // back through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照",
                    REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    /**
     * 对权限申请的结果进行回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and
        // rerun the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a denial for the photo picker request shows a message; other request codes are
        // ignored.
        if (requestCode == REQUEST_CODE_PERMISSION_PHOTO_PICKER) {
            Toast.makeText(this, "您拒绝了「图片选择」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results leave the grid unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                // The grid may already be unbound when a result arrives, so it is checked first.
                if (layoutSelectPhoto != null) {
                    layoutSelectPhoto.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
                }
            } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
                if (layoutSelectPhoto != null) {
                    // Preview results replace the whole list, which applies any deselections made
                    // in the preview.
                    layoutSelectPhoto.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
                }
            }
        }
    }

    @Override
    public void networkError() {

    }

    @Override
    public void commentSuccess() {
        // Called by the presenter after the server accepts the comment; closing the screen ends
        // the flow.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields, text listener and click handler against this activity's
        // window views.
        ButterKnife.bind(this);
    }
}
