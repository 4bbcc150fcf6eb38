/*
 * Deferred job that the loading dialog posts to send the account-and-password login request. It
 * passes itself to the callback so the reply can reach the dialog.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.network.protocols.ProtocolAccountLogin;

class LoadingAccountLoginTask implements Runnable {
    final LoadingDialog dialog;
    final String account, password;

    LoadingAccountLoginTask(LoadingDialog dialog, String account, String password) {
        this.dialog = dialog;
        this.account = account;
        this.password = password;
    }

    @Override
    public void run() {
        // Runs only once the post delay has passed, sending the stored credentials.
        new ProtocolAccountLogin(dialog.mContext, account, password, new LoadingAccountLoginCallback(this)).postRequest();
    }
}
