/*
 * Wraps a view the caller has already built in a dialog styled with NormalDialogStyle. The two
 * flags separately control whether a touch outside the dialog and the back key dismiss it.
 */
package com.hjq.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog that shows its content at the bottom of the window, full width.
 */
public class ButtomDialogView extends Dialog {

    public ButtomDialogView(Context context, View content, boolean isCancelable, boolean isBackCancelable) {
        super(context, R.style.NormalDialogStyle);
        setContentView(content);
        setCanceledOnTouchOutside(isCancelable);
        setCancelable(isBackCancelable);
        // The window is configured after setContentView, so the dialog's width matches the parent
        // and its height follows the content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
