package com.garnorio.ccpay.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class EntryPointsTest extends SdkTestCase {
    @Test
    public void eachEntryPointOpensItsPage() {
        CCPaySdkOL sdk = CCPaySdkOL.getInstance();
        sdk.gotoMyWalletRecharge(activity);
        sdk.gotoWelfareActivity(activity);
        sdk.gotoWelfareGift(activity);
        sdk.gotoSystemMsgActivity(activity);
        sdk.startActivityAndRebateActivity(activity);
        sdk.startCustomerServiceActivity(activity, "400-800-1234");
        sdk.startHelpActivity(activity, 3);
        String[] pages = {"wallet_recharge", "welfare", "welfare_gift", "system_msg", "activity_rebate",
                "customer_service?phone=400-800-1234", "help?helpType=3"};
        for (int i = pages.length - 1; i >= 0; i--) {
            Intent intent = shadowOf(activity).getNextStartedActivity(); // the latest first
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("http://localhost:8765/page/" + pages[i], intent.getDataString());
        }
    }
}
