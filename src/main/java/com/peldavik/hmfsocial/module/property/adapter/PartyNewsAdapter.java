/*
 * Holds the news rows of VillageNewsFragment's list and inflates item_party_news for each row.
 */
package com.peldavik.hmfsocial.module.property.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.module.property.bean.PartyNews;

public class PartyNewsAdapter extends BaseQuickAdapter<PartyNews.DataBean.PageResultBean.RowsBean, BaseViewHolder> {

    public PartyNewsAdapter() {
        super(R.layout.item_party_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartyNews.DataBean.PageResultBean.RowsBean item) {

    }
}
