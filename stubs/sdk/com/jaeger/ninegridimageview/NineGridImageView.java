/** Stand-in for NineGridImageView (not served here): lays out up to 9 images in a grid (3 columns, 2 for four
 *  images), fills each through the adapter's onDisplayImage and reports taps to onItemImageClick. */
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridImageView<T> extends ViewGroup {
    private NineGridImageViewAdapter<T> adapter;
    private final int gap;

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is fixed at 4dp and the layout attributes are ignored here, unlike
        // NineGridImageView, which reads its image gap and sizes from them.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /** null or empty hides the grid. */
    public void setImagesData(List<T> data) {
        removeAllViews();
        final List<T> images = new ArrayList<>();
        if (data != null) images.addAll(data.subList(0, Math.min(9, data.size())));
        setVisibility(images.isEmpty() ? GONE : VISIBLE);
        for (int i = 0; i < images.size(); i++) {
            final int index = i;
            ImageView imageView = adapter.generateImageView(getContext());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onItemImageClick(getContext(), index, images);
                }
            });
            addView(imageView);
            adapter.onDisplayImage(getContext(), imageView, images.get(i));
        }
    }

    private int columns() {
        // A lone image gets an ordinary one-third-width cell here, while NineGridImageView can
        // give a single image its own size.
        return getChildCount() == 4 ? 2 : Math.min(getChildCount(), 3);
    }

    private int cellSize(int width) {
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - 2 * gap) / 3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int rows = getChildCount() == 0 ? 0 : (getChildCount() + columns() - 1) / columns();
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(spec, spec);
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % columns()) * (cell + gap);
            int top = getPaddingTop() + (i / columns()) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
