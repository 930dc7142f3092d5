/*
 * Lets the user score a handled complaint with whole stars, a text remark and optional photos,
 * then submits them. initUi reads the advice id and portrait from the launching intent and
 * attaches the presenter. The top bar's right button checks the input, compresses the chosen
 * photos and passes the compressed paths to the presenter's comment call, and commentSuccess
 * closes the screen. Adding photos goes through a storage and camera permission check. Picker and
 * preview results return through onActivityResult, which either appends to the photo grid or
 * replaces it.
 */
package com.peldavik.hmfsocial.module.master;

import android.Manifest;
import android.content.Intent;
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
import butterknife.OnTextChanged;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.master.contract.ComplaintEvaluateContract;
import com.peldavik.hmfsocial.utils.CompressPhotoUtils;
import com.peldavik.hmfsocial.utils.GlideUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 投诉评价
 */

@Route(path = "/master/proposal/evaluate")
public class ComplaintEvaluateActivity extends BaseTopBarActivity implements
        BGASortableNinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks,ComplaintEvaluateContract.View{

    @BindView(R.id.et_feed)
    AppCompatEditText etFeed;
    @BindView(R.id.tv_input_amount)
    TextView tvInputAmount;
    @BindView(R.id.layout_select_photo)
    BGASortableNinePhotoLayout layoutSelectPhoto;
    @BindView(R.id.iv_manager)
    ImageView ivManager;
    @BindView(R.id.rtbRating)
    RatingBar rtbRating;

    /**
     * Three distinct codes let the permission result and the two activity results be told apart:
     * picker results append to the grid, while preview results replace it.
     */
    private static final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 0;
    private static final int REQUEST_CODE_CHOOSE_PHOTO = 1;
    private static final int REQUEST_CODE_PHOTO_PREVIEW = 2;

    private ComplaintEvaluatePresenter<ComplaintEvaluateActivity> mPresenter;

    /**
     * Comes from the "adviceId" intent extra and falls back to 0 when the extra is absent.
     */
    int mAdviceId;
    String mUserPortrait;
    @Override
    protected void onRightCLick(View view) {
        // A zero rating can only mean the bar was never touched, because the change listener
        // raises any change to at least one star.
        if (rtbRating.getRating()<=0){
            showToast("请给本次服务一次评分吧！");
            return;
        }
        // Counts the raw text, so input made only of spaces passes here but is sent as an empty
        // remark after trim.
        if (etFeed.getText().length()<=0){
            showToast("请给本次服务一次评价吧！");
            return;
        }
        final PreferenceUtils sp = PreferenceUtils.getInstance(this);
        // Compression reports back through a callback, so the submission happens only inside
        // success and not when this method returns.
        new CompressPhotoUtils().CompressPhoto(this, layoutSelectPhoto.getData(), new CompressPhotoUtils.CompressCallBack() {
            @Override
            public void success(List<String> files) {
                // mPresenter is cleared in onDestroy, so a compression that finishes after the
                // screen is gone submits nothing.
                if (mPresenter != null) {
                    // The listener keeps the rating whole, so the cast does not truncate; for
                    // example, 3.0 is sent as 3.
                    mPresenter.comment(mAdviceId,sp.getSocialMemberId(),(int)rtbRating.getRating(),
                            etFeed.getText().toString().trim(),files);
                }
            }
        });

    }
    @OnTextChanged(value = R.id.et_feed, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textChanged(CharSequence s, int start, int before, int count) {
        // Shows the current length against 200, for example "57/200". The 200 only appears in this
        // text and limits nothing here.
        tvInputAmount.setText(s.length() + "/" + 200);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_complaint_evaluate;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUi() {
        super.initUi();
        setTopBarTitle("评价");
        setRightText("提交");
        mAdviceId = getIntent().getIntExtra("adviceId",0);
        mUserPortrait = getIntent().getStringExtra("userPortrait");
        layoutSelectPhoto.setDelegate(this);
        rtbRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Snaps the bar to whole stars: 2.5 rounds to 3, and 0.4 rounds to 0, which is
                // raised to 1. The nested call then sets the value the bar already holds, so the
                // rating settles.
                int rat=Math.round(rating);
                if (rat==0){
                    rat = 1;
                }
                rtbRating.setRating(rat);
            }
        });
        // With an empty or missing portrait URL, the bundled default icon is shown instead of
        // loading it through Glide.
        if (!TextUtils.isEmpty(mUserPortrait)) {
            GlideUtil.loadHead(mContext,mUserPortrait,ivManager);
        }else {
            ivManager.setImageResource(R.mipmap.icon_user_portrait);
        }

        // Created after the views are set up and attached to this activity, so its request
        // callbacks can drive loading, toasts and commentSuccess here.
        mPresenter = new ComplaintEvaluatePresenter<>();
        mPresenter.onAttach(this);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void networkDisconnected() {

    }

    @Override
    public void networkError() {

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // The add tile goes through the permission wrapper rather than opening the picker
        // directly.
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        layoutSelectPhoto.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // The current list is passed both as the photos to preview and as the selected photos, so
        // anything deselected in the preview drops out when its result replaces the grid.
        Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models)
                .selectedPhotos(models)
                .maxChooseCount(layoutSelectPhoto.getMaxItemCount())
                .currentPosition(position)
                .isFromTakePhoto(false)
                .build();
        startActivityForResult(photoPickerPreviewIntent, REQUEST_CODE_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

    }
    /*********************************
     * 图片选择
     ******************************************/
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_PHOTO_PICKER)
    private void choicePhotoWrapper() {
        // Both permissions must be held; if either is missing, the whole request is made.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Photos taken with the camera are saved under a "PickerTakePhoto" folder at the root
            // of external storage.
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "PickerTakePhoto");
            Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir)
                    .maxChooseCount(layoutSelectPhoto.getMaxItemCount() - layoutSelectPhoto.getItemCount())
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build();
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            // If the user grants both permissions, the @AfterPermissionGranted annotation has
            // EasyPermissions call this method again with the same request code, and it then opens
            // the picker.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions so that it can rerun the annotated method or call
        // the callbacks below.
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

        // Cancelled or failed results are ignored, which leaves the grid unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
                if (layoutSelectPhoto != null) {
                    // Picker results are added after the existing photos; preview results below
                    // replace the whole list.
                    layoutSelectPhoto.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data));
                }
            } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
                if (layoutSelectPhoto != null) {
                    layoutSelectPhoto.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
                }
            }
        }
    }

    @Override
    public void commentSuccess() {
        // Called by the presenter only when the server reports code 0.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached and set to null, so the compression callback's null check skips a late
        // submission.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }
}
