/*
 * Shows the phone-binding dialog and reports its outcome to the listener: success gives true, and
 * cancel or skip gives false, with the dialog closed first in each case. When binding needs
 * verification or fails, only the server message is toasted and the dialog stays open.
 */
package com.garnorio.ccpay.utils.phone;

import android.app.Activity;

import com.garnorio.ccpay.bean.RequestVerifyCodeInfoBean;
import com.garnorio.ccpay.dialog.BindPhoneDialog;
import com.garnorio.ccpay.dialog.BindPhoneListener;
import com.garnorio.ccpay.listener.PhoneUpdateListener;
import com.garnorio.ccpay.utils.ToastUtils;

/**
 * 显示绑定手机弹窗并把结果交给 PhoneUpdateListener; 验证页面不在本 SDK 中, 需要验证时只提示其信息
 */
public class PhoneBindManager {
    private static final PhoneBindManager INSTANCE = new PhoneBindManager();

    public static PhoneBindManager getInstance() {
        return INSTANCE;
    }

    public void startBind(final Activity activity, final PhoneUpdateListener listener) {
        // A one-element array lets the listener created in the same statement reach the dialog
        // later.
        final BindPhoneDialog[] dialog = new BindPhoneDialog[1];
        dialog[0] = new BindPhoneDialog(activity, new BindPhoneListener() {
            @Override
            public void onBindRequireVerify(RequestVerifyCodeInfoBean verifyInfo, String phone, String code) {
                ToastUtils.showToast(activity, verifyInfo.msg);
            }

            @Override
            public void onBindCancel() {
                finish(false);
            }

            @Override
            public void onBindSuccess() {
                finish(true);
            }

            @Override
            public void onSkipBind() {
                finish(false);
            }

            @Override
            public void onBindFailed(RequestVerifyCodeInfoBean verifyInfo, String phone, String code) {
                ToastUtils.showToast(activity, verifyInfo.msg);
            }

            private void finish(boolean ok) {
                dialog[0].dismiss();
                // The second argument is always null here.
                listener.onUserUpdatePhoneResult(ok, null);
            }
        });
        dialog[0].show();
    }
}
