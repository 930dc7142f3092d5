/*
 * An AppCompatEditText with no added behavior; only the XML-inflation constructor taking
 * attributes exists.
 */
package com.peldavik.hmfsocial.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 输入框
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
