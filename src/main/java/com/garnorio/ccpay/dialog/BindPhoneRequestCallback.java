/*
 * Handles the reply to the phone-binding request. Success shows a toast and notifies the listener.
 * One specific failure code carries a JSON body that decides between asking for extra verification
 * and reporting a failure. Any other failure only shows the server message.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.bean.RequestVerifyCodeInfoBean;
import com.garnorio.ccpay.network.ProtocolCallback;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class BindPhoneRequestCallback extends ProtocolCallback {
    final BindPhoneDialog dialog;
    /**
     * Kept with the code so a verification or failure report can hand both back for a retry.
     */
    final String phone;
    final String securityCode;

    BindPhoneRequestCallback(BindPhoneDialog dialog, String phone, String securityCode) {
        this.dialog = dialog;
        this.phone = phone;
        this.securityCode = securityCode;
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        ToastUtils.showSuccessToast(dialog.getContext(),
                R.string.lion_toast_phone_is_bind);
        if (dialog.listener != null) {
            dialog.listener.onBindSuccess();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        // Only for this code is msg treated as JSON rather than display text.
        if (code == 1009) {
            try {
                JSONObject jo = new JSONObject(msg);
                RequestVerifyCodeInfoBean requestVerifyCodeInfoBean = new RequestVerifyCodeInfoBean(jo);
                // needVerify picks between the two listener calls; both receive the parsed bean.
                if (requestVerifyCodeInfoBean.needVerify()) {
                    if (dialog.listener != null) {
                        dialog.listener.onBindRequireVerify(requestVerifyCodeInfoBean, phone, securityCode);
                    }
                } else {
                    if (dialog.listener != null) {
                        dialog.listener.onBindFailed(requestVerifyCodeInfoBean, phone, securityCode);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Failures with other codes show the message but do not notify the listener.
            ToastUtils.showToast(dialog.mContext, msg);
        }
    }
}
