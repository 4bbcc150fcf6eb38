package com.garnorio.ccpay.utils;

import android.content.Context;

import com.garnorio.ccpay.utils.launcher.SdkActivityLauncher;

/**
 * Opens the welfare, welfare gift and activity rebate pages, each through
 * SdkActivityLauncher.openPage with its page name and no query parameter.
 */
public class WelfareNavigator {
    public static void openWelfare(Context context) {
        SdkActivityLauncher.openPage(context, "welfare", null, null);
    }

    public static void openWelfareGift(Context context) {
        SdkActivityLauncher.openPage(context, "welfare_gift", null, null);
    }

    public static void startActivityAndRebateActivity(Context context) {
        SdkActivityLauncher.openPage(context, "activity_rebate", null, null);
    }
}
