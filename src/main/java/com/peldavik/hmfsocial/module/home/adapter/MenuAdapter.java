/*
 * Shows home menu entries as cells that are each a quarter of the screen wide, with an icon taken
 * from a drawable resource id and loaded through Glide, and a name underneath.
 */
package com.peldavik.hmfsocial.module.home.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.UiTools;
import com.peldavik.hmfsocial.module.home.bean.HomeMenuBean;

public class MenuAdapter extends BaseQuickAdapter<HomeMenuBean, BaseViewHolder> {
    public MenuAdapter() {
        super(R.layout.item_home_menu_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuBean item) {
        LinearLayout ll = helper.getView(R.id.ll_menu_item);
        ViewGroup.LayoutParams params = ll.getLayoutParams();
        // The width is set on every bind, before the null check, so even a null item gets a
        // quarter-width cell. On a 1080-pixel screen each cell is 270 pixels, and integer division
        // drops any remainder (1081 / 4 = 270).
        params.width = UiTools.getScreenWidth(mContext) / 4;
        ll.setLayoutParams(params);

        if (!AndroidUtils.checkNull(item)) {
            Glide.with(mContext)
                    .load(mContext.getResources().getDrawable(item.getResId()))
                    .into((ImageView) helper.getView(R.id.iv_menu));

            // A null or empty name is shown as empty text, so the row does not keep the previous
            // item's name.
            helper.setText(R.id.tv_name, !TextUtils.isEmpty(item.getName()) ? item.getName() : "");
        }
    }
}
