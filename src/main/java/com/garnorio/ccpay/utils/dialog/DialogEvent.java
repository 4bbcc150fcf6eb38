/*
 * Pairs a dialog with its priority id for DialogManager, which shows the waiting event with the
 * highest id first.
 */
package com.garnorio.ccpay.utils.dialog;

import android.app.Dialog;

/**
 * 待显示的弹窗, id 越大越先显示
 */
public class DialogEvent {
    final int id;
    final Dialog dialog;

    public DialogEvent(int id, Dialog dialog) {
        this.id = id;
        this.dialog = dialog;
    }
}
