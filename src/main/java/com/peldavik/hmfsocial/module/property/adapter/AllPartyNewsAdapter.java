/*
 * Binds party news rows into item_party_news: title, tag and last-updated text through
 * HMFUtils.getText, and the row image through Glide. The count given to the constructor decides
 * whether the tag view is shown.
 */
package com.peldavik.hmfsocial.module.property.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.property.bean.PartyNews;
import com.peldavik.hmfsocial.utils.HMFUtils;

public class AllPartyNewsAdapter extends BaseQuickAdapter<PartyNews.DataBean.PageResultBean.RowsBean, BaseViewHolder> {
    private int imageMax;

    public AllPartyNewsAdapter(int mImageMax) {
        super(R.layout.item_party_news);
        imageMax = mImageMax;
    }

    @Override
    protected void convert(BaseViewHolder helper, PartyNews.DataBean.PageResultBean.RowsBean item) {
        // A null row returns early and leaves the recycled holder's views as they were.
        if (AndroidUtils.checkNull(item)) return;
        helper.setText(R.id.tv_title, HMFUtils.getText(item.getTitle()))
                .setText(R.id.tv_flag, HMFUtils.getText(item.getTag())).setText(R.id.tv_date, HMFUtils.getText(item.getLastUpdated()));
        // Only a count of exactly 3 shows tv_flag. Any other value, for example 1, sets it to GONE
        // so it takes no space.
        helper.getView(R.id.tv_flag).setVisibility(imageMax == 3 ? View.VISIBLE : View.GONE);
        Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.iv_news));
    }
}
