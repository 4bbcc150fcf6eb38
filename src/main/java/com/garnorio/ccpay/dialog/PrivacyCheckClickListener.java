/*
 * Toggles the privacy consent box when it is tapped; v is that box, since this listener is
 * attached only to privacyCheck.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class PrivacyCheckClickListener implements View.OnClickListener {
    final LoginDialog dialog;

    PrivacyCheckClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.privacyCheck.setSelected(!v.isSelected());
    }
}
