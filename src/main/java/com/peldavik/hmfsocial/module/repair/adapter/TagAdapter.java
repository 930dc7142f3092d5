/*
 * Binds a selectable repair tag as a fixed-width frame with a title. Both the frame and the title
 * are marked selected from the item, so selector backgrounds and text colours follow it.
 */
package com.peldavik.hmfsocial.module.repair.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.UiTools;
import com.peldavik.hmfsocial.module.repair.bean.RepairTagBean;
import com.peldavik.hmfsocial.utils.HMFUtils;

public class TagAdapter extends BaseQuickAdapter<RepairTagBean, BaseViewHolder> {
    public TagAdapter() {
        super(R.layout.item_repair_tag);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairTagBean item) {
        // A null item leaves the recycled view as it was.
        if (!AndroidUtils.checkNull(item)) {
            FrameLayout fl_tag = helper.getView(R.id.fl_tag_repair);
            ViewGroup.LayoutParams layoutParams = fl_tag.getLayoutParams();
            // The width splits the screen, less the x135 dimension, into four columns using
            // integer division. On a 1080 px screen with a 135 px dimension, each tag is 945 / 4 =
            // 236 px wide.
            layoutParams.width = (UiTools.getScreenWidth(mContext)-mContext.getResources().getDimensionPixelSize(R.dimen.x135)) / 4;
            fl_tag.setLayoutParams(layoutParams);
            fl_tag.setSelected(item.isSelected());
            TextView tagTextTv = helper.getView(R.id.tv_repair_tag);
            tagTextTv.setText(HMFUtils.getText(item.getTitle()));
            tagTextTv.setSelected(item.isSelected());
        }
    }
}
