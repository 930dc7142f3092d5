/*
 * Binds a list of drawable resource ids to guide rows: each row is inflated from item_first_guide,
 * and its Integer is shown as the image of iv_guide.
 */
package com.peldavik.hmfsocial.module.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;

import java.util.List;

public class FirstGuideAdapter extends BaseQuickAdapter<Integer,BaseViewHolder> {

    public FirstGuideAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_first_guide, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The item itself is the resource id, so the list must hold drawable ids rather than
        // positions or indexes.
        helper .setImageResource(R.id.iv_guide,item);
    }
}
