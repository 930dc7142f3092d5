/*
 * Fills one row of the item_disposed layout for each advice record, showing the name, the creation
 * time cut to minute precision, the description and an avatar. Every text goes through
 * HMFUtils.getText. A null item sets nothing, so a reused row keeps whatever it showed before.
 */
package com.peldavik.hmfsocial.module.master.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.module.master.bean.ComplaintProposalBean;
import com.peldavik.hmfsocial.utils.GlideUtil;
import com.peldavik.hmfsocial.utils.HMFUtils;

import java.text.ParseException;

public class DisposedAdapter extends BaseQuickAdapter<ComplaintProposalBean.DataBean.AdvicesBean,BaseViewHolder> {
    public DisposedAdapter() {
        super(R.layout.item_disposed);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComplaintProposalBean.DataBean.AdvicesBean item) {
        if (!AndroidUtils.checkNull(item)){
            try {
                // An empty or null date skips parsing and shows an empty time. Otherwise the
                // seconds are dropped, so a yyyy-MM-dd HH:mm:ss value becomes yyyy-MM-dd HH:mm.
                String str = TextUtils.isEmpty(item.getDateCreated()) ? "" : DateUtils.formatDate(item.getDateCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
                helper.setText(R.id.tv_name, HMFUtils.getText(item.getName()))
                        .setText(R.id.tv_time,HMFUtils.getText(str))
                        .setText(R.id.tv_content,HMFUtils.getText(item.getDescription()));
            } catch (ParseException e) {
                // A parse failure shows the unformatted timestamp; name and description are still
                // set. The avatar below is still set.
                helper.setText(R.id.tv_name, HMFUtils.getText(item.getName()))
                        .setText(R.id.tv_time,HMFUtils.getText(item.getDateCreated()))
                        .setText(R.id.tv_content,HMFUtils.getText(item.getDescription()));
                e.printStackTrace();
            }
            ImageView ivAvator=helper.getView(R.id.iv_head);
            String portrait = item.getPortrait();
            // Without a portrait the ic_man image is set explicitly, so a reused row never keeps
            // the avatar of the record it showed before.
            if(!TextUtils.isEmpty(portrait)){
                GlideUtil.loadHead(mContext,portrait,ivAvator);
            }else {
                ivAvator.setImageResource(R.drawable.ic_man);
            }
        }
    }
}
