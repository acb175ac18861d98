/*
 * Builds an AlertDialog that holds a message and two buttons: Builder gathers each setting through
 * chained calls, and create copies them onto a new CustomDialog without showing it.
 */
package com.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A message with two buttons, built with CustomDialog.Builder.
 */
public class CustomDialog extends AlertDialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context mContext;
        /**
         * Unset text stays empty rather than null, and AlertDialog hides a button whose text is
         * empty.
         */
        private String mMessage = "";
        private String mNegativeText = "";
        private String mPositiveText = "";
        /**
         * A null listener still leaves the button closing the dialog when it is tapped.
         */
        private DialogInterface.OnClickListener mNegativeListener = null;
        private DialogInterface.OnClickListener mPositiveListener = null;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the current settings, so later setter calls don't
         * reach a dialog already created.
         */
        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(mContext);
            dialog.setMessage(mMessage);
            dialog.setButton(BUTTON_NEGATIVE, mNegativeText, mNegativeListener);
            dialog.setButton(BUTTON_POSITIVE, mPositiveText, mPositiveListener);
            return dialog;
        }
    }
}
