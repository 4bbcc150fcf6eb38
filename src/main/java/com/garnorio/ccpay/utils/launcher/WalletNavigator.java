/*
 * Opens the wallet recharge page through SdkActivityLauncher without query parameters.
 */
package com.garnorio.ccpay.utils.launcher;

import android.content.Context;

public class WalletNavigator {
    public static void openRecharge(Context context) {
        SdkActivityLauncher.openPage(context, "wallet_recharge", null, null);
    }
}
