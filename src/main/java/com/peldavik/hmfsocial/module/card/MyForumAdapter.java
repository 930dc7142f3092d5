/*
 * Binds one MyForumBean.DataBean to an item_my_forum_message row: date, description,
 * collect/comment/praise counters, the on or off icon for collect and praise, and the first image
 * when there is one. The collect and praise text views are registered as child click targets, so
 * taps on them reach the host's item-child click listener while taps elsewhere go to the item
 * click listener.
 */
package com.peldavik.hmfsocial.module.card;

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

public class MyForumAdapter extends BaseQuickAdapter<MyForumBean.DataBean, BaseViewHolder> {

    public MyForumAdapter() {
        super(R.layout.item_my_forum_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyForumBean.DataBean item) {
        // Registering tv_collection and tv_praise as child click targets is what lets the fragment
        // tell collect and praise taps apart by view id.
        helper.setText(R.id.tv_date, item.getDateCreated())
                .setText(R.id.tv_content, item.getDescription())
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

        // A count of 0 shows a fixed word label instead of the digit; any other count, including
        // negatives, is shown as a number.
        if (collection == 0) {
            tvCollection.setText("收藏");
        } else {
            tvCollection.setText(String.valueOf(collection));
        }

        // The icon follows collectFlag only, independent of the count, so a row can show a count
        // with the off icon or the reverse.
        if (!collectFlag) {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_collection), null, null, null);
        } else {
            tvCollection.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_collection_on), null, null, null);
        }

        if (comment == 0) {
            tvComment.setText("评论");
        } else {
            tvComment.setText(String.valueOf(comment));
        }

        // Same rule as collect: 0 shows a fixed label, any other value shows the number, and the
        // icon below depends only on snapFlag.
        if (praise == 0) {
            tvPraise.setText("点赞");
        } else {
            tvPraise.setText(String.valueOf(praise));
        }

        if (!snapFlag) {
            tvPraise.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_praise), null, null, null);
        } else {
            tvPraise.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_praise_on), null, null, null);
        }

        // With no images the image view is hidden with GONE, so the row collapses rather than
        // keeping an empty square; since views are recycled, the VISIBLE branch must reset it.
        if (AndroidUtils.checkListNull(item.getImages())) {
            ivAvator.setVisibility(View.GONE);
        } else {
            ivAvator.setVisibility(View.VISIBLE);
            // Only the first image is loaded, cropped to a square by CropSquareTransformation; the
            // other images in the list are not shown.
            Glide.with(mContext).load(item.getImages().get(0))
                    .apply(RequestOptions.bitmapTransform(new CropSquareTransformation())).into(ivAvator);
        }

    }
}
