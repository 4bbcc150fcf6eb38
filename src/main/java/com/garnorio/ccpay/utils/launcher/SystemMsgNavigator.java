/*
 * Opens the system message page through SdkActivityLauncher without query parameters.
 */
package com.garnorio.ccpay.utils.launcher;

import android.content.Context;

public class SystemMsgNavigator {
    public static void openSystemMsg(Context context) {
        SdkActivityLauncher.openPage(context, "system_msg", null, null);
    }
}
