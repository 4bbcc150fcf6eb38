/*
 * Forwards a click on the loading dialog's go-to-login link to the listener; after dismiss the
 * listener is null and the click is ignored.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class LoadingGotoLoginClickListener implements View.OnClickListener {
    final LoadingDialog dialog;

    LoadingGotoLoginClickListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onGotoLogin();
        }
    }
}
