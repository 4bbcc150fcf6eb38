package com.garnorio.ccpay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.LinearLayout;

import com.garnorio.ccpay.bean.WelfareCardInfo;
import com.garnorio.ccpay.dialog.ActivityNoticeDialog;
import com.garnorio.ccpay.dialog.CouponExpiringDialog;
import com.garnorio.ccpay.dialog.DlgWelfareCardDailyRewards;
import com.garnorio.ccpay.dialog.PendingCouponDialog;
import com.garnorio.ccpay.dialog.PushNoticeDialog;
import com.garnorio.ccpay.utils.dialog.DialogEvent;
import com.garnorio.ccpay.utils.dialog.DialogManager;
import com.garnorio.ccpay.utils.user.UserSession;

import org.json.JSONObject;
import org.junit.Test;

public class PopupTest extends SdkTestCase {
    private static int rows(Dialog dialog) {
        return ((LinearLayout) dialog.findViewById(R.id.lion_dlg_list)).getChildCount();
    }

    /** Waits for the chain's last request, then a little for its answer and the image preloads. */
    private void awaitChainDone() throws Exception {
        await(() -> stub.actions.contains("user.coupon.rebateList"));
        for (int i = 0; i < 25; i++) {
            advance(10);
            Thread.sleep(20);
        }
    }

    @Test
    public void popupsShowOneAtATimeInIdOrder() throws Exception {
        signIn().fetchDialogInformationAfterLoginSucceed();
        awaitChainDone();
        await(() -> shown() instanceof PushNoticeDialog);
        assertEquals("版本更新公告", view(shown(), R.id.lion_dlg_title).getText().toString());
        Class<?>[] order = {ActivityNoticeDialog.class, DlgWelfareCardDailyRewards.class, CouponExpiringDialog.class, PendingCouponDialog.class};
        int[] rowCounts = {-1, 3, 2, 6};
        for (int i = 0; i < order.length; i++) {
            Dialog previous = shown();
            assertTrue(previous.isShowing());
            previous.findViewById(R.id.lion_dlg_close).performClick();
            assertFalse(previous.isShowing());
            assertSame(order[i], shown().getClass());
            if (rowCounts[i] >= 0) assertEquals(rowCounts[i], rows(shown()));
        }
    }

    @Test
    public void sessionSkipsASeenNoticeAndACheckedWelfareCard() throws Exception {
        LionSdk sdk = signIn();
        UserSession.getInstance().shouldShowPushNotice("1");
        UserSession.getInstance().setWelfareCardRewardsChecked();
        sdk.fetchDialogInformationAfterLoginSucceed();
        awaitChainDone();
        await(() -> shown() instanceof ActivityNoticeDialog);
        assertFalse(stub.actions.contains("user.welfareCard.canReceiveByToday"));
    }

    @Test
    public void pendingCouponsAreAskedForWhenExpiringCouponsFail() throws Exception {
        LionSdk sdk = signIn();
        UserSession.getInstance().setUser(null);
        sdk.showCoupon();
        await(() -> stub.actions.contains("user.coupon.rebateList"));
        assertEquals("[user.coupon.expiringList, user.rebate.pendingList, user.coupon.rebateList]", stub.actions.toString());
    }

    @Test
    public void managerShowsTheHighestWaitingIdAndUnregisterDismisses() {
        Dialog first = new Dialog(activity), low = new Dialog(activity), high = new Dialog(activity);
        DialogManager manager = DialogManager.getInstance();
        manager.register(new DialogEvent(15, first));
        manager.register(new DialogEvent(10, low));
        manager.register(new DialogEvent(20, high));
        assertTrue(first.isShowing());
        first.dismiss();
        manager.onDialogDismissed(15);
        assertTrue(high.isShowing());
        assertFalse(low.isShowing());
        manager.unregister(high);
        assertFalse(high.isShowing());
        manager.unregister(low);
    }

    @Test
    public void onDestroyDismissesEveryPopup() throws Exception {
        LionSdk sdk = signIn();
        sdk.showDlgWelfareDailyRewards(activity, new WelfareCardInfo(new JSONObject("{cardId:'c',availableCount:0,receivedCount:0,rewards:[]}")));
        Dialog welfare = shown();
        assertTrue(welfare instanceof DlgWelfareCardDailyRewards && welfare.isShowing());
        sdk.onDestroy(activity);
        assertFalse(welfare.isShowing());
        Dialog next = new Dialog(activity);
        DialogManager.getInstance().register(new DialogEvent(10, next));
        assertTrue(next.isShowing());
        DialogManager.getInstance().unregister(next);
    }
}
