/*
 * Fills the two view fields of ComplaintProposalMainActivity by id from a root view and clears
 * them again in unbind, which may run only once.
 */
package com.peldavik.hmfsocial.module.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.custom.DisableScrollViewPager;

public class ComplaintProposalMainActivity_ViewBinding implements Unbinder {
    private ComplaintProposalMainActivity target;

    @UiThread
    public ComplaintProposalMainActivity_ViewBinding(ComplaintProposalMainActivity target) {
        // The decor view is the search root, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComplaintProposalMainActivity_ViewBinding(ComplaintProposalMainActivity target, View source) {
        this.target = target;

        // A missing view or a view of the wrong type throws, with the quoted text naming the
        // field.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.vpComplaintProposal = Utils.findRequiredViewAsType(source, R.id.vp_complaint_proposal, "field 'vpComplaintProposal'", DisableScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplaintProposalMainActivity target = this.target;
        // A repeated unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.vpComplaintProposal = null;
    }
}
