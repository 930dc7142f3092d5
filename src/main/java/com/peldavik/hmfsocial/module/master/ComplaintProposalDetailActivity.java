/*
 * Shows one complaint record. initUi reads the adviceId extra and attaches a fresh presenter,
 * initData asks that presenter to fetch the record, and the presenter hands the result back
 * through setAllAdvices. setAllAdvices fills the submitter header, the description and the photo
 * grid. Based on the status text, it then shows the handling section and either the evaluation
 * section or the evaluate button. The record it keeps in dataBean is what goEvaluate forwards to
 * ComplaintEvaluateActivity, onNewIntent reruns initUi so one instance can show another record,
 * and onDestroy detaches the presenter.
 */
package com.peldavik.hmfsocial.module.master;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.core.base.BaseTopBarActivity;
import com.peldavik.hmfsocial.module.master.bean.ComplaintAdvicesBean;
import com.peldavik.hmfsocial.module.master.contract.ComplaintProposalDetailContract;
import com.peldavik.hmfsocial.utils.GlideUtil;
import com.peldavik.hmfsocial.utils.HMFUtils;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/master/proposal/detail")
public class ComplaintProposalDetailActivity extends BaseTopBarActivity implements ComplaintProposalDetailContract.View {
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_photos)
    NineGridImageView rvPhotos;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.iv_property_photo)
    ImageView ivPropertyPhoto;
    @BindView(R.id.tv_property_name)
    TextView tvPropertyName;
    @BindView(R.id.tv_property_type)
    TextView tvPropertyType;
    @BindView(R.id.tv_property_time)
    TextView tvPropertyTime;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.rtbRating)
    RatingBar rtbRating;
    @BindView(R.id.tv_evaluate_time)
    TextView tvEvaluateTime;
    @BindView(R.id.tv_evaluate_content)
    TextView tvEvaluateContent;
    @BindView(R.id.ng_evaluate)
    NineGridImageView ngEvaluate;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.btn_evaluate)
    Button btnEvaluate;
    /**
     * Recreated on each initUi call, and detached and set to null in onDestroy.
     */
    private ComplaintProposalDetailPresenter<ComplaintProposalDetailActivity> mPresenter;
    @BindView(R.id.tv_property_result)
    TextView tvPropertyResult;


    /**
     * Record id taken from the "adviceId" intent extra. It is 0 when the extra is absent and is
     * sent to the server as it is.
     */
    int adviceId;

    @Override
    protected void initUi() {
        super.initUi();

        setTopBarTitle("投诉详情");
        adviceId = getIntent().getIntExtra("adviceId", 0);
        // initUi also runs from onNewIntent, so an earlier presenter is detached first rather than
        // left attached to this view.
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
        mPresenter = new ComplaintProposalDetailPresenter<>();
        mPresenter.onAttach(this);
    }

    @Override
    protected void onRightCLick(View v) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_complaint_proposal_detail;
    }

    @Override
    protected void initData() {
        mPresenter.getAllAdvices(adviceId);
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

    /**
     * Last record passed to setAllAdvices, and null until the first successful fetch. goEvaluate
     * reads its id and handler portrait.
     */
    ComplaintAdvicesBean.DataBean dataBean;

    @OnClick(R.id.btn_evaluate)
    public void goEvaluate() {
        // Passes the record id and the handler portrait to the evaluate screen, along with the
        // "type" extra copied from this activity's own intent (0 if absent). The screen is started
        // for a result under REQUEST_CODE.
        Intent intent = new Intent(this, ComplaintEvaluateActivity.class);
        intent.putExtra("adviceId", dataBean.getId());
        intent.putExtra("userPortrait", dataBean.getUserPortrait());
        intent.putExtra("type", getIntent().getIntExtra("type", 0));
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Builds a new adapter on each call, and setAllAdvices gives one to the complaint grid and
     * another to the evaluation grid. Each cell loads its URL with Glide, and a tap opens the
     * photo preview over the whole list, starting at the tapped index.
     */
    public NineGridImageViewAdapter<String> getAdapter() {
        return new NineGridImageViewAdapter<String>() {
            @Override
            protected ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }

            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                Glide.with(mContext).load(s).into(imageView);
            }

            @Override
            protected void onItemImageClick(Context context, int index, List<String> list) {
                //打开图片预览界面
                ArrayList<String> list1 = new ArrayList<>(list);
                // The list is copied into an ArrayList for the preview builder. index picks the
                // photo shown first, so tapping the third cell opens the preview at index 2.
                Intent photoPickerPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(mContext)
                        .previewPhotos(list1)
                        .currentPosition(index)    // 当前预览图片的索引
                        .build();
                mContext.startActivity(photoPickerPreviewIntent);
            }
        };
    }

    /**
     * Fills the screen from a fetched record; a null bean or null data leaves every view
     * unchanged.
     */
    @Override
    public void setAllAdvices(ComplaintAdvicesBean complaintAdvicesBean) {
        if (complaintAdvicesBean != null && complaintAdvicesBean.getData() != null) {
            // Any exception while filling, for example from a null status string, ends the method
            // quietly. Views set before that point keep their new values, and the rest keep their
            // previous content.
            try {
                dataBean = complaintAdvicesBean.getData();
                String url = dataBean.getPortrait();
                if (!TextUtils.isEmpty(url)) {
                    GlideUtil.loadHead(mContext, url, ivPhoto);
                } else {
                    ivPhoto.setImageResource(R.drawable.ic_man);
                }
                tvUsername.setText(HMFUtils.getText(dataBean.getName()));
                // Only the exact status "未处置" gives type 1. Every other status, "已评价" included,
                // gives type 2 and so shows the handling section.
                int type;//1 未处置 2 已处置
                if (dataBean.getStatus().equals("未处置")) {
                    type = 1;//未处置
                } else {
                    type = 2;
                }
                tvType.setText(HMFUtils.getText(dataBean.getStatus()));
                // Timestamps are reformatted from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd HH:mm",
                // dropping the seconds. An empty or null date leaves the previous text.
                if (!TextUtils.isEmpty(dataBean.getDateCreated())) {
                    tvTime.setText(HMFUtils.getText(DateUtils.formatDate(dataBean.getDateCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")));
                }
                tvContent.setText(HMFUtils.getText(dataBean.getDescription()));
                rvPhotos.setAdapter(getAdapter());
                rvPhotos.setImagesData(dataBean.getFileName());
                // Type 1 hides the handling section, the evaluation section and the evaluate
                // button.
                if (type == 1) {
                    llEvaluate.setVisibility(View.GONE);
                    llResult.setVisibility(View.GONE);
                    btnEvaluate.setVisibility(View.GONE);
                } else {
                    String url1 = dataBean.getUserPortrait();
                    llResult.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(url1)) {
                        GlideUtil.loadHead(mContext, url1, ivPropertyPhoto);
                    } else {
                        ivPropertyPhoto.setImageResource(R.mipmap.icon_user_portrait);
                    }
                    tvPropertyName.setText(HMFUtils.getText(dataBean.getUserName()));
                    // The label gains a second part when the record reports a callback.
                    tvPropertyType.setText(dataBean.isCallBack() ? "已处理   已回访" : "已处理");
                    // Null or empty remarks fall back to a fixed default sentence.
                    tvPropertyResult.setText(dataBean.getRemarks() != null && !dataBean.getRemarks().equals("") ? dataBean.getRemarks() : "已处理完成并告知业主");

                    if (!TextUtils.isEmpty(dataBean.getHandleDate()))
                        tvPropertyTime.setText(HMFUtils.getText(DateUtils.formatDate(dataBean.getHandleDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")));

                    // An evaluated record shows its content, photos, stars and time and hides the
                    // button. Any other handled status hides the evaluation section and shows the
                    // button instead.
                    if (dataBean.getStatus().equals("已评价")) {
                        llEvaluate.setVisibility(View.VISIBLE);
                        tvEvaluateContent.setText(HMFUtils.getText(dataBean.getEvaluateContent()));
                        ngEvaluate.setAdapter(getAdapter());
                        ngEvaluate.setImagesData(dataBean.getEvaluateImages());

                        // Stars are capped at 5 and used as both the star count and the rating, so
                        // 7 shows 5 of 5 and 3 shows 3 of 3.
                        rtbRating.setNumStars(dataBean.getEvaluateStar() > 5 ? 5 : dataBean.getEvaluateStar());
                        rtbRating.setRating(dataBean.getEvaluateStar() > 5 ? 5 : dataBean.getEvaluateStar());
                        btnEvaluate.setVisibility(View.GONE);
                        if (dataBean.getEvaluateDate() != null && !dataBean.getEvaluateDate().equals("")) {
                            tvEvaluateTime.setText(HMFUtils.getText(DateUtils.formatDate(dataBean.getEvaluateDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")));
                        }
                    } else {
                        btnEvaluate.setVisibility(View.VISIBLE);
                        llEvaluate.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Reuses this instance. Replacing the intent lets initUi reread adviceId, and the initData of
     * the onResume that follows loads that record.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches and clears the presenter; the null check makes a repeated call do nothing.
        if (mPresenter != null) {
            mPresenter.onDetach();
            mPresenter = null;
        }
    }

    /**
     * Request code used when goEvaluate starts the evaluate screen.
     */
    private static final int REQUEST_CODE = 101;
}
