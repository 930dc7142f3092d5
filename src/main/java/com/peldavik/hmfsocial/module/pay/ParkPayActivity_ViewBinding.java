/*
 * Binds ParkPayActivity's annotated view fields to views found by id in a root view, and sends
 * pay-button clicks to pay(). The one-argument constructor uses the window's decor view as that
 * root. unbind clears every bound field and the click listener, and a second call throws
 * IllegalStateException.
 */
package com.peldavik.hmfsocial.module.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;

public class ParkPayActivity_ViewBinding implements Unbinder {
    private ParkPayActivity target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View btnPayView;

    @UiThread
    public ParkPayActivity_ViewBinding(ParkPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParkPayActivity_ViewBinding(final ParkPayActivity target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field if the id is absent or the view has
        // the wrong type.
        target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
        target.tvSocialName = Utils.findRequiredViewAsType(source, R.id.tv_social_name, "field 'tvSocialName'", TextView.class);
        target.tvResidueDays = Utils.findRequiredViewAsType(source, R.id.tv_residue_days, "field 'tvResidueDays'", TextView.class);
        target.rvParkCard = Utils.findRequiredViewAsType(source, R.id.rv_park_card, "field 'rvParkCard'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'pay'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", SuperButton.class);
        btnPayView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens a single
        // payment dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay();
            }
        });
        target.tvParkingInstructions = Utils.findRequiredViewAsType(source, R.id.tv_parking_instructions, "field 'tvParkingInstructions'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParkPayActivity target = this.target;
        // Because target is nulled right after this check, any later unbind call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvCardNo = null;
        target.tvSocialName = null;
        target.tvResidueDays = null;
        target.rvParkCard = null;
        target.btnPay = null;
        target.tvParkingInstructions = null;

        btnPayView.setOnClickListener(null);
        btnPayView = null;
    }
}
