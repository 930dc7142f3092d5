/*
 * Binds the shake fragment's views. It looks up the Bluetooth SuperButton and the two panels,
 * Bluetooth and shake, in the source view and stores them in the fragment's fields. Clicks on the
 * button are routed to openBluetooth. unbind may run only once; it clears the fields and removes
 * the click listener.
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

public class ShakeAShakeOpenDoorFragment_ViewBinding implements Unbinder {
  private ShakeAShakeOpenDoorFragment target;

  private View btnOpenBluetoothView;

  @UiThread
  public ShakeAShakeOpenDoorFragment_ViewBinding(
      final ShakeAShakeOpenDoorFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, so the error text names both;
    // the two panels are looked up after it.
    view = Utils.findRequiredView(source, R.id.btn_open_bluetooth, "field 'btnOpenBluetooth' and method 'openBluetooth'");
    target.btnOpenBluetooth = Utils.castView(view, R.id.btn_open_bluetooth, "field 'btnOpenBluetooth'", SuperButton.class);
    btnOpenBluetoothView = view;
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
    ShakeAShakeOpenDoorFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOpenBluetooth = null;
    target.llBluetooth = null;
    target.llShake = null;

    btnOpenBluetoothView.setOnClickListener(null);
    btnOpenBluetoothView = null;
  }
}
