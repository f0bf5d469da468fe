/*
 * Wraps android.app.AlertDialog.Builder. Nothing needs to be kept after construction, since no
 * field holds the dialog. requestCode lets one listener tell several dialogs apart.
 */
package com.melmevan.ipermove.widget;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Two-button alert that shows itself when constructed. Either button dismisses it and reports
 * requestCode and which button was tapped.
 */
public class AlertDialog {

    public AlertDialog(Context context, String title, String message, boolean cancelable,
                       final int requestCode, final OnDialogButtonClickListener listener) {
        new android.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDialogButtonClick(requestCode, true);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onDialogButtonClick(requestCode, false);
                    }
                })
                .show();
    }

    public interface OnDialogButtonClickListener {
        void onDialogButtonClick(int requestCode, boolean isPositive);
    }
}
