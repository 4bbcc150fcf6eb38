/*
 * Watches the account field and clears the dialog's password input once the account text is
 * emptied.
 */
package com.garnorio.ccpay.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 账号被清空时同时清空密码
 */
class AccountTextWatcher implements TextWatcher {
    final LoginDialog dialog;

    AccountTextWatcher(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // before > 0 means characters were removed. For example, deleting the only character of
        // "a" gives length 0 and before 1, so the password is cleared. Setting already-empty text
        // does not clear it.
        if (s.length() == 0 && before > 0) {
            dialog.pwdInput.setText("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
