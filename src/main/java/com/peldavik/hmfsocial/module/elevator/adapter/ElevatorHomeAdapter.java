/*
 * Binds each elevator-permission entry to one list row: building name, a shortened floor list, a
 * title built from the elevator name and the delay in seconds. Taps on the activate and share
 * buttons are handed to the adapter's child-click handling.
 */
package com.peldavik.hmfsocial.module.elevator.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.elevator.bean.ElevatorListBean;
import com.peldavik.hmfsocial.utils.HMFUtils;

public class ElevatorHomeAdapter extends BaseQuickAdapter<ElevatorListBean.DataBean, BaseViewHolder> {


    public ElevatorHomeAdapter() {
        super(R.layout.item_elevator_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, ElevatorListBean.DataBean item) {
        if (AndroidUtils.checkNull(item)) return;
        String floorStr = "";
        String selectedFloors = item.getSelectedFloors();
        if (!AndroidUtils.isEmpty(selectedFloors)) {
            // Example: "1,2,3,4,5" splits into five parts and is shown as "1,2,3,4......".
            // "1,2,3,4" has exactly four parts, so it is shown unchanged. An empty or null value
            // leaves floorStr as "".
            String[] floors = selectedFloors.split(",");
            if (floors != null && floors.length > 4) {
                floorStr = floors[0] + "," + floors[1] + "," + floors[2] + "," + floors[3] + "......";
            } else {
                floorStr = selectedFloors;
            }
        }

        helper.setText(R.id.tvAddress, HMFUtils.getText(item.getSocialBuildingName()))
                .setText(R.id.tvFloor, HMFUtils.getText(floorStr))
                .setText(R.id.tv_title, "客梯" + HMFUtils.getText(item.getName()) + "楼层权限")
                .setText(R.id.tv_time, HMFUtils.getText(item.getDelayTime())+"秒")
                .addOnClickListener(R.id.tvActive)
                .addOnClickListener(R.id.tvShare);

    }
}
