/*
 * A dialog tied to an activity. It keeps the activity in backHandler and sends cancels to a
 * BackPressCancelListener built with this dialog.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * 返回键交给宿主 Activity 处理的弹窗
 */
public class HostDialog extends Dialog {
    final Activity backHandler;

    public HostDialog(Activity activity) {
        super(activity);
        backHandler = activity;
        setOnCancelListener(new BackPressCancelListener(this));
    }
}
