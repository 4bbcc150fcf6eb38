/*
 * Sends the login dialog's dismiss to its listener only when no action has set dismissHandled
 * first. A plain close or outside dismissal is reported, and a hand-off to another screen is not.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

/**
 * dismiss监听
 */
class LoginDialogDismissListener implements DialogInterface.OnDismissListener {
    final LoginDialog dialog;

    LoginDialogDismissListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Both conditions must hold: no action claimed the dismiss, and a listener exists.
        if (!this.dialog.dismissHandled && this.dialog.listener != null) {
            this.dialog.listener.onDismiss(dialog);
        }
    }
}
