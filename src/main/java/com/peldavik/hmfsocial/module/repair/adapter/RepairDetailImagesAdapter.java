/*
 * Shows a list of image strings, one row per string from the item layout, with each string loaded
 * by Glide into that row's ImageView.
 */
package com.peldavik.hmfsocial.module.repair.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;

public class RepairDetailImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public RepairDetailImagesAdapter() {
        super(R.layout.item_repair_detail_images);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv_repair_detail);
        // Glide loads the image asynchronously, tied to the adapter's context.
        Glide.with(mContext).load(item).into(iv);
    }
}
