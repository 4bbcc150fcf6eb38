/*
 * Drives the SDK's login flow and declares the hooks an implementation supplies for pay, welfare,
 * wallet, message and phone-binding screens. login closes earlier dialogs, prefills the login page
 * from the newest saved account, and keeps the caller's activity and listener in shared fields.
 * Submitting credentials or a token swaps the login page for a loading dialog. LoadingListener
 * then either stores the user, saves the account, reports success and runs the two post-login
 * fetch hooks, or goes back to the login page. getInstance hands out one lazily created instance.
 */
package com.garnorio.ccpay.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccpay.dialog.LoadingDialog;
import com.garnorio.ccpay.dialog.LoadingDialogListener;
import com.garnorio.ccpay.dialog.LoginDialog;
import com.garnorio.ccpay.dialog.LoginDialogListener;
import com.garnorio.ccpay.utils.launcher.SdkActivityLauncher;
import com.garnorio.ccpay.utils.user.UserSession;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

import java.util.Map;

/**
 * SDK 入口: 游戏通过 getInstance() 登录, 绑定手机, 打开 SDK 的各个页面
 */
public abstract class CCPaySdkOL {
    /**
     * Created once by getInstance as a LionSdk.
     */
    private static CCPaySdkOL sInstance;
    private static Handler sHandler;
    protected Activity mActivity;
    /**
     * Every instance shares this main-looper handler, so work posted through mHandler runs on the
     * UI thread.
     */
    protected Handler mHandler = getHandler();
    private SdkLoginListener mLoginListener;
    private LoginDialog mLoginDialog;
    private LoadingDialog mLoadingDialog;

    /**
     * Synchronized so two threads calling at once still get the same instance.
     */
    public static synchronized CCPaySdkOL getInstance() {
        if (sInstance == null) {
            sInstance = new LionSdk();
        }
        return sInstance;
    }

    static synchronized Handler getHandler() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    /**
     * 显示登录页, 填入本机最新保存的账号; 结果交给 listener
     */
    public void login(Activity activity, SdkLoginListener listener) {
        // Closes any login or loading dialog left from an earlier call before the fields below are
        // overwritten.
        clear();
        mActivity = activity;
        mLoginListener = listener;
        Map<String, String> accounts = UserSession.getInstance().getAccounts(activity);
        // The first key is the most recently saved account, since UserSession keeps the newest
        // first; with none saved the account field starts empty.
        String account = accounts.isEmpty() ? "" : accounts.keySet().iterator().next();
        showLoginDialog(account, accounts.get(account));
    }

    private void showLoginDialog(String account, String password) {
        // Each call replaces mLoginDialog, which the LoginListener callbacks then dismiss.
        mLoginDialog = new LoginDialog(mActivity, account, password, new RegisterInfoBean(), new LoginListener());
        mLoginDialog.show();
    }

    /**
     * account 为 null 时是令牌登录, 成功后不保存账号
     */
    private void showLoadingDialog(String account, String password, String token) {
        // 登录已交给登录中弹窗, 关闭登录页不算取消
        mLoginDialog.setOnDismissListener(null);
        mLoginDialog.dismiss();
        mLoadingDialog = new LoadingDialog(mActivity, null);
        mLoadingDialog.show();
        // Keeps the submitted account and password so a failure can refill the login page and a
        // success can save them.
        LoadingListener listener = new LoadingListener(account, password);
        // A null account selects token login; onLogin passes null for both account and password.
        if (account != null) {
            mLoadingDialog.loginByAccount(account, password, listener);
        } else {
            mLoadingDialog.loginByToken(token, listener);
        }
    }

    private void dismissLoginDialogs() {
        if (mLoginDialog != null) {
            mLoginDialog.dismiss();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    private class LoginListener implements LoginDialogListener {
        @Override
        public void onRegister() {
            openPage("register");
        }

        @Override
        public void onAuthLogin() {
            // Opens the app with this package only if it is installed; otherwise nothing happens
            // and the login page stays open.
            Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage("com.garnorio.market");
            if (intent != null) {
                mActivity.startActivity(intent);
            }
        }

        @Override
        public void onPhoneLogin() {
            openPage("phone_login");
        }

        @Override
        public void onClose() {
            mLoginDialog.dismiss();
        }

        @Override
        public void onForgotPassword() {
            openPage("forgot_password");
        }

        @Override
        public void onSubmit(String username, String password) {
            showLoadingDialog(username, password, null);
        }

        @Override
        public void onLogin(String type, String user_nick, String user_token, String extras) {
            // Only the token is used; type, nickname and extras are not passed on.
            showLoadingDialog(null, null, user_token);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Reports a cancel whenever the login page is dismissed while this listener is
            // attached; showLoadingDialog detaches it first, so a submit is not reported as a
            // cancel.
            if (mLoginListener != null) {
                mLoginListener.onLoginFail(mActivity.getString(R.string.lion_login_cancel));
            }
        }

        /**
         * Closes the login page before opening the server-hosted page, with no query parameter.
         */
        private void openPage(String name) {
            mLoginDialog.dismiss();
            SdkActivityLauncher.openPage(mActivity, name, null, null);
        }
    }

    private class LoadingListener implements LoadingDialogListener {
        private final String account, password;

        LoadingListener(String account, String password) {
            this.account = account;
            this.password = password;
        }

        @Override
        public void onLoginSuccess(SdkUser user) {
            mLoadingDialog.dismiss();
            // Setting the user first also resets the per-session notice and welfare-card state
            // before the game is told.
            UserSession.getInstance().setUser(user);
            // Token logins carry a null account and are never saved.
            if (account != null) {
                UserSession.getInstance().saveAccount(mActivity, account, password);
            }
            if (mLoginListener != null) {
                mLoginListener.onLoginSuccess(user);
            }
            // The subclass hooks run only after the game's listener has returned.
            fetchCustomerServiceInfo();
            fetchDialogInformationAfterLoginSucceed();
        }

        @Override
        public void onLoginFail(String msg) {
            // Handled the same as onGotoLogin.
            onGotoLogin();
        }

        @Override
        public void onGotoLogin() {
            mLoadingDialog.dismiss();
            // Refilled with what was submitted; after a token login both values are null.
            showLoginDialog(account, password);
        }
    }

    /**
     * 清理: 关闭登录页与登录中弹窗
     */
    protected void clear() {
        // login calls this first, so an override should still close the earlier dialogs.
        dismissLoginDialogs();
    }

    /**
     * 销毁: 关闭登录页与登录中弹窗
     */
    public void onDestroy(Activity activity) {
        // The activity argument is not used; the dialogs close whichever activity is passed.
        dismissLoginDialogs();
    }

    /**
     * Runs after each successful login, just before the next hook.
     */
    protected abstract void fetchCustomerServiceInfo();

    protected abstract void fetchDialogInformationAfterLoginSucceed();

    protected abstract String getPayActivityName();

    public abstract String getWelfareCardPayActivityName();

    public abstract void gotoMyWalletRecharge(Context context);

    public abstract void gotoWelfareActivity(Context context);

    public abstract void gotoWelfareGift(Context context);

    public abstract void gotoSystemMsgActivity(Context context);

    public abstract void bindPhone(Activity activity);

    /**
     * Empty defaults; subclasses that support these screens override them.
     */
    public void startCustomerServiceActivity(Context context, String customerServicePhone) {
    }

    public void startHelpActivity(Context context, int helpType) {
    }

    public abstract void startActivityAndRebateActivity(Context context);
}
