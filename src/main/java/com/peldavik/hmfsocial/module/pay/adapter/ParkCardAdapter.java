/*
 * Binds each parking card item into an item_park_card row: the row's selected state follows the
 * item's flag, and two labels show the name with the unit price in yuan and the validity in days.
 */
package com.peldavik.hmfsocial.module.pay.adapter;

import android.annotation.SuppressLint;
import android.support.constraint.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.module.pay.bean.ParkCardList;

/**
 * <p>Title:ParkCardAdapter </p>
 * <p>Description: 停车卡适配器</p>
 */
public class ParkCardAdapter extends BaseQuickAdapter<ParkCardList.DataBean, BaseViewHolder> {
    public ParkCardAdapter() {
        super(R.layout.item_park_card);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ParkCardList.DataBean item) {
        ConstraintLayout cl = helper.getView(R.id.cl_park_card);
        // The selected state is set on every bind, so a recycled row shows the flag of the item it
        // now holds.
        cl.setSelected(item.isSelected());
        // Name and price are joined with no separator, so a name "Month" with price 100 shows as
        // "Month100元".
        helper.setText(R.id.tv_card_type, item.getName() + item.getUnitPrice() + "元")
                .setText(R.id.tv_card_days, item.getIndate() + "天");
    }
}
