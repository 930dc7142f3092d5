/*
 * Binds resident posts into item_party_say. It shows content, status, a "来自…住户" origin line and
 * the last-updated text, and colours the status by its value.
 */
package com.peldavik.hmfsocial.module.property.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.property.bean.PartySay;
import com.peldavik.hmfsocial.utils.HMFUtils;

public class PartySayAdapter extends BaseQuickAdapter<PartySay.DataBean.RowsBean, BaseViewHolder> {

    public PartySayAdapter() {
        super(R.layout.item_party_say);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartySay.DataBean.RowsBean item) {
        // A null row returns early and leaves the recycled holder's views as they were.
        if (AndroidUtils.checkNull(item)) return;
        // "住户" is appended after HMFUtils.getText of the location. For example, location "3-101"
        // gives "来自3-101住户".
        helper.setText(R.id.tv_title, HMFUtils.getText(item.getContent())).setText(R.id.tv_status, HMFUtils.getText(item.getStatus()))
                .setText(R.id.tv_address, "来自" + HMFUtils.getText(item.getSocialMember().getLocation()) + "住户").setText(R.id.tv_date, HMFUtils.getText(item.getLastUpdated()));
        // Only an exact match on 待解决 gets #FE4332, and every other status gets #999999, so
        // recycled rows are always recoloured.
        TextView tv_status = helper.getView(R.id.tv_status);
        if (item.getStatus().equals("待解决"))
            tv_status.setTextColor(Color.parseColor("#FE4332"));
        else
            tv_status.setTextColor(Color.parseColor("#999999"));
    }
}
