/*
 * BaseQuickAdapter inflates item_select_home_area for each row and calls convert to bind it.
 */
package com.peldavik.hmfsocial.module.auth.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.module.auth.bean.HomeAreaBean;

/**
 * 小区列表,每行显示小区名称
 */
public class SelectHomeAreaAdapter extends BaseQuickAdapter<HomeAreaBean.DataBean, BaseViewHolder> {
    public SelectHomeAreaAdapter() {
        super(R.layout.item_select_home_area);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAreaBean.DataBean item) {
        // Only the name is bound; a null name leaves the TextView empty.
        helper.setText(R.id.tv_name, item.getName());
    }
}
