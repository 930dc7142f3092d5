/*
 * Binds HomeMenuBean entries to an item_recommend_shopping row that shows only an image. The
 * bean's drawable resource is looked up and loaded into iv_shopping through Glide, and the bean's
 * name is not shown.
 */
package com.peldavik.hmfsocial.module.mall.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.module.home.bean.HomeMenuBean;

public class RecommendShoppingAdapter extends BaseQuickAdapter<HomeMenuBean, BaseViewHolder> {
    public RecommendShoppingAdapter() {
        super(R.layout.item_recommend_shopping);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuBean item) {
        Glide.with(mContext).load(mContext.getResources().getDrawable(item.getResId())).into((ImageView) helper.getView(R.id.iv_shopping));
    }
}
