package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

/**
 * 监听页面操作
 */
public interface LoginDialogListener extends DialogInterface.OnDismissListener {
    /**
     * 跳转到注册页面
     */
    public void onRegister();

    /**
     * 跳转到其他快速登录
     */
    public void onAuthLogin();

    /**
     * 跳转到手机快速登录
     */
    public void onPhoneLogin();

    /**
     * 关闭
     */
    public void onClose();

    /**
     * 忘记密码
     */
    public void onForgotPassword();

    /**
     * 提交登录
     *
     * @param username
     * @param password
     */
    public void onSubmit(String username, String password);

    /**
     * 登录
     *
     * @param type
     * @param user_nick
     * @param user_token
     * @param extras
     */
    public void onLogin(String type, String user_nick, String user_token, String extras);
}
