/*
 * Looks up an installed package's info with the given flags, turning the not-found exception into
 * a null return so callers test for null instead of catching.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {
    /**
     * 未安装时返回 null
     */
    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
