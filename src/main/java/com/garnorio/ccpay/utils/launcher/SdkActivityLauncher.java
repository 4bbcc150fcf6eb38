/*
 * Opens SDK pages as VIEW intents whose URLs are the server URL resource plus page/ and the page
 * name, with at most one query parameter; two helpers fill this in for the customer service and
 * help pages.
 */
package com.garnorio.ccpay.utils.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garnorio.ccpay.sdk.R;

/**
 * SDK 的页面由服务器提供: 打开 lion_server_url 下的 page/名称
 */
public class SdkActivityLauncher {
    public static void startCustomerServiceActivity(Context context, String phone) {
        openPage(context, "customer_service", "phone", phone);
    }

    public static void startHelpActivity(Context context, int helpType) {
        openPage(context, "help", "helpType", String.valueOf(helpType));
    }

    /**
     * queryKey 为 null 时不带参数
     */
    public static void openPage(Context context, String name, String queryKey, String queryValue) {
        // For example, help with type 2 gives the server URL plus page/help?helpType=2; the value
        // is URL-encoded.
        Uri.Builder builder = Uri.parse(context.getString(R.string.lion_server_url) + "page/" + name).buildUpon();
        if (queryKey != null) {
            builder.appendQueryParameter(queryKey, queryValue);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
