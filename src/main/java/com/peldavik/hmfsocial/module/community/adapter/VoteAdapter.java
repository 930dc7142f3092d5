/*
 * Binds vote list entries to item_vote rows: title, content, status text, deadline, an optional
 * image, and a look that depends on the status. A status of 已结束 switches the status badge to the
 * finished background and hides the remaining-days block; any other status uses the active
 * background and shows that block.
 */
package com.peldavik.hmfsocial.module.community.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.community.bean.VoteListBean;
import com.peldavik.hmfsocial.utils.HMFUtils;

/**
 * @Description: vote
 */

public class VoteAdapter extends BaseQuickAdapter<VoteListBean.DataBean.VotesBean, BaseViewHolder> {
    public VoteAdapter() {
        super(R.layout.item_vote);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteListBean.DataBean.VotesBean item) {
        if (!AndroidUtils.checkNull(item)) {
            // The deadline goes through String.valueOf, so it is shown in the form the bean
            // returns it, with no date formatting.
            helper.setText(R.id.tv_title, HMFUtils.getText(item.getTitle()))
                    .setText(R.id.tv_content, HMFUtils.getText(item.getContent()))
                    .setText(R.id.tv_status, HMFUtils.getText(item.getStatus()))
                    .setText(R.id.tv_date, String.valueOf(item.getDeadline()));
            // Both branches set the image view's visibility, so a recycled row shows an image only
            // when this vote has one by HMFUtils.isEmpty.
            if (!HMFUtils.isEmpty(item.getImage())) {
                helper.getView(R.id.iv_vote).setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.getImage()).into((ImageView)helper.getView(R.id.iv_vote));
            } else {
                helper.getView(R.id.iv_vote).setVisibility(View.GONE);
            }
            // The constant is on the left of equals, so a null status takes the active branch and
            // doesn't throw.
            if ("已结束".equals(item.getStatus())) {
                helper.getView(R.id.tv_status).setBackgroundResource(R.mipmap.ic_bg_vote_finish);
                helper.getView(R.id.ll_remain_day).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_status).setBackgroundResource(R.mipmap.ic_bg_vote);
                helper.getView(R.id.ll_remain_day).setVisibility(View.VISIBLE);
            }
        }
    }
}
