/*
 * A DialogAuth-styled dialog with the constructor's title and one text field; confirm checks the
 * text before reporting it, and cancel reports before closing.
 */
package com.peldavik.hmfsocial.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldavik.hmfsocial.R;
import com.peldavik.hmfsocial.common.utils.UiTools;

/**
 * 文字输入框（重命名、评论、回复）：确定时把去掉首尾空格的内容交给监听
 */
public class WriteDialog extends Dialog {
    private String title;
    private ClickListenerInterface mListener;

    public WriteDialog(Context context, String title) {
        super(context, R.style.DialogAuth);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_write);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // Final so both anonymous click listeners can capture it.
        final EditText etContent = findViewById(R.id.et_content);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the listener first and then dismisses, the reverse of DelDialog's order.
                if (mListener != null) {
                    mListener.doCancel();
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming happens before the empty check, so "  hi " is reported as "hi" and
                // input made only of spaces counts as empty.
                String text = etContent.getText().toString().trim();
                if (text.isEmpty()) {
                    UiTools.showToast(getContext(), "请输入内容");
                    // Returns without dismissing, so the dialog stays open with the user's input
                    // after the toast.
                    return;
                }
                if (mListener != null) {
                    mListener.doConfirm(text);
                }
                dismiss();
            }
        });
    }

    public void setOnClickListener(ClickListenerInterface listener) {
        mListener = listener;
    }

    public interface ClickListenerInterface {
        void doConfirm(String text);

        void doCancel();
    }
}
