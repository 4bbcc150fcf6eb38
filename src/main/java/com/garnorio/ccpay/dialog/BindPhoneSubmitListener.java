/*
 * Validates the phone and code fields of the binding dialog, hides the keyboard, and asks the
 * dialog to send the bind request.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.utils.KeyboardUtils;
import com.garnorio.ccpay.utils.ViewUtils;

class BindPhoneSubmitListener implements View.OnClickListener {
    final BindPhoneDialog dialog;

    BindPhoneSubmitListener(BindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Read before validation; it is only used once the code check has also passed.
        final String phone = dialog.phoneInput.getText().toString();
        // On a bad number the field is made focusable again and the click stops; the check helper
        // gives any feedback.
        if (!ViewUtils.checkPhone(dialog.phoneInput)) {
            dialog.phoneInput.setFocusable(true);
            dialog.phoneInput.setFocusableInTouchMode(true);
            return;
        }
        // Checked only after the phone passes, so at most one field is flagged per click.
        if (!ViewUtils.checkSecurityCode(dialog.securityInput)) {
            dialog.securityInput.setFocusable(true);
            dialog.securityInput.setFocusableInTouchMode(true);
            return;
        }
        final String code = dialog.securityInput.getText().toString();
        // Both fields are hidden explicitly, since focus may be on either one.
        KeyboardUtils.hideSoftInput(dialog.mContext,
                dialog.phoneInput);
        KeyboardUtils.hideSoftInput(dialog.mContext,
                dialog.securityInput);

        dialog.requestBindPhone(phone, code);
    }
}
