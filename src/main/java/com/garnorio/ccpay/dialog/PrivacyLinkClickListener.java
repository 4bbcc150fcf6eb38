/*
 * Clickable span in the protocol text. Tapping it flips the privacy consent box, the same as
 * tapping the box itself.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.text.BaseClickableSpan;

class PrivacyLinkClickListener extends BaseClickableSpan {
    final LoginDialog dialog;

    PrivacyLinkClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // It reads the box's own state, because v here is the text view holding the span.
        dialog.privacyCheck.setSelected(!dialog.privacyCheck.isSelected());
    }
}
