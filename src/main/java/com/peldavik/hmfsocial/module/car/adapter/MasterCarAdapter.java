/*
 * Binds each owner car to a row of item_master_car. The row shows the name, the upper-cased plate,
 * the added date cut to year-month-day, a parking-card label, the lock-button text and a lock
 * icon. The delete, pay and lock views are registered as child clicks.
 */
package com.peldavik.hmfsocial.module.car.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.module.car.bean.MasterCar;

/**
 * 业主爱车
 */

public class MasterCarAdapter extends BaseQuickAdapter<MasterCar.DataBean, BaseViewHolder> {
    public MasterCarAdapter() {
        super(R.layout.item_master_car);
    }

    @Override
    protected void convert(BaseViewHolder helper, MasterCar.DataBean item) {
        // Picks one of four labels: no card, card not active, days left, or expired. For example,
        // remainIndate 5 gives 停车卡剩余5天, while 0 or less gives the expired label.
        String parkingCardName = "";
        if (item.getParkingCard() != null) {
            if ("NOT_ACTIVE".equals(item.getParkingCard().getStatus())) {
                parkingCardName = "停车卡未激活";
            } else {
                if (item.getRemainIndate() > 0) {
                    parkingCardName = "停车卡剩余" + item.getRemainIndate() + "天";
                } else {
                    parkingCardName = "停车卡已过期";
                }
            }

        } else {
            parkingCardName = "暂无停车卡";
        }
        /*
          车锁状态
         */
        if (!TextUtils.isEmpty(item.getLockedStatus())){
            // Only exactly UNLOCKED reads as open. Any other non-empty status shows the locked
            // text, and an empty status leaves the text as it was.
            helper.setText(R.id.tv_lock,"UNLOCKED".equals(item.getLockedStatus())?"一键锁车(已开)":"一键锁车（已锁）");
        }

        // If a setter in the chain throws, for example on a null plate, the trace is printed and
        // the later setters and click listeners in the chain are skipped.
        try {
            helper.setText(R.id.tv_name, AndroidUtils.getText(item.getName()))
                    .setText(R.id.tv_residue_days,parkingCardName)
                    .setText(R.id.tv_plate_number, AndroidUtils.getText(item.getNumber().toUpperCase() ))
                    .setText(R.id.tv_add_date, "添加时间:  " +  DateUtils.formatDate(item.getDateCreated(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))
                    .addOnClickListener(R.id.tv_del_car)
                    .addOnClickListener(R.id.ll_pay)
                    .addOnClickListener(R.id.ll_lock)
            ;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The icon is selected only for exactly LOCKED; null, empty or other values leave it
        // unselected.
        helper.getView(R.id.iv_car_status).setSelected("LOCKED".equals(item.getLockedStatus()));
    }
}
