/*
 * Binds each sub-category entry to an adapter_category_child row: the row's title shows the
 * entry's module title, and its grid is given an adapter built from the entry's data list.
 */
package com.peldavik.hmfsocial.module.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.custom.DemoGridView;
import com.peldavik.hmfsocial.module.mall.bean.CategoryBean;

public class CategoryChildAdapter extends BaseQuickAdapter<CategoryBean.DataBean, BaseViewHolder> {
    public CategoryChildAdapter() {
        super(R.layout.adapter_category_child);
    }


    @Override
    protected void convert(BaseViewHolder helper, CategoryBean.DataBean item) {
        helper.setText(R.id.tv_category_title, item.getModuleTitle());//设置子分类标题
        final DemoGridView gridView = helper.getView(R.id.gridView);
        // A new grid adapter is made on every bind and not reused, so a recycled row never keeps
        // the items of the entry it showed before.
        CategoryChildItemAdapter categoryChildItemAdapter = new CategoryChildItemAdapter(mContext,item.getDataList());
        gridView.setAdapter(categoryChildItemAdapter);
    }
}
