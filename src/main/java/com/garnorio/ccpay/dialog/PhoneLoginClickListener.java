/*
 * Handles the switch to phone login. It marks the dismiss as handled, then asks the listener to
 * open the phone login screen.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class PhoneLoginClickListener implements View.OnClickListener {
    final LoginDialog dialog;

    PhoneLoginClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Prevents a following dismiss from being reported as a plain close through onDismiss.
        dialog.dismissHandled = true;
        if (dialog.listener != null) {
            dialog.listener.onPhoneLogin();
        }
    }
}
