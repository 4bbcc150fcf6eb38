/*
 * Outcomes of the phone-binding flow. The dialog's buttons, its cancel listener and the bind
 * request callback each call one of these methods.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.bean.RequestVerifyCodeInfoBean;

public interface BindPhoneListener {
    public void onBindRequireVerify(RequestVerifyCodeInfoBean verifyInfo, String phone, String code);

    public void onBindCancel();

    public void onBindSuccess();

    public void onSkipBind();

    public void onBindFailed(RequestVerifyCodeInfoBean verifyInfo, String phone, String code);
}
