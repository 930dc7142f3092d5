/*
 * Renders HouseTower entries with the item_house_tower layout: the address, plus a selection mark
 * taken from the item's selected flag.
 */
package com.peldavik.hmfsocial.module.door.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.module.door.bean.HouseTower;

public class SelectTowerAdapter extends BaseQuickAdapter<HouseTower, BaseViewHolder> {
    public SelectTowerAdapter() {
        super(R.layout.item_house_tower);
    }

    @Override
    protected void convert(final BaseViewHolder helper, HouseTower item) {
        // The mark is shown only while isSelected is true; changing the flag shows up only after
        // the row is bound again.
        helper.setText(R.id.tv_address, item.getAddress())
                .setVisible(R.id.iv_select, item.isSelected());
    }
}
