/*
 * Shows short toasts; the success and warning variants only resolve a string resource and then
 * show the same plain toast.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showSuccessToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showWarnToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }
}
