/*
 * Callback that receives the account and password of the saved account the user picked.
 */
package com.garnorio.ccpay.widget;

/**
 * 选中本机保存的账号
 */
public interface OnAccountSelectAction {
    public void onSelect(String account, String password);
}
