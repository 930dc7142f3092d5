/*
 * Binds ForumDetailActivity's fields to views found by id under a root view and routes clicks on
 * three layouts to the activity's onViewClicked, using ButterKnife helpers. The constructor does
 * all lookups and listener setup at once. unbind reverses it by nulling every bound field and
 * detaching the three listeners. The target reference doubles as the bound flag, so each binding
 * can be unbound only once.
 */
package com.peldavik.hmfsocial.module.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.custom.CommentExpandableListView;
import com.jaeger.ninegridimageview.NineGridImageView;

public class ForumDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind then throws.
   */
  private ForumDetailActivity target;

  /**
   * Kept apart from target.llCollection so unbind can still remove the click listener after the
   * activity's field is cleared.
   */
  private View llCollectionView;

  private View llTopCommentView;

  private View llPraiseView;

  @UiThread
  public ForumDetailActivity_ViewBinding(ForumDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumDetailActivity_ViewBinding(final ForumDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted string only names the member in that error.
    target.ivManager = Utils.findRequiredViewAsType(source, R.id.iv_manager, "field 'ivManager'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", NineGridImageView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    View view;
    // The three clickable layouts are first found as plain Views so the same reference can be
    // stored for unbind, then cast for the typed activity field.
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    // All three listeners call the same onViewClicked with the clicked view, so the activity must
    // tell them apart by id; the debouncing base class drops clicks that arrive before the
    // re-enable posted by the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_comment, "field 'llTopComment' and method 'onViewClicked'");
    target.llTopComment = Utils.castView(view, R.id.ll_top_comment, "field 'llTopComment'", LinearLayout.class);
    llTopCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
    target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    llPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSingle = Utils.findRequiredViewAsType(source, R.id.iv_single, "field 'ivSingle'", ImageView.class);
    target.detailPageLvComment = Utils.findRequiredViewAsType(source, R.id.detail_page_lv_comment, "field 'detailPageLvComment'", CommentExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field so the rest of the method can still clear
    // the activity's references.
    ForumDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivManager = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvContent = null;
    target.rvPhotos = null;
    target.tvCollection = null;
    target.tvComment = null;
    target.tvPraise = null;
    target.tvCount = null;
    target.llComment = null;
    target.llCollection = null;
    target.llTopComment = null;
    target.llPraise = null;
    target.ivSingle = null;
    target.detailPageLvComment = null;

    // Detaching the listeners drops the anonymous classes' hold on target, so these views no
    // longer reference the activity.
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llTopCommentView.setOnClickListener(null);
    llTopCommentView = null;
    llPraiseView.setOnClickListener(null);
    llPraiseView = null;
  }
}
