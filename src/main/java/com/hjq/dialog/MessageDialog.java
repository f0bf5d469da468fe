/*
 * Builder for a message dialog. The constructor inflates dialog_message, wires both buttons to the
 * builder itself and sizes the window. The setters fill in text and flags and return the builder
 * for chaining, and show displays the dialog. A tap on either button first dismisses the dialog
 * and then reports confirm or cancel to the listener, if one is set.
 */
package com.hjq.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Message dialog with an optional title, a message (its links are tappable) and one or two buttons.
 */
public final class MessageDialog {

    /**
     * Each method receives a dialog that has already been dismissed, so callbacks need not close
     * it.
     */
    public interface OnListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public static final class Builder implements View.OnClickListener {

        private final Dialog mDialog;
        private final TextView mTitleView;
        private final TextView mMessageView;
        private final TextView mConfirmView;
        private final TextView mCancelView;
        private OnListener mListener;

        public Builder(Context context) {
            mDialog = new Dialog(context, R.style.NormalDialogStyle);
            View view = View.inflate(context, R.layout.dialog_message, null);
            mTitleView = view.findViewById(R.id.tv_message_title);
            mMessageView = view.findViewById(R.id.tv_message_message);
            mConfirmView = view.findViewById(R.id.tv_message_confirm);
            mCancelView = view.findViewById(R.id.tv_message_cancel);
            mMessageView.setMovementMethod(LinkMovementMethod.getInstance());
            mConfirmView.setOnClickListener(this);
            mCancelView.setOnClickListener(this);
            mDialog.setContentView(view);
            // The width is 80% of the screen width in pixels, for example 864 on a 1080-pixel-wide
            // screen, and the height wraps the content.
            mDialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(context) * 0.8f),
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            // Both empty and null text hide the title row, whereas setCancel hides its button only
            // on null.
            mTitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        /** null hides the cancel button. */
        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            mCancelView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        public Dialog show() {
            mDialog.show();
            return mDialog;
        }

        /**
         * Both buttons share this handler: the confirm view calls onConfirm, and any other view,
         * which here is the cancel button, calls onCancel.
         */
        @Override
        public void onClick(View v) {
            // The dialog is dismissed before the listener check, so a tap closes it even when no
            // listener is set.
            mDialog.dismiss();
            if (mListener == null) return;
            if (v == mConfirmView) {
                mListener.onConfirm(mDialog);
            } else {
                mListener.onCancel(mDialog);
            }
        }
    }
}
