/*
 * Binds each common-sense entry of the home page data to one list row. BaseQuickAdapter inflates
 * the given row layout and calls convert for each item, which loads the entry's image with Glide
 * into a rounded-corner ImageView and sets the title text.
 */
package com.peldavik.hmfsocial.module.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.home.bean.HomePageBean;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CommonSenseAdapter extends BaseQuickAdapter<HomePageBean.DataBean.CommonSenseBean, BaseViewHolder> {
    public CommonSenseAdapter() {
        super(R.layout.item_home_common_sense_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBean.DataBean.CommonSenseBean item) {
        // When AndroidUtils.checkNull(item) is true nothing is bound, so a reused row keeps the
        // image and title of whatever item it showed before.
        if (!AndroidUtils.checkNull(item)) {
            ImageView iv = helper.getView(R.id.iv_common_sense);
            Glide.with(mContext)
                    .load(item.getImage())
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(mContext.getResources().
                            getDimensionPixelSize(R.dimen.x10), 0)))
                    .into(iv);
            helper.setText(R.id.tv_common_sense_title, AndroidUtils.getText(item.getTitle()));
        }
    }
}
