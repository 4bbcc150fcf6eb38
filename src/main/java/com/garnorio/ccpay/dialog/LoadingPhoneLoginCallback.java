/*
 * Reports the result of a phone-and-code login to the loading dialog's listener, the same way the
 * account and token login callbacks do.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.network.ProtocolCallback;
import com.garnorio.ccpay.network.ProtocolResult;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccsdk.SdkUser;

class LoadingPhoneLoginCallback extends ProtocolCallback {
    final LoadingPhoneLoginTask task;

    LoadingPhoneLoginCallback(LoadingPhoneLoginTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        // The second element of the result is cast to the logged-in SdkUser.
        ProtocolResult result = (ProtocolResult) obj;
        // A null listener, as after dismiss, drops the result silently.
        if (task.dialog.listener != null) {
            task.dialog.listener.onLoginSuccess((SdkUser) result.second);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        // The toast shows the server message whether or not anyone is still listening.
        ToastUtils.showToast(task.dialog.mContext, msg);
        if (task.dialog.listener != null) {
            task.dialog.listener.onLoginFail(msg);
        }
    }
}
