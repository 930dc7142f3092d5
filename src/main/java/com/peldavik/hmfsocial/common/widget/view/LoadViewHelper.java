/*
 * Shows placeholder screens (network error, empty data) over a view through an IVaryViewHelper.
 * Each show method inflates a fresh layout, fills in its parts and hands it to showLayout; restore
 * puts the wrapped view back.
 */
package com.peldavik.hmfsocial.common.widget.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.AndroidUtils;

public class LoadViewHelper {
    private IVaryViewHelper helper;

    /**
     * Wraps the given view in a VaryViewHelper, which does the actual swapping.
     */
    public LoadViewHelper(View view) {
        this(new VaryViewHelper(view));
    }

    public LoadViewHelper(IVaryViewHelper helper) {
        this.helper = helper;
    }

    public void restore() {
        helper.restoreView();
    }

    /**
     * 网络连接失败
     */
    public void showNetWorkError(View.OnClickListener onClickListener) {
        // A new view is inflated on every call, so the listener set below belongs only to this
        // instance.
        View inflate = helper.inflate(R.layout.item_network_error_views);
        TextView tv_error_conent = (TextView) inflate.findViewById(R.id.empty_view_text);
        TextView tv_refresh = (TextView) inflate.findViewById(R.id.tv_refresh);
        // Only the refresh text receives the caller's listener; a null listener leaves it
        // unclickable.
        tv_refresh.setOnClickListener(onClickListener);
        helper.showLayout(inflate);
    }

    /**
     * 显示空数据
     */
    public void showEmptyView() {
        View inflate = helper.inflate(R.layout.item_empty_views);
        helper.showLayout(inflate);
    }

    /**
     * 显示空数据
     */
    public void showEmptyView(int image, String text) {
        View inflate = helper.inflate(R.layout.item_empty_views);
        ImageView empty_view_image = (ImageView) inflate.findViewById(R.id.empty_view_image);
        TextView empty_view_text = (TextView) inflate.findViewById(R.id.empty_view_text);
        // The text goes through AndroidUtils.getText before display; the image must be a valid
        // drawable resource id.
        text = AndroidUtils.getText(text);
        empty_view_text.setText(text);
        empty_view_image.setImageResource(image);
        helper.showLayout(inflate);
    }
}
