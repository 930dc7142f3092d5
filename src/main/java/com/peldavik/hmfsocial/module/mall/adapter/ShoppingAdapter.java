/*
 * Holds HomeItemBean rows inflated from the item_home layout, and keeps the ShoppingMallFragment
 * passed to its constructor.
 */
package com.peldavik.hmfsocial.module.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.module.home.bean.HomeItemBean;
import com.peldavik.hmfsocial.module.mall.ShoppingMallFragment;

public class ShoppingAdapter extends BaseQuickAdapter<HomeItemBean, BaseViewHolder> {

    /**
     * Set once in the constructor, so the adapter holds the fragment for as long as the adapter
     * itself is kept.
     */
    private ShoppingMallFragment fragment;

    public ShoppingAdapter(ShoppingMallFragment fragment) {
        super(R.layout.item_home);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItemBean item) {


    }


}
