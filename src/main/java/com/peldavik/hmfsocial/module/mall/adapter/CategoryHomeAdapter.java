/*
 * Shows a single-column list of strings in which one row is highlighted. selectItem holds the
 * highlighted adapter position. convert compares each row's position with it: a match shows the
 * tv_type marker and red name text, any other row hides the marker and uses dark grey text.
 */
package com.peldavik.hmfsocial.module.mall.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;

public class CategoryHomeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    //因为是单列表单选中状态，所以这里就用该字段来控制
    private int selectItem =0;

    public int getSelectItem() {
        return selectItem;
    }

    /**
     * Only stores the index, so rows already on screen keep their old styling until they are bound
     * again; the caller must make the list rebind them.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public CategoryHomeAdapter() {
        super(R.layout.adapter_category_home);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_name = helper.getView(R.id.tv_name);
        int position = helper.getAdapterPosition();
        //根据位置itemView的位置来比较，是否处于当前所选中的位置
        if (position == selectItem) {//设置选中的item样式
            tv_type.setVisibility(View.VISIBLE);
            tv_name.setTextColor(Color.parseColor("#C44146"));
        } else {
            tv_name.setTextColor(Color.parseColor("#333333"));
            tv_type.setVisibility(View.GONE);
        }

        tv_name.setText(item);
    }
}
