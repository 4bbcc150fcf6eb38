/*
 * A ClickableSpan base whose subclasses each supply their own click action.
 */
package com.garnorio.ccpay.text;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击文字
 */
public abstract class BaseClickableSpan extends ClickableSpan {
    @Override
    public abstract void onClick(View v);
}
