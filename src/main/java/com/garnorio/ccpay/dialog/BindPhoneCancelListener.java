/*
 * Reports a cancel of the phone-binding dialog to its listener as onBindCancel; nothing happens
 * when no listener is set.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

class BindPhoneCancelListener implements DialogInterface.OnCancelListener {
    final BindPhoneDialog dialog;

    BindPhoneCancelListener(BindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onBindCancel();
        }
    }
}
