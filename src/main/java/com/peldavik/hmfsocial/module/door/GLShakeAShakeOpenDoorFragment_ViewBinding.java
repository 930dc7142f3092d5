/*
 * Binds the views and the click handler that GLShakeAShakeOpenDoorFragment declares with @BindView
 * and @OnClick, through ButterKnife's Unbinder contract. The constructor looks up each required
 * view in source and assigns it to the target's fields, and unbind clears them again.
 */
package com.peldavik.hmfsocial.module.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;

public class GLShakeAShakeOpenDoorFragment_ViewBinding implements Unbinder {
    private GLShakeAShakeOpenDoorFragment target;

    private View view2131296382;

    @UiThread
    public GLShakeAShakeOpenDoorFragment_ViewBinding(final GLShakeAShakeOpenDoorFragment target,
                                                     View source) {
        this.target = target;

        View view;
        // The button view is kept so unbind can remove its listener; the description text only
        // appears in the error raised when the view is missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.btn_open_bluetooth, "field 'btnOpenBluetooth' and method 'openBluetooth'");
        target.btnOpenBluetooth = Utils.castView(view, R.id.btn_open_bluetooth, "field 'btnOpenBluetooth'", SuperButton.class);
        view2131296382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openBluetooth();
            }
        });
        target.llBluetooth = Utils.findRequiredViewAsType(source, R.id.ll_bluetooth, "field 'llBluetooth'", LinearLayout.class);
        target.llShake = Utils.findRequiredViewAsType(source, R.id.ll_shake, "field 'llShake'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GLShakeAShakeOpenDoorFragment target = this.target;
        // Because target is cleared on the first call, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOpenBluetooth = null;
        target.llBluetooth = null;
        target.llShake = null;

        view2131296382.setOnClickListener(null);
        view2131296382 = null;
    }
}
