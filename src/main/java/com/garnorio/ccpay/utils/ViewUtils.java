/*
 * Helpers for the SDK's input forms: format checks that toast an error when they fail, and wiring
 * for the focus highlight, clear buttons, password visibility and the clickable agreement text.
 * Every check trims the input before matching. Each binding method replaces the view's one focus
 * or click listener, while text watchers are added on top of existing ones.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.text.BaseClickableSpan;

public class ViewUtils {
    public static void moveCursorToEnd(EditText editText) {
        // Puts the caret after the last character so typing continues at the end.
        editText.setSelection(editText.getText().length());
    }

    /**
     * 手机号为 1 开头的 11 位数字
     */
    public static boolean checkPhone(TextView phoneView) {
        // For example 12345678901 passes, while a 10-digit number or one starting with 2 fails.
        return check(phoneView, "1\\d{10}", R.string.lion_toast_phone_error);
    }

    public static boolean checkSecurityCode(EditText codeInput) {
        // Accepts 4, 5 or 6 digits, so 123 fails and 123456 passes.
        return check(codeInput, "\\d{4,6}", R.string.lion_toast_security_code_error);
    }

    /**
     * 密码为 6 到 20 位
     */
    public static boolean checkPassword(EditText pwdInput) {
        // Counts any characters except line breaks, measured after trimming, so spaces at either
        // end are not counted.
        return check(pwdInput, ".{6,20}", R.string.lion_toast_password_error);
    }

    private static boolean check(TextView view, String regex, int toastId) {
        // String.matches needs the whole trimmed text to fit the pattern, not just a part of it.
        if (view.getText().toString().trim().matches(regex)) {
            return true;
        }
        ToastUtils.showToast(view.getContext(), view.getContext().getString(toastId));
        return false;
    }

    /**
     * 输入框获得焦点时其外框为选中状态
     */
    public static void bindFocusLayout(EditText editText, final LinearLayout layout) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                layout.setSelected(hasFocus);
            }
        });
    }

    /**
     * 用户协议文字, 整段可点击
     */
    public static CharSequence getProtocolText(Context context, BaseClickableSpan span) {
        SpannableString text = new SpannableString(context.getString(R.string.lion_login_protocol));
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either end outside the span; taps only reach
        // it when the TextView uses a movement method such as ClickableMovementMethod.
        text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * 有输入时才显示清除按钮
     */
    public static void bindClearVisibility(final View clearView, EditText editText) {
        // Sets the state once now, because the watcher only reacts to later edits.
        clearView.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public static void bindClearClick(View clearView, final EditText editText) {
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also triggers any watcher from bindClearVisibility, which then
                // hides this button.
                editText.setText("");
            }
        });
    }

    /**
     * 点击切换密码明文显示, 选中时显示明文
     */
    public static void bindPasswordToggle(ImageView toggleView, final EditText pwdInput) {
        toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips first, so the state read below is the new one; selected means plain text.
                v.setSelected(!v.isSelected());
                pwdInput.setTransformationMethod(v.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Changing the transformation can move the caret, so it is put back at the end.
                moveCursorToEnd(pwdInput);
            }
        });
    }

    public static void initPasswordInput(TextView pwdInput) {
        pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public static String getInputText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
