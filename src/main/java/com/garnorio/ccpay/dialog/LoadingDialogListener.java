/*
 * Login result callbacks plus a hook for the loading dialog's switch-to-login link.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccsdk.SdkLoginListener;

public interface LoadingDialogListener extends SdkLoginListener {
    /**
     * 跳转到登录
     */
    public void onGotoLogin();
}
