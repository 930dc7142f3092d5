/*
 * Binds each invited guest car to a row of item_visitor_car: its name, its upper-cased plate, its
 * invite date turned from epoch milliseconds into year-month-day, and its social name. Taps on
 * re-book and delete are passed on as child clicks.
 */
package com.peldavik.hmfsocial.module.car.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.module.car.bean.VisitorCar;
import com.peldavik.hmfsocial.utils.HMFUtils;

public class VisitorCarAdapter extends BaseQuickAdapter<VisitorCar.DataBean, BaseViewHolder> {
    public VisitorCarAdapter() {
        super(R.layout.item_visitor_car);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorCar.DataBean item) {

        // A null item skips all binding for the row.
        if (AndroidUtils.checkNull(item))return;
        ImageView iv_status = helper.getView(R.id.iv_car_status);

        // The status icon is hidden when the flag is true and shown otherwise.
        iv_status.setVisibility(item.isFlag()?View.GONE:View.VISIBLE);
        helper.setText(R.id.tv_name, HMFUtils.getText(item.getName()))
                .setText(R.id.tv_plate_number, HMFUtils.getText(item.getNumber().toUpperCase() ))
                .setText(R.id.tv_invite_date, "受邀时间:" +  DateUtils.timeMillisToDate(item.getInvitedDate(), "yyyy-MM-dd"))
                .setText(R.id.tv_social_name, HMFUtils.getText(item.getSocialName()))
                .addOnClickListener(R.id.tv_again_booking)
                .addOnClickListener(R.id.tv_del_visitor_car)

        ;
    }
}
