/*
 * Binds party-activity rows into item_party_news, showing the title, the status and the image
 * loaded by Glide. The tag view is hidden.
 */
package com.peldavik.hmfsocial.module.property.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.module.property.bean.PartyActivity;

public class PartyActivityAdapter extends BaseQuickAdapter<PartyActivity.DataBean.PartyMemberActivityBean.RowsBean, BaseViewHolder> {

    public PartyActivityAdapter() {
        super(R.layout.item_party_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartyActivity.DataBean.PartyMemberActivityBean.RowsBean item) {
        // Title and status are set as given, without passing through HMFUtils.getText.
        helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_status, item.getStatus());
        Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.iv_news));
        // Visibility is set on every bind, so status always shows and tag never shows for this
        // adapter's rows.
        helper.getView(R.id.tv_status).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_flag).setVisibility(View.GONE);
    }
}
