package com.garnorio.ccpay.dialog;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.garnorio.ccpay.widget.MoreAccountLayout;

/**
 * Touch listener on the login dialog's root view. It reads where the saved-account list sits on
 * screen and always returns false, so the touch is never consumed and normal dispatch to child
 * views continues.
 */
class AccountLayoutTouchListener implements View.OnTouchListener {
    final LoginDialog dialog;
    final MoreAccountLayout accountLayout;

    AccountLayoutTouchListener(LoginDialog dialog, MoreAccountLayout accountLayout) {
        this.dialog = dialog;
        this.accountLayout = accountLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Rect rect = new Rect();
        // Fills rect with the list's visible area in screen coordinates.
        accountLayout.getGlobalVisibleRect(rect);
        return false;
    }
}
