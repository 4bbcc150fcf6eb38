/*
 * Tests protocol parsing and callbacks. The welfare-card answer gains a daily-reward entry, and a
 * result without a card id becomes the shared error value. Account login reports success or the
 * server's failure, and finish follows either one.
 */
package com.garnorio.ccpay.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garnorio.ccpay.bean.WelfareCardInfo;
import com.garnorio.ccpay.bean.WelfareCardReward;
import com.garnorio.ccpay.network.protocols.ProtocolAccountLogin;
import com.garnorio.ccpay.network.protocols.welfare.CanReceiveWelfareCardProtocol;
import com.garnorio.ccpay.sdk.SdkTestCase;
import com.garnorio.ccsdk.SdkUser;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ProtocolTest extends SdkTestCase {
    private final List<String> calls = new ArrayList<>();

    /**
     * Records each callback as text in arrival order; the success branch expects the result's
     * second value to be an SdkUser.
     */
    private final ProtocolCallback recorder = new ProtocolCallback() {
        @Override
        public void onSuccess(Object object) {
            calls.add("success " + ((SdkUser) ((ProtocolResult) object).second).nickName);
        }

        @Override
        public void onFailure(int code, String msg) {
            calls.add("failure " + code + " " + msg);
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }
    };

    private Object parseWelfare(String results) throws Exception {
        // Wraps the results in the server envelope keyed by the action name; org.json accepts the
        // single quotes and unquoted keys.
        String answer = "{'user.welfareCard.canReceiveByToday':{isSuccess:true,code:200,msg:'ok',results:" + results + "}}";
        return new CanReceiveWelfareCardProtocol(activity, null).parseResult(new JSONObject(answer));
    }

    @Test
    public void welfareCardGetsItsDailyRewardAppended() throws Exception {
        String rewards = "rewards:[{type:1,value:'金币'},{type:2,value:'钻石'}]";
        WelfareCardInfo info = (WelfareCardInfo) ((ProtocolResult) parseWelfare("{cardId:'c1',availableCount:3,receivedCount:2," + rewards + "}")).second;
        // The two rewards from the server plus one appended entry.
        assertEquals(3, info.rewards.size());
        WelfareCardReward daily = info.rewards.get(2);
        assertEquals(0, daily.type);
        // The daily entry has type 0 and the available count 3 as its value.
        assertEquals("3", daily.value);
        assertEquals("c1", daily.cardId);
        // Marked received with receivedCount 2; below, receivedCount 1 gives not received.
        assertTrue(daily.received);
        info = (WelfareCardInfo) ((ProtocolResult) parseWelfare("{cardId:'c1',availableCount:3,receivedCount:1," + rewards + "}")).second;
        assertFalse(info.rewards.get(2).received);
        // Without cardId, parsing returns the BaseProtocol.ERROR object itself.
        assertSame(BaseProtocol.ERROR, parseWelfare("{availableCount:3,receivedCount:1," + rewards + "}"));
    }

    @Test
    public void requestAnswersSuccessThenFinish() throws Exception {
        new ProtocolAccountLogin(activity, "player01", "abc123", recorder).postRequest();
        // Waits for both callbacks, because the request answers asynchronously.
        await(() -> calls.size() == 2);
        assertEquals("[success 玩家一, finish]", calls.toString());
    }

    @Test
    public void requestAnswersTheServersFailureThenFinish() throws Exception {
        new ProtocolAccountLogin(activity, "player01", "nope", recorder).postRequest();
        await(() -> calls.size() == 2);
        // The server's code and message reach onFailure, and onFinish still runs afterwards.
        assertEquals("[failure 1001 账号或密码错误, finish]", calls.toString());
    }
}
