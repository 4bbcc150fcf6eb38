/*
 * Checks the login form before submitting. The username must be non-empty, the password must pass
 * the shared check, and the privacy box must be selected. Only then is the dismiss marked as
 * handled and the credentials passed to the listener.
 */
package com.garnorio.ccpay.dialog;

import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.ViewUtils;

/**
 * 提交数据
 */
class LoginSubmitClickListener implements View.OnClickListener {
    final LoginDialog dialog;

    LoginSubmitClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Read through the helper rather than getText directly; both values are read before any
        // check.
        String username = ViewUtils.getInputText(dialog.accountInput);
        String password = ViewUtils.getInputText(dialog.pwdInput);
        // An empty name stops the click with a toast before the password is checked.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showToast(dialog.mContext,
                    dialog.mContext.getString(R.string.lion_toast_nick_name_cannot_empty));
            return;
        }
        // On failure the field is made focusable again; the check helper gives any message.
        if (!ViewUtils.checkPassword(dialog.pwdInput)) {
            dialog.pwdInput.setFocusable(true);
            dialog.pwdInput.setFocusableInTouchMode(true);
            return;
        }
        // Without consent a warning toast is shown and nothing is submitted.
        if (!dialog.privacyCheck.isSelected()) {
            ToastUtils.showWarnToast(dialog.mContext, R.string.lion_toast_agree_user_privacy);
            return;
        }
        // Set before onSubmit, so a dismiss done by the listener does not also report onDismiss.
        dialog.dismissHandled = true;
        if (dialog.listener != null) {
            dialog.listener.onSubmit(username, password);
        }
    }
}
