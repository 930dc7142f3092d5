/*
 * Connects RepairDetailActivity's view fields and its comment-button handler to the inflated
 * layout. The constructor looks up each id under the source view, casts it to the field's type,
 * stores it in the activity and installs a click listener; unbind undoes all of this. The
 * one-argument constructor uses the window's decor view as the source, so it must run after the
 * content view is set.
 */
package com.peldavik.hmfsocial.module.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.peldavik.hmfsocial.R;
import com.jaeger.ninegridimageview.NineGridImageView;

public class RepairDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. It is cleared in unbind and is how a second unbind is detected.
   */
  private RepairDetailActivity target;

  /**
   * Kept so that unbind can take the click listener off the button.
   */
  private View viewBtComment;

  @UiThread
  public RepairDetailActivity_ViewBinding(RepairDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairDetailActivity_ViewBinding(final RepairDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the message
    // names the field.
    target.nineGridImageView = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'nineGridImageView'", NineGridImageView.class);
    target.tvRepair = Utils.findRequiredViewAsType(source, R.id.tv_repair, "field 'tvRepair'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    target.stvFrist = Utils.findRequiredViewAsType(source, R.id.stv_frist, "field 'stvFrist'", SuperTextView.class);
    target.stvSecond = Utils.findRequiredViewAsType(source, R.id.stv_second, "field 'stvSecond'", SuperTextView.class);
    target.stvContact = Utils.findRequiredViewAsType(source, R.id.stv_contact, "field 'stvContact'", SuperTextView.class);
    target.stvPhone = Utils.findRequiredViewAsType(source, R.id.stv_phone, "field 'stvPhone'", SuperTextView.class);
    target.rvProcess = Utils.findRequiredViewAsType(source, R.id.rv_process, "field 'rvProcess'", RecyclerView.class);
    // The button is first looked up as a plain View, so the same instance both fills btComment and
    // receives the click listener.
    View view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btComment' and method 'onViewClicked'");
    target.btComment = Utils.castView(view, R.id.btn_comment, "field 'btComment'", SuperButton.class);
    viewBtComment = view;
    // The debouncing listener ignores rapid repeat clicks, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairDetailActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nineGridImageView = null;
    target.tvRepair = null;
    target.tvCreateTime = null;
    target.stvFrist = null;
    target.stvSecond = null;
    target.stvContact = null;
    target.stvPhone = null;
    target.rvProcess = null;
    target.btComment = null;

    // Removing the listener releases the anonymous listener's reference to the activity.
    viewBtComment.setOnClickListener(null);
    viewBtComment = null;
  }
}
