/*
 * Handles the register link. It marks the dismiss as handled, then asks the listener to open
 * registration.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final LoginDialog dialog;

    RegisterClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Set first, so a dismiss during the listener call does not also send onDismiss.
        dialog.dismissHandled = true;
        if (dialog.listener != null) {
            dialog.listener.onRegister();
        }
    }
}
