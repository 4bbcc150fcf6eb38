/*
 * Deferred job posted by the loading dialog that sends a phone-and-SMS-code login request. Its
 * callback reads the dialog's listener through this task.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.network.protocols.ProtocolPhoneLogin;

class LoadingPhoneLoginTask implements Runnable {
    final LoadingDialog dialog;
    final String phone;
    final String securityCode;

    LoadingPhoneLoginTask(LoadingDialog dialog, String phone, String securityCode) {
        this.dialog = dialog;
        this.phone = phone;
        this.securityCode = securityCode;
    }

    @Override
    public void run() {
        // Runs after the post delay and uses the number and code captured when the login was
        // started.
        new ProtocolPhoneLogin(dialog.mContext, phone, securityCode, new LoadingPhoneLoginCallback(this)).postRequest();
    }
}
