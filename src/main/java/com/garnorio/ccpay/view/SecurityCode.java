/*
 * Verification-code button. On click it checks the linked phone input and requests an SMS under
 * the configured action. On success it counts down once a second before it can be used again.
 * setPhoneInput must be called before any click.
 */
package com.garnorio.ccpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.network.ProtocolCallback;
import com.garnorio.ccpay.network.protocols.SendSmsProtocol;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccpay.utils.ViewUtils;

/**
 * 获取验证码: 点击时检查手机号并发送短信, 成功后倒计时 60 秒才能再次发送
 */
public class SecurityCode extends TextView implements View.OnClickListener {
    private static final int COUNT_DOWN_SECONDS = 60;
    private EditText mPhoneInput;
    private String mSmsAction;
    private int mSecondsLeft;

    public SecurityCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public SecurityCode setPhoneInput(EditText phoneInput) {
        mPhoneInput = phoneInput;
        return this;
    }

    public void setSmsAction(String smsAction) {
        mSmsAction = smsAction;
    }

    @Override
    public void onClick(View v) {
        if (!ViewUtils.checkPhone(mPhoneInput)) {
            return;
        }
        // Disabled while the request is in flight, so repeated taps cannot send twice; a failure
        // re-enables it.
        setEnabled(false);
        new SendSmsProtocol(getContext(), mSmsAction, ViewUtils.getInputText(mPhoneInput), new ProtocolCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                mSecondsLeft = COUNT_DOWN_SECONDS;
                countDown();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                setEnabled(true);
                ToastUtils.showToast(getContext(), msg);
            }
        }).postRequest();
    }

    private void countDown() {
        if (mSecondsLeft == 0) {
            setText(R.string.lion_get_security_code);
            setEnabled(true);
            return;
        }
        // The post-decrement shows the current count first: 60, 59, down to 1. The next tick then
        // sees 0 and restores the label, about 60 seconds in all.
        setText(getContext().getString(R.string.lion_security_code_seconds, mSecondsLeft--));
        // postDelayed on the view runs on the UI thread, so the text and enabled state change
        // there.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                countDown();
            }
        }, 1000);
    }
}
