/*
 * Binds vote options to item_vote_detail rows: option title, vote count, its share of the total as
 * a percentage, and a progress bar, plus a rank or vote button. When ranks are shown, the button
 * shows the rank, with a distinct background for the first option. Otherwise it shows 已投 for an
 * option already chosen, or 投票 registered as a child click for the host to handle.
 */
package com.peldavik.hmfsocial.module.community.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.custom.VoteProgressView;
import com.peldavik.hmfsocial.module.community.bean.VoteResultListBean;
import com.peldavik.hmfsocial.utils.HMFUtils;

/**
 * @Description: vote_detail
 */

public class VoteDetailAdapter extends BaseQuickAdapter<VoteResultListBean, BaseViewHolder> {
    public VoteDetailAdapter() {
        super(R.layout.item_vote_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteResultListBean item) {
        if (!AndroidUtils.checkNull(item)) {
            // The percentage uses integer division and is truncated: 3 votes out of 7 gives 300 /
            // 7 = 42. A total of 0 leaves it at 0 and skips the division by zero.
            int percent = 0;
            if (item.getTotalCount() != 0) {
                percent = (Integer.valueOf(item.getCount()) * 100 / item.getTotalCount());
            }
            helper.setText(R.id.tv_title, HMFUtils.getText(item.getTitle()))
                    .setText(R.id.tv_count, HMFUtils.getText(item.getCount()) + "票")
                    .setText(R.id.tv_percent, percent + "%");
            // Clears any click handler the recycled row got from an earlier 投票 binding. Only the
            // 投票 branch calls addOnClickListener, so only that branch leaves the rank view
            // tappable.
            helper.getView(R.id.tv_rank).setOnClickListener(null);
            if (item.isShowRank()) {
                helper.setText(R.id.tv_rank, HMFUtils.getText(item.getRank()));
                if (item.isFirstNum()) {
                    helper.getView(R.id.tv_rank).setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_corner_vote_mast));
                } else {
                    helper.getView(R.id.tv_rank).setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_corner_vote));
                }
            } else {
                // isSelect marks the option the user already voted for. It gets a gray 已投 badge
                // with no click, while every other option offers 投票.
                if (item.isSelect()) {
                    helper.setText(R.id.tv_rank, "已投");
                    helper.getView(R.id.tv_rank).setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_corner_gray));
                } else {
                    helper.setText(R.id.tv_rank, "投票")
                            .addOnClickListener(R.id.tv_rank);
                    helper.getView(R.id.tv_rank).setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_corner_vote));
                }


            }


            VoteProgressView voteProgressView = helper.getView(R.id.spv);
            // The bar gets a total of 100 and the percentage as its current value, so 42% fills 42
            // of 100.
            voteProgressView.setTotalAndCurrentCount(100, percent);
        }


    }
}
