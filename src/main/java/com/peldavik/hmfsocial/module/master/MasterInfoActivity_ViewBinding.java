/*
 * Links MasterInfoActivity's annotated fields and its select handler to views under a root view.
 * The constructor looks up each required view, failing if an id is missing or has the wrong type.
 * It assigns the activity fields and gives the name, gender and phone rows and the photo frame a
 * debouncing click listener that forwards to select. The clicked views are kept so that unbind can
 * clear their listeners, and unbind may run only once.
 */
package com.peldavik.hmfsocial.module.master;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.peldavik.hmfsocial.R;

public class MasterInfoActivity_ViewBinding implements Unbinder {
  private MasterInfoActivity target;

  private View viewTvName;

  private View viewTvGender;

  private View viewTvPhone;

  private View viewSelectPhoto;

  @UiThread
  public MasterInfoActivity_ViewBinding(MasterInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterInfoActivity_ViewBinding(final MasterInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'select'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", SuperTextView.class);
    // Kept separately from the target field so unbind can still remove the listener after the
    // target fields are nulled.
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.select(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'select'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", SuperTextView.class);
    viewTvGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.select(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'select'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", SuperTextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.select(clicked);
      }
    });
    // The photo frame gets only a click binding and no field.
    view = Utils.findRequiredView(source, R.id.fl_select_photo, "method 'select'");
    viewSelectPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.select(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterInfoActivity target = this.target;
    // A second call finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvPhone = null;

    // Clearing each listener drops its anonymous class's reference to the activity.
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvGender.setOnClickListener(null);
    viewTvGender = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewSelectPhoto.setOnClickListener(null);
    viewSelectPhoto = null;
  }
}
