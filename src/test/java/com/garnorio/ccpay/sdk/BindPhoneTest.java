package com.garnorio.ccpay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.garnorio.ccpay.dialog.BindPhoneDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BindPhoneTest extends SdkTestCase {
    private Dialog open() throws Exception {
        signIn().bindPhone(activity);
        await(() -> shown() instanceof BindPhoneDialog && shown().isShowing());
        return shown();
    }

    /** Types the phone, gets a code and types it, then taps bind. */
    private void bind(Dialog dialog, String phone) throws Exception {
        view(dialog, R.id.lion_dlg_input_phone).setText(phone);
        view(dialog, R.id.lion_dlg_get_security).performClick();
        await(() -> stub.smsCodes.containsKey(phone));
        await(() -> !view(dialog, R.id.lion_dlg_get_security).isEnabled() && view(dialog, R.id.lion_dlg_get_security).getText().toString().contains("秒"));
        view(dialog, R.id.lion_dlg_input_security).setText(stub.smsCodes.get(phone));
        view(dialog, R.id.lion_dlg_login_bind_phone_immediately).performClick();
    }

    @Test
    public void bindsThePhoneToTheLoggedInAccount() throws Exception {
        Dialog dialog = open();
        bind(dialog, "13900000001");
        await(() -> !dialog.isShowing());
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000001", stub.users.get("player01").phone);
    }

    @Test
    public void phoneOfAnotherAccountShowsTheVerifyMessage() throws Exception {
        Dialog dialog = open();
        bind(dialog, "13800000002");
        await(() -> "该手机号已绑定其他账号，请先验证原手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void badInputIsRefusedWithoutARequestAndSkipCloses() throws Exception {
        Dialog dialog = open();
        view(dialog, R.id.lion_dlg_input_phone).setText("12345");
        view(dialog, R.id.lion_dlg_get_security).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        view(dialog, R.id.lion_dlg_input_security).setText("123456");
        view(dialog, R.id.lion_dlg_login_bind_phone_immediately).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        view(dialog, R.id.lion_dlg_input_phone).setText("13900000002");
        view(dialog, R.id.lion_dlg_input_security).setText("");
        view(dialog, R.id.lion_dlg_login_bind_phone_immediately).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        advance(1000);
        assertTrue(stub.actions.isEmpty());
        view(dialog, R.id.lion_dlg_login_not_bind_phone).performClick();
        assertFalse(dialog.isShowing());
    }
}
