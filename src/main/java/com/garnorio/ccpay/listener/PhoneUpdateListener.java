/*
 * A single callback carrying whether a phone update succeeded, plus a message.
 */
package com.garnorio.ccpay.listener;

/**
 * 绑定手机结果
 */
public interface PhoneUpdateListener {
    public void onUserUpdatePhoneResult(boolean ok, String msg);
}
