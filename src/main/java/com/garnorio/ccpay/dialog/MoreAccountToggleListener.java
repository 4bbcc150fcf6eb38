/*
 * Opens and closes the saved-account list from the arrow button, toggling the arrow's selected
 * state with it. When no accounts exist it shows a toast and changes nothing.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.widget.MoreAccountLayout;

class MoreAccountToggleListener implements View.OnClickListener {
    final LoginDialog dialog;
    final MoreAccountLayout accountLayout;

    MoreAccountToggleListener(LoginDialog dialog, MoreAccountLayout accountLayout) {
        this.dialog = dialog;
        this.accountLayout = accountLayout;
    }

    @Override
    public void onClick(View v) {
        if (accountLayout.hasAccounts()) {
            // Flipped on every open or close so the arrow matches the list.
            v.setSelected(!v.isSelected());
            if (accountLayout.getVisibility() == View.VISIBLE) {
                accountLayout.setVisibility(View.GONE);
            } else {
                // The typed account is passed in before showing, so the list can mark it as
                // current.
                accountLayout.setCurrentAccount(dialog.accountInput.getText().toString());
                accountLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // With no saved accounts the arrow and list stay unchanged.
            ToastUtils.showToast(dialog.mContext, dialog.mContext.getString(R.string.lion_toast_has_no_account));
        }
    }
}
