/*
 * Fluent builder that collects settings for a CommonDialog in public fields. Each setter stores
 * one value and returns the builder so calls can be chained. build hands the builder itself to a
 * new CommonDialog, which reads these fields. Button texts default to the localized confirm and
 * cancel strings from resources.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import com.garnorio.ccpay.R;

/**
 * dialog构造类
 *
 */
public class DialogBuilder {
    /**
     * 上下文
     */
    public Context mContext;
    /**
     * 标题
     */
    public String title;
    /**
     * 提示内容
     */
    public CharSequence message;
    /**
     * 按钮显示内容
     */
    public String positiveText;
    /**
     * 按钮显示内容
     */
    public String negativeText;
    /**
     * 确定事件
     */
    public View.OnClickListener positiveListener;
    /**
     * 取消事件
     */
    public View.OnClickListener negativeListener;
    /**
     * 取消事件
     */
    public DialogInterface.OnCancelListener cancelListener;
    /**
     * Defaults to true; setCancelable stores the value here.
     */
    public boolean mCancelable = true;
    /**
     * Defaults to true. Unlike its neighbours it is package-private, so code outside this package
     * can change it only through setDismissOnButton.
     */
    boolean dismissOnButton = true;
    /**
     * Off by default; changed only through setShowOtherOptions or a direct write.
     */
    public boolean showOtherOptions = false;
    /**
     * Off by default; changed only through setShowCloseIcon or a direct write.
     */
    public boolean showCloseIcon = false;
    /**
     * Off by default; changed only through setFullWidth or a direct write.
     */
    public boolean fullWidth = false;
    /**
     * 布局 重力
     */
    public int gravity = Gravity.CENTER;

    /**
     * The context must be non-null, since it is used right away to load the default button texts.
     */
    public DialogBuilder(Context context) {
        this.mContext = context;
        // Callers may replace both texts later; passing null overwrites the default.
        positiveText = mContext.getString(R.string.lion_dlg_sure);
        negativeText = mContext.getString(R.string.lion_dlg_cancel);
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public DialogBuilder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public DialogBuilder setPositiveListener(View.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeListener(View.OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public DialogBuilder setDismissOnButton(boolean dismissOnButton) {
        this.dismissOnButton = dismissOnButton;
        return this;
    }

    public DialogBuilder setShowOtherOptions(boolean show) {
        this.showOtherOptions = show;
        return this;
    }

    public DialogBuilder setShowCloseIcon(boolean show) {
        this.showCloseIcon = show;
        return this;
    }

    public DialogBuilder setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
        return this;
    }

    /**
     * Takes a Gravity constant; the default is CENTER.
     */
    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogBuilder setCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    /**
     * Each call creates a new CommonDialog that is given this same builder instance.
     */
    public CommonDialog build() {
        return new CommonDialog(this);
    }
}
