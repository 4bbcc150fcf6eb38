/*
 * Uses the same layout and binding as ActivityNoticeDialog; a PushNoticeBean's id is not shown.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

/**
 * 推送公告弹窗, 与活动公告相同
 */
public class PushNoticeDialog extends ActivityNoticeDialog {
    public PushNoticeDialog(Context context) {
        super(context);
    }
}
