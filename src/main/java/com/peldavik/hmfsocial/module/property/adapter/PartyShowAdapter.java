/*
 * Binds party-show rows into item_party_news. It shows the title, tag and last-updated text and
 * the image loaded by Glide, with the tag view hidden.
 */
package com.peldavik.hmfsocial.module.property.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.module.property.bean.PartyShow;

public class PartyShowAdapter extends BaseQuickAdapter<PartyShow.DataBean.PageResultBean.RowsBean, BaseViewHolder> {

    public PartyShowAdapter() {
        super(R.layout.item_party_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartyShow.DataBean.PageResultBean.RowsBean item) {
        // Texts are set as given, without passing through HMFUtils.getText.
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_flag, item.getTag()).setText(R.id.tv_date, item.getLastUpdated());
        Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.iv_news));
        // The tag text is filled but then hidden on every bind, so it never shows for this
        // adapter.
        helper.getView(R.id.tv_flag).setVisibility(View.GONE);
    }
}
