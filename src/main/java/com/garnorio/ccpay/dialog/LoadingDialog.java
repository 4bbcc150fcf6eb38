/*
 * Non-cancelable wait dialog that starts a login after a fixed delay. Each login method stores the
 * listener and posts a task with a delay of 3000. The task sends the matching protocol request,
 * and its callback reports to the stored listener. dismiss clears that listener, so results
 * arriving later are ignored. A link lets the user leave for the normal login screen.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;

public class LoadingDialog extends BaseDialog {
    /**
     * Replaced by each login call, so only the latest caller hears results.
     */
    LoadingDialogListener listener;
    /**
     * 提示文字
     */
    private TextView noticeText;
    /**
     * 要显示的消息
     */
    private String message;

    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
        // Neither back press nor outside touch can close it; it leaves only through dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_login_ing;
    }

    @Override
    protected void initViews(View rootView) {
        noticeText = rootView.findViewById(R.id.lion_dlg_tv_loading_notices);
        // An empty or null message keeps the text from the layout.
        if (!TextUtils.isEmpty(message)) {
            noticeText.setText(message);
        }
        TextView gotoLoginView = rootView.findViewById(R.id.lion_dlg_tv_goto_login);
        gotoLoginView.setOnClickListener(new LoadingGotoLoginClickListener(this));
    }

    public void loginByAccount(String username, String password, LoadingDialogListener listener) {
        this.listener = listener;
        // The request is sent only when the posted task runs; dismissing before then does not
        // remove the task, but its results find no listener.
        postDelayed(new LoadingAccountLoginTask(this, username, password), 3000L);
    }

    public void loginByToken(String token, LoadingDialogListener listener) {
        this.listener = listener;
        postDelayed(new LoadingTokenLoginTask(this, token), 3000L);
    }

    public void loginByPhone(String phone, String securityCode, LoadingDialogListener listener) {
        this.listener = listener;
        postDelayed(new LoadingPhoneLoginTask(this, phone, securityCode), 3000L);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Both references are cleared so pending callbacks see a null listener and skip it.
        noticeText = null;
        listener = null;
    }

    @Override
    public void cancel() {
        super.cancel();
    }
}
