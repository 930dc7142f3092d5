/** Stand-in for QMUI 1.x's QMUIDialogAction (not served here): only the listener a dialog action calls. */
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
