/*
 * Account-and-password login dialog. initViews wires each control to a small listener class that
 * reads the package-visible fields and reports to one LoginDialogListener. Actions that hand off
 * to another screen set dismissHandled first. The dismiss listener then skips onDismiss, so only a
 * dismiss that no action claimed reaches the listener that way. The back key is swallowed, and
 * outside touches are ignored.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.text.ClickableMovementMethod;
import com.garnorio.ccpay.utils.PackageUtils;
import com.garnorio.ccpay.utils.ViewUtils;
import com.garnorio.ccpay.widget.MoreAccountLayout;

/**
 * 登录页面
 *
 */
public class LoginDialog extends BaseDialog {
    /**
     * 是否处理dialog.dismiss
     */
    boolean dismissHandled;
    /**
     * Set once in the constructor; every listener class checks it for null before calling it.
     */
    LoginDialogListener listener;
    private LinearLayout accountLayout, pwdLayout;
    EditText accountInput;
    EditText pwdInput;
    /**
     * Agreement checkbox whose selected state is the consent that submitting requires; both the
     * box and the link span toggle it.
     */
    View privacyCheck;
    /**
     * Initial values written into the inputs when the views are built.
     */
    private String account, password;
    private RegisterInfoBean mRegisterInfoBean;
    /**
     * Read only in initViews, so setCloseVisible must be called before the views are built to take
     * effect.
     */
    private boolean closeVisible = false;

    public LoginDialog(Context context, String account, String password, RegisterInfoBean registerInfoBean, LoginDialogListener listener) {
        super(context);
        this.account = account;
        this.password = password;
        this.mRegisterInfoBean = registerInfoBean;
        this.listener = listener;
        dismissHandled = false;
        // Registered here rather than in initViews, so it is in place whatever the view setup
        // does.
        setOnDismissListener(new LoginDialogDismissListener(this));
    }

    public void setCloseVisible(boolean closeVisible) {
        this.closeVisible = closeVisible;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_login;
    }

    @Override
    protected void initViews(View rootView) {
        // Clears the alternate-input-method flag so the soft keyboard can serve the account and
        // password fields.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setCanceledOnTouchOutside(false);
        accountLayout = findViewById(R.id.lion_dlg_input_account_layout);
        pwdLayout = findViewById(R.id.lion_dlg_input_pwd_layout);
        accountInput = findViewById(R.id.lion_dlg_edit_input_account);
        pwdInput = findViewById(R.id.lion_dlg_edit_account_pwd);
        final MoreAccountLayout moreAccountLayout = findViewById(R.id.lion_dlg_more_account_layout);
        final ImageView moreAccountView = findViewById(R.id.lion_dlg_iv_get_more);
        ImageView clearAccountView = findViewById(R.id.lion_dlg_iv_clear_input);
        TextView submitView = findViewById(R.id.lion_dlg_tv_goto_game);
        TextView forgotPwdView = findViewById(R.id.lion_dlg_forgot_pwd);
        TextView registerView = findViewById(R.id.lion_layout_quick_login_register);
        View closeView = findViewById(R.id.lion_dlg_login_close);
        // The close button shows only when closeVisible was set to true beforehand.
        closeView.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
        ImageView pwdToggleView = findViewById(R.id.lion_dlg_edit_account_pwd_scan);
        TextView protocolView = findViewById(R.id.lion_dlg_login_protocol);
        TextView loginByAuthView = findViewById(R.id.lion_layout_quick_login_by_auth);
        TextView loginByPhoneView = findViewById(R.id.lion_dlg_login_by_phone);
        // Without this movement method the clickable span in the protocol text would not receive
        // taps.
        protocolView.setMovementMethod(ClickableMovementMethod.getInstance());
        // A transparent highlight keeps the text from flashing a colour when the link is tapped.
        protocolView.setHighlightColor(getContext().getResources().getColor(R.color.lion_common_transparent));
        // The link span toggles the same privacy check as the checkbox.
        protocolView.setText(ViewUtils.getProtocolText(mContext, new PrivacyLinkClickListener(this)));
        // The arrow is hidden at start when no accounts are saved; a later pick that empties the
        // list hides it too.
        if (!moreAccountLayout.hasAccounts())
            moreAccountView.setVisibility(View.GONE);
        ViewUtils.bindFocusLayout(this.accountInput, accountLayout);
        ViewUtils.bindFocusLayout(this.pwdInput, pwdLayout);
        accountInput.addTextChangedListener(new AccountTextWatcher(this));
        // Attached to the root view; that listener never consumes touches.
        rootView.setOnTouchListener(new AccountLayoutTouchListener(this, moreAccountLayout));
        // 显示删除按钮
        ViewUtils.bindClearVisibility(clearAccountView, accountInput);
        ViewUtils.bindClearClick(clearAccountView, accountInput);
        // The toggle icon switches the password field between hidden and visible text.
        ViewUtils.bindPasswordToggle(pwdToggleView, pwdInput);
        ViewUtils.initPasswordInput(pwdInput);
        pwdInput.setText(password);
        // Set after the text watcher is added, so the watcher also sees this initial account.
        accountInput.setText(account);
        // Puts the cursor after the prefilled account name instead of at the start.
        ViewUtils.moveCursorToEnd(accountInput);
        closeView.setOnClickListener(new LoginCloseClickListener(this));
        privacyCheck = rootView.findViewById(R.id.lion_dlg_login_privacy_check);
        privacyCheck.setOnClickListener(new PrivacyCheckClickListener(this));
        moreAccountView.setOnClickListener(new MoreAccountToggleListener(this, moreAccountLayout));
        // Starts deselected to match the list being closed; the toggle and select listeners keep
        // the two in step.
        moreAccountView.setSelected(false);
        moreAccountLayout.setOnItemSelectAction(new AccountSelectListener(this, moreAccountLayout, moreAccountView));
        submitView.setOnClickListener(new LoginSubmitClickListener(this));
        forgotPwdView.setOnClickListener(new ForgotPwdClickListener(this));
        registerView.setOnClickListener(new RegisterClickListener(this));
        loginByPhoneView.setOnClickListener(new PhoneLoginClickListener(this));
        // Auth login is shown only when the "com.garnorio.market" package is installed with
        // versionCode 2020061814 or higher. If it is missing or older, the view is hidden.
        PackageInfo packageInfo = PackageUtils.getPackageInfo(mContext, "com.garnorio.market", 0);
        if (packageInfo != null) {
            if (packageInfo.versionCode < 2020061814) {
                loginByAuthView.setVisibility(View.GONE);
            } else
                loginByAuthView.setVisibility(View.VISIBLE);
        } else {
            loginByAuthView.setVisibility(View.GONE);
        }
        // The click listener is attached even when the view is hidden.
        loginByAuthView.setOnClickListener(new AuthLoginClickListener(this));
    }

    /**
     * 触发登录
     *
     * @param type
     * @param user_nick
     * @param user_token
     * @param extras
     */
    public void forwardLogin(String type, String user_nick, String user_token, String extras) {
        if (listener != null) {
            listener.onLogin(type, user_nick, user_token, extras);
        }
    }

    /**
     * Left empty so the back key neither cancels nor dismisses this dialog.
     */
    @Override
    public void onBackPressed() {
    }
}
