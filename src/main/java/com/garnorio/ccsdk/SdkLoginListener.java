/*
 * Receives the login result: the user on success, or a message on failure or cancel.
 */
package com.garnorio.ccsdk;

/**
 * 游戏接收登录结果
 */
public interface SdkLoginListener {
    public void onLoginSuccess(SdkUser user);

    public void onLoginFail(String msg);
}
