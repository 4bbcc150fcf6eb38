/*
 * Turns a cancel of the dialog, such as a back-key press, into a call to the host dialog's back
 * handler.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

/**
 * 处理页面按下返回键响应处理
 *
 */
class BackPressCancelListener implements DialogInterface.OnCancelListener {
    /**
     * 外部dialog依赖
     */
    final HostDialog dialog;

    BackPressCancelListener(HostDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // With no back handler set, the cancel goes no further than the dialog itself.
        if (this.dialog.backHandler != null) {
            this.dialog.backHandler.onBackPressed();
        }
    }
}
