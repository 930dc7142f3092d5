/*
 * Binds ContactBean items into item_contact rows, showing the name and a checkbox that mirrors the
 * item's checked state.
 */
package com.peldavik.hmfsocial.module.conversation;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldavik.hmfsocial.R;

public class ContactAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {

    public ContactAdapter() {
        super(R.layout.item_contact);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {
        helper.setText(R.id.tv_name,item.getName());
        // Both branches set the checkbox, because a recycled row would otherwise keep the previous
        // contact's check mark.
        if (item.isChecked()) {
            ((CheckBox)helper.getView(R.id.cb_assign)).setChecked(true);
        } else {
            ((CheckBox)helper.getView(R.id.cb_assign)).setChecked(false);
        }
    }
}
