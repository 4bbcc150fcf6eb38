/*
 * Forwards a click on the third-party login entry to the login dialog's listener; a null listener
 * makes the click do nothing.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class AuthLoginClickListener implements View.OnClickListener {
    final LoginDialog dialog;

    AuthLoginClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onAuthLogin();
        }
    }
}
