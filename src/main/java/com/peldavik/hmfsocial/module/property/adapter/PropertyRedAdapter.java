/*
 * Binds each HomePageListBean of a PropertyRed response to one item_property_red row. The row
 * shows the tag, title, content and last-updated text, and loads the item's image into iv_news
 * with Glide. Taps on tv_more go to the base adapter's child-click listener, not to the whole row.
 */
package com.peldavik.hmfsocial.module.property.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.property.bean.PropertyRed;
import com.peldavik.hmfsocial.utils.HMFUtils;

public class PropertyRedAdapter extends BaseQuickAdapter<PropertyRed.DataBean.HomePageListBean, BaseViewHolder> {

    public PropertyRedAdapter() {
        super(R.layout.item_property_red);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyRed.DataBean.HomePageListBean item) {
        // When the item fails the AndroidUtils.checkNull test, no view in the row is set,
        // including its image and click registration.
        if (!AndroidUtils.checkNull(item)) {
            helper.setText(R.id.tv_type, HMFUtils.getText(item.getTag()))
                    .setText(R.id.tv_title, HMFUtils.getText(item.getTitle()))
                    .setText(R.id.tv_content, HMFUtils.getText(item.getContent()))
                    .setText(R.id.tv_date, HMFUtils.getText(item.getLastUpdated()))
                    .addOnClickListener(R.id.tv_more);
            // The image URL passes through HMFUtils.getText, like each text field above, before
            // Glide loads it.
            Glide.with(mContext).load(HMFUtils.getText(item.getImage())).into((ImageView) helper.getView(R.id.iv_news));
        }
    }
}
