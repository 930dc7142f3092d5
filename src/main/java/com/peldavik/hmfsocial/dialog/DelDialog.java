/*
 * A confirmation dialog in the DialogAuth style: the title given to the constructor is shown once
 * the dialog is created, and each button closes the dialog before reporting to the optional
 * listener.
 */
package com.peldavik.hmfsocial.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peldavik.hmfsocial.R;

/**
 * 删除确认框
 */
public class DelDialog extends Dialog {
    private String title;
    /**
     * Read at tap time, so it may be set before or after show; when it is null both buttons only
     * dismiss.
     */
    private ClickListenerInterface clickListenerInterface;

    public DelDialog(Context context, String title) {
        super(context, R.style.DialogAuth);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_del);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback, unlike WriteDialog's cancel, which reports first.
                dismiss();
                if (clickListenerInterface != null) {
                    clickListenerInterface.doCancel();
                }
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListenerInterface != null) {
                    clickListenerInterface.doConfirm();
                }
            }
        });
    }

    public void setOnClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * doConfirm and doCancel match the two buttons; neither passes any data.
     */
    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }
}
