/*
 * Fills each item_payment_record row from a PaymentRecord entry: the goods name with "购买"
 * appended, the creation date shortened by DateUtils, and the total amount after a "￥" sign.
 */
package com.peldavik.hmfsocial.module.pay.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.module.pay.bean.PaymentRecord;

import java.text.ParseException;

/**
 * <p>Title:PaymentRecordAdapter </p>
 * <p>Description: 缴费记录适配器</p>
 */
public class PaymentRecordAdapter extends BaseQuickAdapter<PaymentRecord.DataBean,BaseViewHolder> {
    public PaymentRecordAdapter() {
        super(R.layout.item_payment_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentRecord.DataBean item) {
        String type = item.getGoods().getName() + "购买";
        // The first setText in the chain runs before formatDate is evaluated, so the type label is
        // already set when a ParseException is thrown.
        try {
            // The date must match yyyy-MM-dd HH:mm:ss and is cut down to MM-dd HH:mm. If parsing
            // fails, the unformatted date is shown.
            helper.setText(R.id.tv_card_type, type)
                    .setText(R.id.tv_pay_date,DateUtils.formatDate(item.getDateCreated(),"yyyy-MM-dd HH:mm:ss","MM-dd HH:mm"))
                    .setText(R.id.tv_pay_money,"￥"+item.getTotalAmount());
        } catch (ParseException e) {
            // The fallback sets only the date and amount labels, because the type label was set
            // before the exception was thrown.
            helper.setText(R.id.tv_pay_date, item.getDateCreated())
                    .setText(R.id.tv_pay_money,"￥"+item.getTotalAmount());
            e.printStackTrace();
        }

    }

}
