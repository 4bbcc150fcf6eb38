/*
 * A generic prompt whose text, buttons, close icon and window placement all come from a
 * DialogBuilder. The constructor copies the cancelability and the cancel listener. initViews runs
 * on the first show. It binds the title, the message and both buttons, hides the negative button
 * unless showOtherOptions is set, and hides the close icon unless showCloseIcon is set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.garnorio.ccpay.R;

/**
 * DialogBuilder 构造的通用提示框
 */
public class CommonDialog extends BaseDialog {
    private final DialogBuilder mBuilder;

    public CommonDialog(DialogBuilder builder) {
        super(builder.mContext);
        mBuilder = builder;
        setCancelable(builder.mCancelable);
        setOnCancelListener(builder.cancelListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_common;
    }

    @Override
    protected void initViews(View rootView) {
        TextView titleView = rootView.findViewById(R.id.lion_dlg_title);
        titleView.setText(mBuilder.title);
        // A null title hides the title row instead of showing empty text.
        titleView.setVisibility(mBuilder.title == null ? View.GONE : View.VISIBLE);
        ((TextView) rootView.findViewById(R.id.lion_dlg_content)).setText(mBuilder.message);
        bindButton(rootView, R.id.lion_dlg_positive, mBuilder.positiveText, mBuilder.positiveListener);
        // The negative button is bound even when it ends up hidden.
        View negativeView = bindButton(rootView, R.id.lion_dlg_negative, mBuilder.negativeText, mBuilder.negativeListener);
        negativeView.setVisibility(mBuilder.showOtherOptions ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.lion_dlg_close).setVisibility(mBuilder.showCloseIcon ? View.VISIBLE : View.GONE);
        Window window = getWindow();
        window.setGravity(mBuilder.gravity);
        // fullWidth stretches the window across the screen width, while its height still wraps the
        // content.
        if (mBuilder.fullWidth) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 按钮先执行其监听, 再按 dismissOnButton 关闭
     */
    private View bindButton(View rootView, int id, String text, final View.OnClickListener listener) {
        TextView button = rootView.findViewById(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismissal, so it still sees the dialog showing. dismiss
                // then also fires any dismiss action set through BaseDialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                if (mBuilder.dismissOnButton) {
                    dismiss();
                }
            }
        });
        return button;
    }
}
