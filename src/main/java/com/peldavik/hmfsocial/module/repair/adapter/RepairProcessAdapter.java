/*
 * Renders each step of a repair's processing history as a timeline row with a status label, a
 * description, a time, the handler's avatar and a grid of photos. convert maps the server status
 * code to a label and in several cases rewrites the item's description. For the in-progress step
 * it makes the trailing phone number tappable. The first and last rows drop the line above or
 * below their dot. One shared image-grid adapter loads the thumbnails and opens a full-screen
 * preview on tap.
 */
package com.peldavik.hmfsocial.module.repair.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.repair.bean.BugfixDetail;
import com.peldavik.hmfsocial.utils.GlideUtil;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class RepairProcessAdapter extends BaseQuickAdapter<BugfixDetail.DataBean.BugfixProcessBean, BaseViewHolder> {
    public RepairProcessAdapter() {
        super(R.layout.item_process_message);
    }

    /**
     * Shared by every row's image grid. It keeps no per-row state, since each call gets its own
     * image list.
     */
    private NineGridImageViewAdapter<String> mAdapter = new NineGridImageViewAdapter<String>() {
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
            // The list is copied into a new ArrayList for the preview builder; index is the tapped
            // photo.
            ArrayList<String> model = new ArrayList<>(list);
            Intent photoPickerPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(mContext)
                    .previewPhotos(model) // 当前预览的图片路径集合
                    .currentPosition(index) // 当前预览图片的索引
                    .build();
            mContext.startActivity(photoPickerPreviewIntent);
        }
    };

    @Override
    protected void convert(BaseViewHolder helper, BugfixDetail.DataBean.BugfixProcessBean item) {
        String status = item.getProcessStatus();
        int index = helper.getLayoutPosition();
        // Rows are recycled, so both timeline lines, the dot image and the rating bar are reset
        // before the position-based changes.
        helper.getView(R.id.tv_process_on).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_process_off).setVisibility(View.VISIBLE);
        ((ImageView) helper.getView(R.id.iv_process_off)).setImageResource(R.drawable.bg_process_dot);
        // Position 0 is the top of the timeline: it has no line above and uses a distinct dot.
        if (index == 0) {
            helper.getView(R.id.tv_process_on).setVisibility(View.INVISIBLE);
            ((ImageView) helper.getView(R.id.iv_process_off)).setImageResource(R.drawable.ic_process_bg);
        }
        // The last row has no line below, and GONE also frees that line's space.
        if (index == getItemCount() - 1) {
            helper.getView(R.id.tv_process_off).setVisibility(View.GONE);
        }
        // Codes not listed keep their raw value as the label.
        helper.getView(R.id.rtbRating).setVisibility(View.GONE);
        // A null status is matched as an empty string. Descriptions set in this switch are written
        // into the item itself, so they stay on it when the row is bound again.
        switch (status == null ? "" : status) {
            case "PROCESSED":
                status = "已处理";
                // A server description for a processed step is kept; the default text only fills
                // an empty one.
                if (TextUtils.isEmpty(item.getProcessDescription())) {
                    item.setProcessDescription("您提交的报修已处理完毕，希望您满意，" +
                            "\n" +
                            "祝您生活愉快。");
                }
                break;

            case "HANDLING":
                status = "处理中";
                // The description ends with the handler's phone number, and the clickable span
                // below relies on that.
                item.setProcessDescription("工作人员" + item.getUserName() + "将对此次报修进行处理，" +
                        "\n" +
                        "联系电话：" + item.getUserPhoneNumber());
                break;

            case "ASSIGNED":
                status = "已分配";
                break;

            case "ARRANGING":
                status = "已接单";
                item.setProcessDescription("工作人员已接单，正在安排服务人员。");
                break;

            case "REJECT":
                status = "已驳回";
                item.setProcessDescription("经核实，此报修不属实。");
                break;

            case "UNCONFIRMED":
                status = "待处理";
                item.setProcessDescription("报修已经提交，核实中。");
                break;

            case "EVALUATE":
                status = "已评价";
                RatingBar ratingBar = helper.getView(R.id.rtbRating);
                ratingBar.setVisibility(View.VISIBLE);
                // The star count and the rating both come from evaluateStar, so every shown star
                // is filled; for example, 4 gives four filled stars.
                ratingBar.setNumStars(item.getEvaluateStar());
                ratingBar.setRating(item.getEvaluateStar());
                break;
        }

        final String url=item.getProcessDescription();
        SpannableString spannableString=new SpannableString(url);
        // Matches only the label set by the HANDLING case. The span covers the last 11 characters
        // of the description and dials the item's phone number on tap.
        if("处理中".equals(status)){
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    String phone = item.getUserPhoneNumber();
                    AndroidUtils.jumpPhone(mContext, phone);
                }
            };
            spannableString.setSpan(clickableSpan, url.length() - 11,url.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        TextView tv_content = helper.getView(R.id.tv_content);
        String time = item.getProcessDateCreated();
        tv_content.setText(spannableString);
        // LinkMovementMethod lets the clickable span receive taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        // The date shown drops the last three characters of the creation time string, so that
        // string must be at least three characters long.
        helper.setText(R.id.tv_status, status)
                .setText(R.id.tv_date, time.substring(0, time.length() - 3));
        String headPortrait = item.getPortrait();
        ImageView ivAvator = helper.getView(R.id.iv_manager);
        NineGridImageView nineGridImageView=helper.getView(R.id.rv_photos);
        nineGridImageView.setAdapter(mAdapter);
        nineGridImageView.setImagesData(item.getProcessImages());
        // Rows without a portrait URL fall back to the default head image.
        if (!TextUtils.isEmpty(headPortrait)) {
            GlideUtil.loadHead(mContext, headPortrait, ivAvator);
        } else {
            ivAvator.setImageResource(R.drawable.ic_man);
        }
    }
}
