/*
 * Binds rectangular home menu entries: each row gets the item's own background resource, an icon
 * from a drawable resource id loaded through Glide, and a name.
 */
package com.peldavik.hmfsocial.module.home.adapter;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.home.bean.HomeRectangleMenuBean;

public class RectangleMenuAdapter extends BaseQuickAdapter<HomeRectangleMenuBean, BaseViewHolder> {
    public RectangleMenuAdapter() {
        super(R.layout.item_home_menu_image_rectangle);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRectangleMenuBean item) {
        ConstraintLayout ll = helper.getView(R.id.ll_menu_item);
        // The background is read before the null check below, so this line needs a non-null item;
        // that check guards only the icon and the text.
        ll.setBackgroundResource(item.getBackgroundResId());

        if (!AndroidUtils.checkNull(item)) {
            Glide.with(mContext)
                    .load(mContext.getResources().getDrawable(item.getResId()))
                    .into((ImageView) helper.getView(R.id.iv_menu));

            // A null or empty name becomes empty text rather than leaving the old row text in
            // place.
            helper.setText(R.id.tv_name, !TextUtils.isEmpty(item.getName()) ? item.getName() : "");
        }
    }
}
