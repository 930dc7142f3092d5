/*
 * Binds party-activity rows into the shared item_party_news layout: title, status, tag and
 * last-updated text, each through HMFUtils.getText, plus the row image loaded by Glide. The count
 * given to the constructor decides whether the tag view is shown.
 */
package com.peldavik.hmfsocial.module.property.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.property.bean.PartyActivity;
import com.peldavik.hmfsocial.utils.HMFUtils;

public class AllPartyActivityAdapter extends BaseQuickAdapter<PartyActivity.DataBean.PartyMemberActivityBean.RowsBean, BaseViewHolder> {
    private int imageMax;

    public AllPartyActivityAdapter(int mImageMax) {
        super(R.layout.item_party_news);
        imageMax = mImageMax;
    }

    @Override
    protected void convert(BaseViewHolder helper, PartyActivity.DataBean.PartyMemberActivityBean.RowsBean item) {
        // A null row returns early and leaves the recycled holder's views as they were.
        if (AndroidUtils.checkNull(item)) return;
        helper.setText(R.id.tv_title, HMFUtils.getText(item.getTitle())).setText(R.id.tv_status, HMFUtils.getText(item.getStatus()))
                .setText(R.id.tv_flag, HMFUtils.getText(item.getTag())).setText(R.id.tv_date, HMFUtils.getText(item.getLastUpdated()));
        Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.iv_news));
        // Only a count of exactly 3 shows the tag. new AllPartyActivityAdapter(3) keeps tv_flag
        // visible, while 1 or 5 hides it.
        helper.getView(R.id.tv_flag).setVisibility(imageMax == 3 ? View.VISIBLE : View.GONE);
        // Status is made visible on every bind, because this layout is shared with adapters that
        // leave it alone.
        helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
    }
}
