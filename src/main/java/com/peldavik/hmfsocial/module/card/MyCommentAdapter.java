/*
 * Fills one row of the user's comment list from a MyCommentBean.DataBean. The row shows dates,
 * post text, a "name:reply" line, collect, comment and like counts with their icons, and an
 * optional square-cropped image. The collect and like labels are registered as child clicks, so
 * the hosting fragment receives them through its OnItemChildClickListener.
 */
package com.peldavik.hmfsocial.module.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.utils.HMFUtils;

import jp.wasabeef.glide.transformations.CropSquareTransformation;

public class MyCommentAdapter extends BaseQuickAdapter<MyCommentBean.DataBean, BaseViewHolder> {

    public MyCommentAdapter() {
        // Every row inflates item_my_comment_message.
        super(R.layout.item_my_comment_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCommentBean.DataBean item) {
        helper.setText(R.id.tv_praise_date, AndroidUtils.getText(item.getDateCreated()))
                .setText(R.id.tv_date, AndroidUtils.getText(item.getForumDateCreated()))
                .setText(R.id.tv_content, AndroidUtils.getText(item.getForumDescription()))
                .addOnClickListener(R.id.tv_collection)
                .addOnClickListener(R.id.tv_praise);
        String text;
        // Without a reply the line is "user:comment". With a reply it is "user:reply//" followed
        // by the parent reply text when present, otherwise the comment text. For example, username
        // "A", reply "hi", no parent reply and comment "ok" give "A:hi//ok".
        if (item.getReply() == null){
            text = HMFUtils.getText(item.getUsername()) + ":"  + HMFUtils.getText(item.getCommentDescription());
        }else {
            if (item.getFatherReplyDescription() == null) {
                text = HMFUtils.getText(item.getUsername()) + ":" + item.getReply() + "//" + HMFUtils.getText(item.getCommentDescription());
            } else {
                text = HMFUtils.getText(item.getUsername()) + ":" + item.getReply() + "//" + HMFUtils.getText(item.getFatherReplyDescription());
            }
        }
        helper.setText(R.id.tv_praise_name,text);
        ImageView ivAvator = helper.getView(R.id.iv_manager);
        TextView tvCollection = helper.getView(R.id.tv_collection);
        TextView tvComment = helper.getView(R.id.tv_comment);
        TextView tvPraise = helper.getView(R.id.tv_praise);

        int collection = item.getCollectNumber();
        boolean collectFlag = item.isCollectFlag();
        int comment = item.getCommentNumber();
        int praise = item.getSnapNumber();
        boolean snapFlag = item.isSnapFlag();

        // A zero count shows a fixed label word instead of "0". For example, 0 collects shows the
        // label and 3 shows "3".
        if (collection == 0){
            tvCollection.setText("收藏");
        }else {
            tvCollection.setText(String.valueOf(collection));
        }
        // Rows are reused, so the icon is set in both branches. Otherwise a recycled row could
        // keep the filled "_on" icon from another item.
        if (!collectFlag){
            // The drawable goes in the first slot, which places it to the left of the text.
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_collection),null,null,null);
        }else {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_collection_on),null,null,null);
        }

        // The comment count gets the same zero-label rule but no icon switch.
        if (comment == 0){
            tvComment.setText("评论");
        }else {
            tvComment.setText(String.valueOf(comment));
        }

        if (praise == 0){
            tvPraise.setText("点赞");
        }else {
            tvPraise.setText(String.valueOf(praise));
        }

        // The like icon follows snapFlag, set in both branches for the same reuse reason as the
        // collect icon.
        if (!snapFlag){
            tvPraise.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_praise),null,null,null);
        }else {
            tvPraise.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_praise_on),null,null,null);
        }

        // Visibility is set both ways because rows are reused. The image shows only for a
        // non-empty images string; otherwise GONE collapses the space.
        if (!TextUtils.isEmpty(item.getImages())){
            ivAvator.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item.getImages())
                    .apply(RequestOptions.bitmapTransform(new CropSquareTransformation()))
                    .into(ivAvator);
        }else {
            ivAvator.setVisibility(View.GONE);
        }


    }
}
