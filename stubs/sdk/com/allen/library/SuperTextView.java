/** Stand-in for SuperTextView 2.x (not served here): a row with left/center/right texts and optional left/right
 *  icons, labelled from XML (sLeftTextString, sCenterTextString, sRightTextString, sLeftIconRes, sRightIconRes). */
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {
    private final TextView leftText;
    private final TextView rightText;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        addIcon(a.getResourceId(R.styleable.SuperTextView_sLeftIconRes, 0));
        leftText = addText(a.getString(R.styleable.SuperTextView_sLeftTextString), 0, Gravity.START);
        addText(a.getString(R.styleable.SuperTextView_sCenterTextString), 1, Gravity.CENTER);
        rightText = addText(a.getString(R.styleable.SuperTextView_sRightTextString), 0, Gravity.END);
        addIcon(a.getResourceId(R.styleable.SuperTextView_sRightIconRes, 0));
        a.recycle();
    }

    private TextView addText(String text, float weight, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(gravity);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        addView(view, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    private void addIcon(int resId) {
        if (resId == 0) return;
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(resId);
        addView(icon);
    }

    public void setLeftString(CharSequence text) {
        leftText.setText(text);
    }

    public void setRightString(CharSequence text) {
        rightText.setText(text);
    }

    public String getRightString() {
        return rightText.getText().toString();
    }
}
