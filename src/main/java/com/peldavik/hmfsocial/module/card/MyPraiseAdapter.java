/*
 * Binds each item of the user's praise list to the item_my_praise_message layout. Each row shows a
 * title naming who gave the praise, two dates, the post text, counters for collect, comment and
 * praise, and an optional square image. Taps on the collect and praise counters are registered as
 * child clicks, so the hosting list's child-click listener receives them together with the row
 * position.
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

import jp.wasabeef.glide.transformations.CropSquareTransformation;

/**
 * <pre>
 * desc   : 我的点赞列表adapter
 * </pre>
 */
public class MyPraiseAdapter extends BaseQuickAdapter<MyPraiseBean.DataBean, BaseViewHolder> {

    /**
     * The layout id goes to the base adapter, which inflates it for every row.
     */
    public MyPraiseAdapter() {
        super(R.layout.item_my_praise_message);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           MyPraiseBean.DataBean item) {
        // With no comment text, the title is the name plus " 赞了你". With text, a user "A" and a
        // comment "nice" give "A 赞了你//nice".
        helper.setText(R.id.tv_praise_name, AndroidUtils.isEmpty(item.getCommentDescription())
                ? item.getUsername() + " 赞了你" :
                item.getUsername() + " 赞了你//" + item.getCommentDescription())
                .setText(R.id.tv_praise_date, AndroidUtils.getText(item.getDateCreated()))
                .setText(R.id.tv_date, AndroidUtils.getText(item.getForumDateCreated()))
                .setText(R.id.tv_content, AndroidUtils.getText(item.getDescription()))
                .addOnClickListener(R.id.tv_collection)
                .addOnClickListener(R.id.tv_praise);
        ImageView ivAvator = helper.getView(R.id.iv_manager);
        TextView tvCollection = helper.getView(R.id.tv_collection);
        TextView tvComment = helper.getView(R.id.tv_comment);
        TextView tvPraise = helper.getView(R.id.tv_praise);
        int collection = item.getCollectNumber();
        boolean collectFlag = item.isCollectFlag();
        int comment = item.getCommentNumber();
        int praise = item.getSnapNumber();
        boolean snapFlag = item.isSnapFlag();
        // A count of 0 shows the label text instead of a digit, so an empty counter reads as an
        // action; a count of 3 shows "3".
        if (collection == 0) {
            tvCollection.setText("收藏");
        } else {
            tvCollection.setText(String.valueOf(collection));
        }
        // The flag, not the count, picks the icon, so the highlighted icon shows whenever the flag
        // is set, whatever the number.
        if (!collectFlag) {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(
                    mContext.getResources().getDrawable(R.mipmap.ic_collection), null, null, null);
        } else {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(
                    mContext.getResources().getDrawable(R.mipmap.ic_collection_on), null, null, null);
        }
        // Comments have a count but no flag, so their icon stays as the layout sets it.
        if (comment == 0) {
            tvComment.setText("评论");
        } else {
            tvComment.setText(String.valueOf(comment));
        }
        if (praise == 0) {
            tvPraise.setText("点赞");
        } else {
            tvPraise.setText(String.valueOf(praise));
        }
        if (!snapFlag) {
            tvPraise.setCompoundDrawablesWithIntrinsicBounds(
                    mContext.getResources().getDrawable(R.mipmap.ic_praise), null, null, null);
        } else {
            tvPraise.setCompoundDrawablesWithIntrinsicBounds(
                    mContext.getResources().getDrawable(R.mipmap.ic_praise_on), null, null, null);
        }
        // Rows are recycled, so the image view is hidden explicitly when there is no image;
        // otherwise a picture from a previous row could stay visible.
        if (!TextUtils.isEmpty(item.getImages())) {
            ivAvator.setVisibility(View.VISIBLE);
            // CropSquareTransformation crops the loaded picture to a square before Glide shows it.
            Glide.with(mContext)
                    .load(item.getImages())
                    .apply(RequestOptions.bitmapTransform(new CropSquareTransformation()))
                    .into(ivAvator);
        } else {
            ivAvator.setVisibility(View.GONE);
        }
    }
}
