/*
 * Reports the result of a token login to the loading dialog's listener, with the same success and
 * failure handling as the other loading callbacks.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.network.ProtocolCallback;
import com.garnorio.ccpay.network.ProtocolResult;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccsdk.SdkUser;

class LoadingTokenLoginCallback extends ProtocolCallback {
    final LoadingTokenLoginTask task;

    LoadingTokenLoginCallback(LoadingTokenLoginTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        // The second element of the result carries the SdkUser passed on to the listener.
        ProtocolResult result = (ProtocolResult) obj;
        // Null once the dialog is dismissed, so late results are dropped.
        if (task.dialog.listener != null) {
            task.dialog.listener.onLoginSuccess((SdkUser) result.second);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        // Shown before the failure is forwarded, and even when no listener remains.
        ToastUtils.showToast(task.dialog.mContext, msg);
        if (task.dialog.listener != null) {
            task.dialog.listener.onLoginFail(msg);
        }
    }
}
