/*
 * Forwards a close-button click to the listener as onClose. It does not set dismissHandled, so if
 * the dialog is later dismissed, onDismiss is also reported.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class LoginCloseClickListener implements View.OnClickListener {
    final LoginDialog dialog;

    LoginCloseClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onClose();
        }
    }
}
