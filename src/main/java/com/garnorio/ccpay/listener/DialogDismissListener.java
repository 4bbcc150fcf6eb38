/*
 * Callback that BaseDialog invokes after each dismiss, including a dismiss caused by cancel.
 */
package com.garnorio.ccpay.listener;

/**
 * 弹窗关闭后回调
 */
public interface DialogDismissListener {
    public void onDialogDismiss();
}
