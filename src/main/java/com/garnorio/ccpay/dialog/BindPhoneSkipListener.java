/*
 * Forwards a click on the skip button to the listener as onSkipBind; the dialog does not dismiss
 * itself here.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class BindPhoneSkipListener implements View.OnClickListener {
    final BindPhoneDialog dialog;

    BindPhoneSkipListener(BindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onSkipBind();
        }
    }
}
