/*
 * Binds GLBluetoothOpenDoorFragment's six view fields from a given root view and routes clicks on
 * the open-Bluetooth button to openBluetooth. The button view is kept in view2131296382, so unbind
 * can remove its listener after nulling the fields. unbind may run only once.
 */
package com.peldavik.hmfsocial.module.door;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.peldavik.hmfsocial.R;

public class GLBluetoothOpenDoorFragment_ViewBinding implements Unbinder {
    private GLBluetoothOpenDoorFragment target;

    private View view2131296382;

    @UiThread
    public GLBluetoothOpenDoorFragment_ViewBinding(final GLBluetoothOpenDoorFragment target, View source) {
        this.target = target;

        target.tvBluetoothStatue = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_statue, "field 'tvBluetoothStatue'", TextView.class);
        target.ivBluetooth = Utils.findRequiredViewAsType(source, R.id.iv_bluetooth, "field 'ivBluetooth'", ImageView.class);
        View view;
        // The button is looked up once and serves both as the field and as the click source; the
        // message names both, so a missing view reports the field and the method in the same
        // error.
        view = Utils.findRequiredView(source, R.id.btn_open_bluetooth, "field 'btnOpenBluetooth' and method 'openBluetooth'");
        // castView checks that the view already found is a SuperButton before it is assigned.
        target.btnOpenBluetooth = Utils.castView(view, R.id.btn_open_bluetooth, "field 'btnOpenBluetooth'", SuperButton.class);
        // A reference of its own is needed because unbind nulls target.btnOpenBluetooth and still
        // has to detach this listener afterwards.
        view2131296382 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so repeated taps
        // do not call openBluetooth more than once at a time.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target here is the constructor's final parameter, not the field, so the listener
                // keeps a reference to the fragment until unbind removes it.
                target.openBluetooth();
            }
        });
        target.tvNearDevices = Utils.findRequiredViewAsType(source, R.id.tv_near_devices, "field 'tvNearDevices'", TextView.class);
        target.rvBluetooth = Utils.findRequiredViewAsType(source, R.id.rv_bluetooth, "field 'rvBluetooth'", RecyclerView.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GLBluetoothOpenDoorFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBluetoothStatue = null;
        target.ivBluetooth = null;
        target.btnOpenBluetooth = null;
        target.tvNearDevices = null;
        target.rvBluetooth = null;
        target.llNoData = null;

        // Removing the listener releases the listener's reference to the fragment.
        view2131296382.setOnClickListener(null);
        view2131296382 = null;
    }
}
