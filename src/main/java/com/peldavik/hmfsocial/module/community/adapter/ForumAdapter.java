/*
 * Binds forum posts to item_forum_message rows: author, date and text, the collect, comment and
 * praise counters with their state icons, the post's images and a circular avatar. A post with
 * exactly one non-empty image URL shows it in a single ImageView; every other post goes to a
 * NineGridImageView driven by the shared mAdapter field. Tapping either image view opens
 * BGAPhotoPreviewActivity with the photo list and the tapped position. Collect and praise taps are
 * registered as child clicks, so the host's item-child-click listener handles them, not this
 * adapter.
 */
package com.peldavik.hmfsocial.module.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.community.bean.ForumBean;
import com.peldavik.hmfsocial.utils.HMFUtils;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ForumAdapter extends BaseQuickAdapter<ForumBean.DataBean.ForumsBean, BaseViewHolder> {




    public ForumAdapter() {
        super(R.layout.item_forum_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumBean.DataBean.ForumsBean item) {
        if (!AndroidUtils.checkNull(item)) {
            // ll_collection and ll_praise are registered with addOnClickListener, so their taps
            // reach the adapter's OnItemChildClickListener with this row's position instead of
            // being handled in the row.
            helper.setText(R.id.tv_name, AndroidUtils.getText(item.getUserName()))
                    .setText(R.id.tv_date, AndroidUtils.getText(item.getDateCreated()))
                    .setText(R.id.tv_content, AndroidUtils.getText(item.getDescription()))
                    .addOnClickListener(R.id.ll_collection)
                    .addOnClickListener(R.id.ll_praise);
            String portrait = item.getPortrait();

            ImageView ivAvator = helper.getView(R.id.iv_manager);
            TextView tvCollection = helper.getView(R.id.tv_collection);
            TextView tvComment = helper.getView(R.id.tv_comment);
            TextView tvPraise = helper.getView(R.id.tv_praise);
            NineGridImageView nineGridImageView = helper.getView(R.id.rv_photos);
            int collection = item.getCollectNumber();
            boolean collectFlag = item.isCollectFlag();
            int comment = item.getCommentNumber();
            int praise = item.getSnapNumber();
            boolean snapFlag = item.isSnapFlag();

            // A zero count shows the label text (收藏, 评论, 点赞) in place of "0". Any other count is
            // shown as its number, e.g. 12 collects shows "12".
            if (collection == 0) {
                tvCollection.setText("收藏");
            } else {
                tvCollection.setText(String.valueOf(collection));
            }
            // The left compound drawable shows whether the current user has collected the post:
            // ic_collection_on when collectFlag is true, ic_collection otherwise. Both branches
            // set it, so a recycled row is reset.
            if (!collectFlag) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_collection);
                tvCollection.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_collection_on);
                tvCollection.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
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
            // Same pattern for praise: snapFlag picks ic_praise_on or ic_praise, and both branches
            // set the drawable.
            if (!snapFlag) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_praise);
                tvPraise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_praise_on);
                tvPraise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }

            ImageView ivSingle = helper.getView(R.id.iv_single);
            // The single-image layout is used only when the list is non-null, has exactly one
            // entry and that entry is non-empty. A list holding one empty string, or two or more
            // URLs, goes to the nine-grid.
            if (item.getImages() != null && item.getImages().size() == 1 && !TextUtils.isEmpty(item.getImages().get(0))) {
                ivSingle.setVisibility(View.VISIBLE);
                nineGridImageView.setVisibility(View.GONE);
                Glide.with(mContext).load(item.getImages().get(0)).into(ivSingle);
                // The listener captures item from this convert call, so the preview opens with
                // this row's one image at position 0.
                ivSingle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> photoList = new ArrayList<>();
                        photoList.add(item.getImages().get(0));
                        Intent photoPickerPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(mContext)
                                .previewPhotos(photoList)
                                .currentPosition(0)
                                .build();
                        mContext.startActivity(photoPickerPreviewIntent);
                    }
                });
            } else {
                // ivSingle is hidden here, so a listener left on it from an earlier single-image
                // binding can't be tapped.
                ivSingle.setVisibility(View.GONE);
                nineGridImageView.setVisibility(View.VISIBLE);
                // Every row shares one grid adapter; each row passes its own images through
                // setImagesData.
                nineGridImageView.setAdapter(mAdapter);
                nineGridImageView.setImagesData(item.getImages());
            }


            // Default avatar by sex: "MALE", empty or null gives ic_man, and any other non-empty
            // value gives ic_women.
            String sex = item.getSex();
            int iconDefault = R.drawable.ic_man;
            if (!TextUtils.isEmpty(sex)) {
                iconDefault = sex.equals("MALE") ? R.drawable.ic_man : R.drawable.ic_women;
            }
            RequestOptions options = new RequestOptions();
            // Glide shows the fallback drawable when portrait is null and the error drawable when
            // the load fails. Both use the sex-based default, inside a circular crop.
            options = RequestOptions.circleCropTransform()
                    .fallback(iconDefault)
                    .error(iconDefault);
            Glide.with(mContext).load(portrait).apply(options).into(ivAvator);
        }

    }

    /**
     * Grid adapter shared by all rows. It loads each image with Glide through the outer adapter's
     * mContext and opens the full preview when an image is tapped.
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
            // Copies the grid's list into an ArrayList for the preview builder and starts at the
            // tapped index, e.g. tapping the third of five images opens the preview at index 2.
            // Nothing opens when HMFUtils.checkListNull reports the list.
            if (!HMFUtils.checkListNull(list)) {
                ArrayList<String> photoList = new ArrayList<>(list);
                Intent photoPickerPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(mContext)
                        .previewPhotos(photoList)
                        .currentPosition(index)
                        .build();
                mContext.startActivity(photoPickerPreviewIntent);
            }
        }
    };
}
