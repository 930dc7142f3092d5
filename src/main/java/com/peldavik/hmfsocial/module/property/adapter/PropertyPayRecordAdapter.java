/*
 * Binds payment records into item_property_pay_record. It shows the address, a type label, the
 * valid days, and the amount and creation date, both enlarged in part through
 * UiTools.getSpannableRelative.
 */
package com.peldavik.hmfsocial.module.property.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.UiTools;
import com.peldavik.hmfsocial.module.pay.bean.PaymentRecord;
import com.peldavik.hmfsocial.utils.HMFUtils;

public class PropertyPayRecordAdapter extends BaseQuickAdapter<PaymentRecord.DataBean, BaseViewHolder> {

	public PropertyPayRecordAdapter() {
		super(R.layout.item_property_pay_record);
	}

	@Override
	protected void convert(BaseViewHolder helper, PaymentRecord.DataBean item) {
		// A null row returns early and leaves the recycled holder's views as they were.
		if (AndroidUtils.checkNull(item)) return;
		String payType = "";
		// Only "PROPERTY_MANAGEMENT_FEE" gets a label, and any other type shows a blank type.
		switch (item.getType() == null ? "" : item.getType()) {
			case "PROPERTY_MANAGEMENT_FEE":
				payType = "物业费缴纳";
				break;
		}
		// The 元 suffix is appended after the amount, for example 120.5 gives 120.5元 with length 6.
		String payMoney = item.getTotalAmount() + "元";
		// The amount span runs from 0 to length-1 at 1.75 and covers every character but the
		// trailing 元, so 120.5 spans 0 to 5. The date span covers characters 0 to 10 at 1.31.
		// Indate gets a 天 suffix.
		helper.setText(R.id.tv_pay_address, HMFUtils.getText(item.getSocialMemberLocal()))
			.setText(R.id.tv_pay_type, payType)
			.setText(R.id.tv_expire_date, item.getIndate() + "天")
			.setText(R.id.tv_pay_money, UiTools.getSpannableRelative(payMoney, 1.75f, 0, payMoney.length() - 1))
			.setText(R.id.tv_pay_date, UiTools.getSpannableRelative(item.getDateCreated(), 1.31f, 0, 10));
	}
}
