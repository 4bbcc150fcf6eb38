/*
 * Handles a pick from the saved-account list. It copies the chosen account and password into the
 * login fields and closes the list. It also resets the toggle arrow and hides the arrow once the
 * list has no accounts left.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.widget.ImageView;

import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.widget.MoreAccountLayout;
import com.garnorio.ccpay.widget.OnAccountSelectAction;

class AccountSelectListener implements OnAccountSelectAction {
    final LoginDialog dialog;
    final MoreAccountLayout accountLayout;
    /**
     * The arrow that opens and closes the list; its selected state tracks whether the list is
     * open.
     */
    final ImageView moreButton;

    AccountSelectListener(LoginDialog dialog, MoreAccountLayout accountLayout, ImageView moreButton) {
        this.dialog = dialog;
        this.accountLayout = accountLayout;
        this.moreButton = moreButton;
    }

    @Override
    public void onSelect(String account, String password) {
        dialog.accountInput.setText(account);
        // Setting the text leaves the cursor at the start, so it is moved after the full account
        // name.
        ViewUtils.moveCursorToEnd(this.dialog.accountInput);
        dialog.pwdInput.setText(password);
        accountLayout.setVisibility(View.GONE);
        // Deselected so the arrow shows the closed state that matches the list now being gone.
        moreButton.setSelected(false);
        // Checked again after the pick, so the arrow disappears when the layout reports no
        // accounts.
        if (!accountLayout.hasAccounts()) {
            moreButton.setVisibility(View.GONE);
        }
    }
}
