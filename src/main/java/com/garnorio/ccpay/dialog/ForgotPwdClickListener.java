/*
 * Handles a click on the forgot-password link. It flags the dismiss as handled, then asks the
 * listener to open password recovery.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class ForgotPwdClickListener implements View.OnClickListener {
    final LoginDialog dialog;

    ForgotPwdClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Set before the listener runs, so a dismiss that follows does not also send onDismiss.
        dialog.dismissHandled = true;
        if (dialog.listener != null) {
            dialog.listener.onForgotPassword();
        }
    }
}
