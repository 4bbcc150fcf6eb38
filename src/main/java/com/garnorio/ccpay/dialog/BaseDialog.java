/*
 * Base class for the SDK's popups. On creation it drops the title bar, inflates the subclass
 * layout and wires an optional lion_dlg_close view to cancel(). It then hands the root view to
 * initViews. Because onCreate runs once per dialog instance, any data a subclass reads in
 * initViews must be set before the first show. dismiss is overridden to call the stored
 * DialogDismissListener after each dismissal, including dismissals that come from cancel().
 */
package com.garnorio.ccpay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.garnorio.ccpay.listener.DialogDismissListener;
import com.garnorio.ccpay.sdk.R;

/**
 * 弹窗基类: 首次显示时加载布局并调用 initViews; 布局中的 lion_dlg_close 点击即取消
 */
public abstract class BaseDialog extends Dialog {
    protected Context mContext;
    private DialogDismissListener mDismissAction;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View rootView);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; Android throws if content was
        // already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(rootView);
        View closeView = rootView.findViewById(R.id.lion_dlg_close);
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
        }
        initViews(rootView);
    }

    /**
     * Runs the task on the main thread after the delay, whatever thread calls this method. The
     * task still runs if the dialog has closed in the meantime.
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /**
     * 每次 dismiss 之后调用, 传 null 取消
     */
    public void setOnDialogDismissAction(DialogDismissListener action) {
        mDismissAction = action;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mDismissAction != null) {
            mDismissAction.onDialogDismiss();
        }
    }
}
