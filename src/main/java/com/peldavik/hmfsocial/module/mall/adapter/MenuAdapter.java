/*
 * Binds HomeMenuBean entries to an item_shopping_menu_image row: the bean's drawable resource is
 * loaded into iv_menu through Glide, and the bean's name goes into tv_name.
 */
package com.peldavik.hmfsocial.module.mall.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.module.home.bean.HomeMenuBean;

public class MenuAdapter extends BaseQuickAdapter<HomeMenuBean, BaseViewHolder> {
    public MenuAdapter() {
        super(R.layout.item_shopping_menu_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuBean item) {
        // The drawable is looked up in resources before Glide sees it, so a bean with an invalid
        // resId throws from getResources.
        Glide.with(mContext).load(mContext.getResources().getDrawable(item.getResId())).into((ImageView) helper.getView(R.id.iv_menu));
        helper.setText(R.id.tv_name, item.getName());
    }
}
