/*
 * Binds feed rows into item_party_feed. It shows the member name, status, content and last-updated
 * text, colours the status by its value, and fills the avatar from the user's portrait or a
 * default drawable.
 */
package com.peldavik.hmfsocial.module.property.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.property.bean.PartyFeed;
import com.peldavik.hmfsocial.utils.GlideUtil;
import com.peldavik.hmfsocial.utils.HMFUtils;

public class PartyFeedAdapter extends BaseQuickAdapter<PartyFeed.DataBean.RowsBean, BaseViewHolder> {

    public PartyFeedAdapter() {
        super(R.layout.item_party_feed);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartyFeed.DataBean.RowsBean item) {
        // A null row returns early and leaves the recycled holder's views as they were.
        if (AndroidUtils.checkNull(item)) return;
        helper.setText(R.id.tv_name, HMFUtils.getText(item.getSocialMember().getName())).setText(R.id.tv_status, HMFUtils.getText(item.getStatus())).setText(R.id.tv_title, HMFUtils.getText(item.getContent()))
                .setText(R.id.tv_date, HMFUtils.getText(item.getLastUpdated()));
        // Both colour branches set a colour on each bind, so a recycled row never keeps the
        // previous row's colour.
        TextView tv_status = helper.getView(R.id.tv_status);
        // Only an exact match on 待解决 gets #FE4332. Every other status, for example one differing
        // by a single character, gets #999999.
        if (item.getStatus().equals("待解决"))
            tv_status.setTextColor(Color.parseColor("#FE4332"));
        else
            tv_status.setTextColor(Color.parseColor("#999999"));
        //有头像时显示用户头像，否则显示默认头像
        if (item.getUserInfo() != null && !TextUtils.isEmpty(item.getUserInfo().getPortrait())) {
            GlideUtil.loadHead(mContext, item.getUserInfo().getPortrait(), (ImageView) helper.getView(R.id.ic_photo));
        } else
            ((ImageView) helper.getView(R.id.ic_photo))
                    .setImageResource(R.drawable.ic_man);
    }
}
