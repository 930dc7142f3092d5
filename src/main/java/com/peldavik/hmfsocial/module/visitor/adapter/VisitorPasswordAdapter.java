/*
 * Binds each visitor authorization-code entry to a text-only row: social name, the code, the
 * deadline formatted as a date-time, and the remaining-time text, with the share icon wired as a
 * child click for the hosting screen.
 */
package com.peldavik.hmfsocial.module.visitor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.common.utils.DateUtils;
import com.peldavik.hmfsocial.module.visitor.bean.VisitorPassword;
import com.peldavik.hmfsocial.utils.HMFUtils;

/**
 * Describe:访客授权码适配器
 *
 */
public class VisitorPasswordAdapter extends BaseQuickAdapter<VisitorPassword.DataBean, BaseViewHolder> {
    public VisitorPasswordAdapter() {
        super(R.layout.item_visitor_password);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorPassword.DataBean item) {
        // When checkNull reports the item, binding stops and the row's views keep whatever they
        // were last given.
        if (AndroidUtils.checkNull(item)) {
            return;
        }
        String remian_time = HMFUtils.getIntervalDays(item.getDeadline());
        if (!item.isInvalide()) {
            remian_time = "剩余" + remian_time;
        }

        helper.setText(R.id.tv_address, HMFUtils.getText(item.getSocialName()))
                .setText(R.id.tv_temp_password, HMFUtils.getText(String.valueOf(item.getCode())))
                .setText(R.id.tv_available, "授权码有效期:  "+DateUtils.timeMillisToDate(item.getDeadline(), "yyyy.MM.dd HH:mm:ss"))
                .setText(R.id.tv_residue_days, remian_time)
                .addOnClickListener(R.id.iv_share);
    }
}
