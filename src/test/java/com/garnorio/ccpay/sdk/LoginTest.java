package com.garnorio.ccpay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import com.garnorio.ccpay.dialog.LoadingDialog;
import com.garnorio.ccpay.dialog.LoadingDialogListener;
import com.garnorio.ccpay.dialog.LoginDialog;
import com.garnorio.ccpay.network.protocols.SendSmsProtocol;
import com.garnorio.ccpay.utils.user.UserSession;
import com.garnorio.ccsdk.SdkUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends SdkTestCase {
    SdkUser user;
    String failure;

    /** The game's listener; the loading dialog's own, for phone login, adds onGotoLogin. */
    final LoadingDialogListener game = new LoadingDialogListener() {
        @Override
        public void onGotoLogin() {
        }

        @Override
        public void onLoginSuccess(SdkUser sdkUser) {
            user = sdkUser;
        }

        @Override
        public void onLoginFail(String msg) {
            failure = msg;
        }
    };

    private Dialog submit(String account, String password, boolean consent) {
        Dialog login = shown();
        view(login, R.id.lion_dlg_edit_input_account).setText(account);
        view(login, R.id.lion_dlg_edit_account_pwd).setText(password);
        if (consent) login.findViewById(R.id.lion_dlg_login_privacy_check).performClick();
        view(login, R.id.lion_dlg_tv_goto_game).performClick();
        return login;
    }

    @Test
    public void accountLoginReachesTheGameAndSavesTheAccount() throws Exception {
        CCPaySdkOL.getInstance().login(activity, game);
        Dialog login = submit("player01", "abc123", true);
        assertFalse(login.isShowing());
        assertTrue(shown() instanceof LoadingDialog);
        advance(3000);
        await(() -> user != null);
        assertEquals("玩家一", user.nickName);
        assertEquals(user, UserSession.getInstance().getUser());
        assertEquals("abc123", UserSession.getInstance().getAccounts(activity).get("player01"));
        assertFalse(shown().isShowing());
        assertNull(failure);
    }

    @Test
    public void submitChecksInOrderThenShowsTheServersMessage() throws Exception {
        CCPaySdkOL.getInstance().login(activity, game);
        submit("", "abc123", false);
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        int requests = stub.actions.size();
        submit("player01", "123", false);
        assertEquals("请输入6-20位密码", ShadowToast.getTextOfLatestToast());
        submit("player01", "abc123", false);
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        advance(3000);
        assertEquals(requests, stub.actions.size());
        Dialog login = submit("player01", "wrong-pass", true);
        advance(3000);
        await(() -> shown() instanceof LoginDialog && shown() != login);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("player01", view(shown(), R.id.lion_dlg_edit_input_account).getText().toString());
        assertNull(user);
        assertNull(failure);
    }

    @Test
    public void savedAccountIsOfferedAndFillsTheInputs() {
        CCPaySdkOL.getInstance().login(activity, game);
        assertEquals(View.GONE, shown().findViewById(R.id.lion_dlg_iv_get_more).getVisibility());
        UserSession.getInstance().saveAccount(activity, "player02", "abc123");
        UserSession.getInstance().saveAccount(activity, "player01", "abc123");
        CCPaySdkOL.getInstance().login(activity, game);
        Dialog login = shown();
        assertEquals("player01", view(login, R.id.lion_dlg_edit_input_account).getText().toString());
        login.findViewById(R.id.lion_dlg_iv_get_more).performClick();
        LinearLayout accounts = login.findViewById(R.id.lion_dlg_more_account_layout);
        assertEquals(View.VISIBLE, accounts.getVisibility());
        accounts.getChildAt(1).performClick();
        assertEquals("player02", view(login, R.id.lion_dlg_edit_input_account).getText().toString());
        assertEquals("abc123", view(login, R.id.lion_dlg_edit_account_pwd).getText().toString());
        assertEquals(View.GONE, accounts.getVisibility());
    }

    @Test
    public void tokenLoginFromForwardLogin() throws Exception {
        stub.users.get("player02").token = "market-token";
        CCPaySdkOL.getInstance().login(activity, game);
        ((LoginDialog) shown()).forwardLogin("market", "玩家二", "market-token", null);
        advance(3000);
        await(() -> user != null);
        assertEquals("10002", user.userId);
        assertNull(failure);
    }

    @Test
    public void phoneLoginWithTheSmsCode() throws Exception {
        String phone = "13700000001";
        new SendSmsProtocol(activity, "v3.user.sendLoginSms", phone, null).postRequest();
        await(() -> stub.smsCodes.containsKey(phone));
        LoadingDialog loading = new LoadingDialog(activity, null);
        loading.show();
        loading.loginByPhone(phone, stub.smsCodes.get(phone), game);
        advance(3000);
        await(() -> user != null);
        assertEquals(phone, stub.users.get(phone).phone);
    }

    @Test
    public void gotoLoginBringsTheLoginBackAndTheLateAnswerCallsNoOne() throws Exception {
        CCPaySdkOL.getInstance().login(activity, game);
        Dialog login = submit("player01", "abc123", true);
        Dialog loading = shown();
        view(loading, R.id.lion_dlg_tv_goto_login).performClick();
        assertFalse(loading.isShowing());
        assertTrue(shown() instanceof LoginDialog);
        assertNotSame(login, shown());
        int requests = stub.actions.size();
        advance(3000);
        await(() -> stub.actions.size() > requests);
        Thread.sleep(200);
        advance(100);
        assertNull(user);
        assertTrue(shown().isShowing());
    }
}
