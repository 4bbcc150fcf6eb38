/*
 * Deferred job posted by the loading dialog that sends a token login request.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.network.protocols.ProtocolTokenLogin;

class LoadingTokenLoginTask implements Runnable {
    final LoadingDialog dialog;
    final String token;

    LoadingTokenLoginTask(LoadingDialog dialog, String token) {
        this.dialog = dialog;
        this.token = token;
    }

    @Override
    public void run() {
        // The stored token is sent along with the fixed value 5 that this request constructor
        // takes.
        new ProtocolTokenLogin(dialog.mContext, token, 5, new LoadingTokenLoginCallback(this)).postRequest();
    }
}
