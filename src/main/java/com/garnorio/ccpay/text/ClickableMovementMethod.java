/*
 * Lazily creates one shared LinkMovementMethod instance; set on a TextView, it routes taps to the
 * clickable spans in its text.
 */
package com.garnorio.ccpay.text;

import android.text.method.LinkMovementMethod;

/**
 * 让 TextView 中的 BaseClickableSpan 响应点击
 */
public class ClickableMovementMethod extends LinkMovementMethod {
    private static ClickableMovementMethod sInstance;

    public static ClickableMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new ClickableMovementMethod();
        }
        return sInstance;
    }
}
