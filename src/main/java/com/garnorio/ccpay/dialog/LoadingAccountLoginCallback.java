/*
 * Reports the result of an account-and-password login to the loading dialog's listener. A success
 * passes the returned user on, and a failure shows the message and passes it on.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.network.ProtocolCallback;
import com.garnorio.ccpay.network.ProtocolResult;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccsdk.SdkUser;

class LoadingAccountLoginCallback extends ProtocolCallback {
    final LoadingAccountLoginTask task;

    LoadingAccountLoginCallback(LoadingAccountLoginTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        // The success payload is a ProtocolResult whose second element is the logged-in SdkUser.
        ProtocolResult result = (ProtocolResult) obj;
        // The dialog nulls its listener on dismiss, so a reply arriving after dismissal is
        // dropped.
        if (task.dialog.listener != null) {
            task.dialog.listener.onLoginSuccess((SdkUser) result.second);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        // The toast is shown even when the listener has already been cleared.
        ToastUtils.showToast(task.dialog.mContext, msg);
        if (task.dialog.listener != null) {
            task.dialog.listener.onLoginFail(msg);
        }
    }
}
