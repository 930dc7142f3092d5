/*
 * Binds party-show rows into item_party_news: title, tag and last-updated text through
 * HMFUtils.getText, and the image through Glide. The count given to the constructor decides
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
import com.peldavik.hmfsocial.module.property.bean.PartyShow;
import com.peldavik.hmfsocial.utils.HMFUtils;

public class AllPartyShowAdapter extends BaseQuickAdapter<PartyShow.DataBean.PageResultBean.RowsBean, BaseViewHolder> {
    private int imageMax;

    public AllPartyShowAdapter(int mImageMax) {
        super(R.layout.item_party_news);
        imageMax = mImageMax;
    }

    @Override
    protected void convert(BaseViewHolder helper, PartyShow.DataBean.PageResultBean.RowsBean item) {
        // A null row returns early and leaves the recycled holder's views as they were.
        if (AndroidUtils.checkNull(item)) return;
        helper.setText(R.id.tv_title, HMFUtils.getText(item.getTitle()))
                .setText(R.id.tv_flag, HMFUtils.getText(item.getTag())).setText(R.id.tv_date, HMFUtils.getText(item.getLastUpdated()));
        Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.iv_news));
        // The tag stays visible only when the count is exactly 3. For example, a count of 2 hides
        // it.
        helper.getView(R.id.tv_flag).setVisibility(imageMax == 3 ? View.VISIBLE : View.GONE);
    }
}
