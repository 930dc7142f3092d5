/*
 * Fills one row of item_master_house_pass for each house membership, showing its role, location
 * and a status label. The row whose id equals the social member id stored in preferences gets the
 * selected background, and every other row gets the plain one. The cancel-bind button is
 * registered as a child click, so the host hears it through the adapter's child-click listener.
 */
package com.peldavik.hmfsocial.module.master.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.App;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.PreferenceUtils;
import com.peldavik.hmfsocial.module.master.bean.MasterHouse;
import com.peldavik.hmfsocial.utils.HMFUtils;

public class MasterHouseAdapter extends BaseQuickAdapter<MasterHouse.DataBean.RowsBean,BaseViewHolder> {
    public MasterHouseAdapter() {
        super(R.layout.item_master_house_pass);
    }

    @Override
    protected void convert(BaseViewHolder helper, MasterHouse.DataBean.RowsBean item) {
        if (!AndroidUtils.checkNull(item)){
            // The stored id is read again for each row, so after the current house changes,
            // rebinding the list moves the highlight.
            int socialMemberId = PreferenceUtils.getInstance(App.getInstance()).getSocialMemberId();
            if(socialMemberId == item.getId()){
                helper.itemView.setBackgroundResource(R.drawable.bg_item_corner_select);
            }else {
                helper.itemView.setBackgroundResource(R.drawable.bg_item_corner);
            }
            String role = item.getRole();
            String status = item.getStatus();
            // A null status is switched as empty text, because switching on a null String throws
            // NullPointerException. A code that matches no case falls through and is shown
            // unchanged.
            switch (status == null ? "" : status){
                case "CERTIFIED":
                    status="审核通过";
                    break;
                case "UNCERTIFIED":
                    status="未认证";
                    break;
                case "PENDING":
                    status="待审核";
                    break;
                case "PEND_FAILED":
                    status="审核不通过";
                    break;
            }
            helper.setText(R.id.tv_master_type, HMFUtils.getRoleText(role))
                    .setText(R.id.tv_address, HMFUtils.getText(item.getLocation()))
                    .setText(R.id.tv_status, HMFUtils.getText(status))
                    .addOnClickListener(R.id.btn_cancel_bind);
        }
    }
}
