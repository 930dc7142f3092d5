/*
 * Binds a forum post's comments to item_forum_comment_message rows: commenter name, date, comment
 * text, avatar, and a praise counter whose icon shows whether the current user has praised the
 * comment. Taps on tv_praise go to the host as child clicks and are not handled here.
 */
package com.peldavik.hmfsocial.module.community.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.module.community.bean.ForumDetailBean;
import com.peldavik.hmfsocial.utils.GlideUtil;

public class ForumDetailAdapter extends BaseQuickAdapter<ForumDetailBean.DataBean.CommentsBean, BaseViewHolder> {

    public ForumDetailAdapter() {
        super(R.layout.item_forum_comment_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumDetailBean.DataBean.CommentsBean item) {

        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_date, item.getDateCreated())
                .setText(R.id.tv_content, item.getComment())
                .addOnClickListener(R.id.tv_praise);

        String portrait = item.getPortrait();
        ImageView ivAvator = helper.getView(R.id.iv_manager);
        TextView tvPraise = helper.getView(R.id.tv_praise);
        // The snap count comes in as a string, so the zero check compares it with the text "0".
        // "0" shows the label 点赞, while "5" is shown as is.
        String praise = item.getSnapCount();
        boolean snapFlag = item.isSnapFlag();
        // A non-empty portrait URL loads through GlideUtil.loadHead. Otherwise the row is set to
        // ic_man, which also replaces a recycled row's earlier avatar.
        if (!TextUtils.isEmpty(portrait)) {
            GlideUtil.loadHead(mContext, portrait, ivAvator);
        } else {
            ivAvator.setImageResource(R.drawable.ic_man);
        }

        if (praise.equals("0")) {
            tvPraise.setText("点赞");
        } else {
            tvPraise.setText(praise);
        }

        // snapFlag picks ic_praise_on or ic_praise as the left drawable. Both branches set it, so
        // a recycled row never keeps the previous comment's state.
        if (!snapFlag) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_praise);
            tvPraise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_praise_on);
            tvPraise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
