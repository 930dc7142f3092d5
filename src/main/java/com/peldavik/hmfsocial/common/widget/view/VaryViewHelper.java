/*
 * Puts loading, empty or other state layouts into the original view's slot. The parent, index and
 * layout params are captured on the first showLayout call, so by then the original view must
 * already have a parent.
 */
package com.peldavik.hmfsocial.common.widget.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps the content view for a state layout in the same place of its parent, and back.
 */
public class VaryViewHelper implements IVaryViewHelper {

    private View view;
    private ViewGroup parentView;
    /**
     * Slot in parentView that whichever layout is shown occupies.
     */
    private int viewIndex;
    private ViewGroup.LayoutParams params;
    private View currentView;

    public VaryViewHelper(View view) {
        this.view = view;
    }

    private void init() {
        params = view.getLayoutParams();
        parentView = (ViewGroup) view.getParent();
        viewIndex = parentView.indexOfChild(view);
        currentView = view;
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public View inflate(int layoutId) {
        // Inflated without a parent, so it carries no layout params; showLayout applies the
        // original view's params instead.
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null, false);
    }

    @Override
    public void showLayout(View view) {
        if (parentView == null) {
            init();
        }
        if (currentView != view) {
            currentView = view;
            // Removes whatever currently fills the slot, then detaches the new view from any other
            // parent, since addView fails for a view that already has one.
            parentView.removeViewAt(viewIndex);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            parentView.addView(view, viewIndex, params);
        }
    }

    @Override
    public void showLayout(int layoutId) {
        // Inflates a fresh view on each call, so the current layout is always replaced.
        showLayout(inflate(layoutId));
    }

    @Override
    public void restoreView() {
        showLayout(view);
    }

    @Override
    public View getCurrentLayout() {
        return currentView;
    }
}
