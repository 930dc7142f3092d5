/*
 * Renders one row per favourited post: the date, the description, an optional square-cropped image
 * and counters for favourites, comments and likes. Each counter shows a word label at zero and the
 * number otherwise. The favourite and like flags pick filled or plain icons. Only the favourite
 * and like views are registered for child clicks.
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

import jp.wasabeef.glide.transformations.CropSquareTransformation;

/**
 * 我的收藏 adapter
 */

public class MyCollectionAdapter extends BaseQuickAdapter<MyCollectionBean.DataBean, BaseViewHolder> {
    public MyCollectionAdapter() {
        super(R.layout.item_my_forum_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectionBean.DataBean item) {

        helper.setText(R.id.tv_date, item.getDateCreated())
                .setText(R.id.tv_content, item.getDescription())
                .addOnClickListener(R.id.tv_collection)
                .addOnClickListener(R.id.tv_praise)
        ;
        ImageView ivAvator = helper.getView(R.id.iv_manager);
        TextView mCollection = helper.getView(R.id.tv_collection);
        TextView mComment = helper.getView(R.id.tv_comment);
        TextView mPraise = helper.getView(R.id.tv_praise);
        int collectionN = item.getCollectNumber();
        boolean collectionB = item.isCollectFlag();
        int commentN = item.getCommentNumber();
        int praiseN = item.getSnapNumber();
        boolean praiseB = item.isSnapFlag();
        // For example, collectNumber 0 shows 收藏 and 12 shows "12". The icon below depends only on
        // the flag, not on the count.
        if (collectionN == 0) {
            mCollection.setText("收藏");
        } else {
            mCollection.setText(String.valueOf(collectionN));
        }
        if (!collectionB) {
            mCollection.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_collection), null, null, null);

        } else {
            mCollection.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_collection_on), null, null, null);
        }
        // Comments get a count label but no icon change and no click listener.
        if (commentN == 0) {
            mComment.setText("评论");
        } else {
            mComment.setText(String.valueOf(commentN));
        }
        if (praiseN == 0) {
            mPraise.setText("点赞");
        } else {
            mPraise.setText(String.valueOf(praiseN));
        }
        if (!praiseB) {
            mPraise.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_praise), null, null, null);
        } else {
            mPraise.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.ic_praise_on), null, null, null);
        }
        // A null or empty images string hides the image. Otherwise the whole string is handed to
        // Glide as one source.
        if (!TextUtils.isEmpty(item.getImages())) {
            ivAvator.setVisibility(View.VISIBLE);
            // CropSquareTransformation crops the bitmap to a square before it is shown.
            RequestOptions options = RequestOptions.bitmapTransform(new CropSquareTransformation());
            Glide.with(mContext).load(item.getImages())
                    .apply(options)
                    .into(ivAvator);
        } else {
            ivAvator.setVisibility(View.GONE);
        }


    }
}
