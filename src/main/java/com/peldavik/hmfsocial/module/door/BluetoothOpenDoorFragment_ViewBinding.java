/*
 * Connects the fragment's annotated fields to its layout. The constructor looks up each required
 * view by id in the source view, casts it to the field's type and stores it in the fragment. It
 * also gives the open-Bluetooth button a debounced click listener that calls openBluetooth. unbind
 * reverses this: it nulls the fields and removes the listener.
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

public class BluetoothOpenDoorFragment_ViewBinding implements Unbinder {
    private BluetoothOpenDoorFragment target;

    private View btnOpenBluetoothView;

    @UiThread
    public BluetoothOpenDoorFragment_ViewBinding(final BluetoothOpenDoorFragment target,
                                                 View source) {
        this.target = target;
        target.tvBluetoothStatue = Utils.findRequiredViewAsType(source,
                R.id.tv_bluetooth_statue, "field 'tvBluetoothStatue'", TextView.class);
        target.ivBluetooth = Utils.findRequiredViewAsType(source, R.id.iv_bluetooth,
                "field 'ivBluetooth'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_open_bluetooth, "field 'btnOpenBluetooth' and method 'openBluetooth'");
        target.btnOpenBluetooth = Utils.castView(view, R.id.btn_open_bluetooth, "field 'btnOpenBluetooth'", SuperButton.class);
        // The button is kept here so unbind can remove its listener after the fragment's field is
        // cleared.
        btnOpenBluetoothView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        BluetoothOpenDoorFragment target = this.target;
        // The target is cleared after the first unbind, so a second call throws rather than
        // clearing a fragment twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBluetoothStatue = null;
        target.ivBluetooth = null;
        target.btnOpenBluetooth = null;
        target.tvNearDevices = null;
        target.rvBluetooth = null;
        target.llNoData = null;

        // Removing the listener stops later clicks from reaching a fragment that is no longer
        // bound.
        btnOpenBluetoothView.setOnClickListener(null);
        btnOpenBluetoothView = null;
    }
}
