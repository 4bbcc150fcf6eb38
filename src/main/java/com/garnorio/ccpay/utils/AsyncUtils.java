/*
 * Queues a task on the given handler's looper instead of running it in place.
 */
package com.garnorio.ccpay.utils;

import android.os.Handler;

public class AsyncUtils {
    public static void postTask(Handler handler, Runnable task) {
        handler.post(task);
    }
}
