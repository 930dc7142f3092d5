/*
 * Shows each question's title in the tv_name view of item_question, after passing it through
 * HMFUtils.getText. A null item sets nothing.
 */
package com.peldavik.hmfsocial.module.master.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;
import com.peldavik.hmfsocial.module.master.bean.QuestionBean;
import com.peldavik.hmfsocial.utils.HMFUtils;

public class QuestionAdapter extends BaseQuickAdapter<QuestionBean.DataBean,BaseViewHolder> {
    public QuestionAdapter() {
        super(R.layout.item_question);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean.DataBean item) {
        if (!AndroidUtils.checkNull(item)){
            String title = item.getTitle();
            helper.setText(R.id.tv_name,HMFUtils.getText(title));
        }
    }
}
