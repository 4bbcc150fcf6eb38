/*
 * Dialog that collects a phone number and an SMS code. The submit button validates both and calls
 * requestBindPhone, which posts an update-phone request. That request's callback reports success,
 * a verification demand or failure to the listener. The skip button and a cancel of the dialog are
 * also passed to that one listener.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garnorio.ccpay.network.protocols.ProtocolUpdatePhone;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.view.SecurityCode;

/**
 * 绑定手机
 */
public class BindPhoneDialog extends BaseDialog {
    /**
     * Package-visible so the click, cancel and request-callback classes can report to it; each of
     * them checks it for null.
     */
    BindPhoneListener listener;
    private LinearLayout phoneLayout, securityLayout;
    /**
     * 手机号码
     */
    EditText phoneInput;
    /**
     * 验证码
     */
    EditText securityInput;

    public BindPhoneDialog(Context context, BindPhoneListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_login_bind_phone;
    }

    @Override
    protected void initViews(View rootView) {
        // Clears the alternate-input-method flag so the window can work with the soft keyboard for
        // its two text fields.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Outside touches do not close the dialog, so a stray tap cannot lose typed input.
        setCanceledOnTouchOutside(false);
        phoneLayout = rootView.findViewById(R.id.lion_dlg_ll_input_phone);
        securityLayout = rootView.findViewById(R.id.lion_dlg_input_security_code_ll);
        phoneInput = rootView.findViewById(R.id.lion_dlg_input_phone);
        securityInput = rootView.findViewById(R.id.lion_dlg_input_security);
        SecurityCode securityCode = rootView.findViewById(R.id.lion_dlg_get_security);
        // The code button reads the number from phoneInput and sends this SMS action name with its
        // request.
        securityCode.setPhoneInput(phoneInput).setSmsAction("v3.user.sendUpdatePhoneSms");
        // Each input is tied to its surrounding layout so the layout reflects the input's focus.
        ViewUtils.bindFocusLayout(phoneInput, phoneLayout);
        ViewUtils.bindFocusLayout(securityInput, securityLayout);
        View bindBtn = rootView.findViewById(R.id.lion_dlg_login_bind_phone_immediately);
        View unBindBtn = rootView.findViewById(R.id.lion_dlg_login_not_bind_phone);
        // 立即绑定
        bindBtn.setOnClickListener(new BindPhoneSubmitListener(this));
        // 跳过
        unBindBtn.setOnClickListener(new BindPhoneSkipListener(this));
        // Covers cancels that do not come from either button.
        setOnCancelListener(new BindPhoneCancelListener(this));
    }

    /**
     * Called by the submit listener only after both fields pass validation. The phone and code are
     * handed to the callback so they can be passed back to the listener on failure.
     */
    final void requestBindPhone(final String phonenum, final String code) {
        new ProtocolUpdatePhone(getContext(), "", "", phonenum, code, new BindPhoneRequestCallback(this, phonenum, code)).postRequest();
    }
}
