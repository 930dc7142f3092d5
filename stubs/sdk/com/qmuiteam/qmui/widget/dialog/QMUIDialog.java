/** Stand-in for QMUI 1.x's QMUIDialog (not served here): a Dialog; its EditTextDialogBuilder lays out a title, the
 *  EditText and one button per added action, which calls its ActionListener with the dialog and the action's index. */
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a dialog with a text field: the builder records a title, hint, input type and action
 * buttons, and create lays them out and wires each button to its listener with the dialog and that
 * button's index. The layout is plain Android widgets (a bold 17sp title, the EditText, and a
 * right-aligned row of ordinary Buttons), unlike QMUI, whose builder draws its own styled dialog
 * views.
 */
public class QMUIDialog extends Dialog {

    private QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class EditTextDialogBuilder {
        private final Context mContext;
        private final EditText mEditText;
        private String mTitle;
        private final List<String> mActionTexts = new ArrayList<>();
        private final List<QMUIDialogAction.ActionListener> mActionListeners = new ArrayList<>();

        public EditTextDialogBuilder(Context context) {
            mContext = context;
            mEditText = new EditText(context);
        }

        public EditTextDialogBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public EditTextDialogBuilder setPlaceholder(String placeholder) {
            mEditText.setHint(placeholder);
            return this;
        }

        public EditTextDialogBuilder setInputType(int inputType) {
            mEditText.setInputType(inputType);
            return this;
        }

        public EditTextDialogBuilder addAction(String text, QMUIDialogAction.ActionListener listener) {
            mActionTexts.add(text);
            mActionListeners.add(listener);
            return this;
        }

        public EditText getEditText() {
            return mEditText;
        }

        public QMUIDialog create(int style) {
            final QMUIDialog dialog = new QMUIDialog(mContext, style);
            int pad = (int) (20 * mContext.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad / 2);
            if (mTitle != null) {
                TextView title = new TextView(mContext);
                title.setText(mTitle);
                title.setTextSize(17);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                root.addView(title);
            }
            root.addView(mEditText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LinearLayout actions = new LinearLayout(mContext);
            actions.setGravity(Gravity.END);
            for (int i = 0; i < mActionTexts.size(); i++) {
                final int index = i;
                Button button = new Button(mContext);
                button.setText(mActionTexts.get(i));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActionListeners.get(index).onClick(dialog, index);
                    }
                });
                actions.addView(button);
            }
            root.addView(actions, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(root);
            return dialog;
        }
    }
}
