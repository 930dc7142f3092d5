/*
 * Binds one repair record to a list card showing its type, status label, a sequence number, the
 * description and the creation date.
 */
package com.peldavik.hmfsocial.module.repair.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.module.repair.bean.RepairStatus;
import com.peldavik.hmfsocial.utils.HMFUtils;

public class RepairStatusAdapter extends BaseQuickAdapter<RepairStatus.DataBean.RowsBean, BaseViewHolder> {
    public RepairStatusAdapter() {
        super(R.layout.item_repair_status);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairStatus.DataBean.RowsBean item) {
        String status = "";
        // A null status is treated as empty; codes other than the three listed leave the label
        // empty.
        switch (item.getStatus() == null ? "" : item.getStatus()) {
            case "PENDING":
                status = "待处理";
                break;
            case "HANDLING":
                status = "处理中";
                break;
            case "PROCESSED":
                status = "已处理";
                break;
        }

        // bugfixType is compared with equals, so it must not be null. The flag counts down from
        // getItemCount(): with 5 items, the top card shows 5 and the bottom card shows 1.
        helper.setText(R.id.tv_report_type, item.getBugfixType().equals("PRIVATE") ? "个人报修" : "公共报修")
                .setText(R.id.tv_report_status, status)
                .setText(R.id.tv_repair_title_flag, String.valueOf(getItemCount()-helper.getAdapterPosition()))
                .setText(R.id.tv_report_content, HMFUtils.getText(item.getDescription()))
                .setText(R.id.tv_report_date, HMFUtils.getText(item.getDateCreated()));
    }
}
