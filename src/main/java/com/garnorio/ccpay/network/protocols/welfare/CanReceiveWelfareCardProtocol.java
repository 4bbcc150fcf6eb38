/*
 * Asks the server whether the user can claim today's welfare card reward and turns the reply into
 * a WelfareCardInfo wrapped in a ProtocolResult. The constructor sets the action name. parseResult
 * then reads the payload from under that same name. No request parameters are added. When the card
 * still has claims available, one extra reward entry describing that count is appended to the
 * card's rewards list before it is returned.
 */
package com.garnorio.ccpay.network.protocols.welfare;

import android.content.Context;

import com.garnorio.ccpay.bean.WelfareCardReward;
import com.garnorio.ccpay.bean.WelfareCardInfo;
import com.garnorio.ccpay.network.BaseProtocol;
import com.garnorio.ccpay.network.ProtocolCallback;
import com.garnorio.ccpay.network.ProtocolResult;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 判断今日是否可以领取福利卡  返回卡片信息
 */
public class CanReceiveWelfareCardProtocol extends BaseProtocol {

    public CanReceiveWelfareCardProtocol(Context context, ProtocolCallback callback) {
        super(context, callback);
        mActionName = "user.welfareCard.canReceiveByToday";
    }

    @Override
    public void setupKeyValues(TreeMap<String, String> keyValues) {
    }

    @Override
    public Object parseResult(JSONObject jsonResultObject) {
        try {
            // The reply nests its payload under the action name set in the constructor, so the two
            // must match.
            JSONObject jsonResult = jsonResultObject.getJSONObject(mActionName);
            String msg = jsonResult.getString("msg");
            int code = jsonResult.optInt("code");
            boolean isSuccess = jsonResult.getBoolean("isSuccess");
            if (isSuccess) {
                JSONObject jsonObject = jsonResult.getJSONObject("results");
                WelfareCardInfo welfareCardInfo = new WelfareCardInfo(jsonObject);
                if (welfareCardInfo.availableCount > 0) {
                    WelfareCardReward welfareCardReward = new WelfareCardReward();
                    welfareCardReward.type = 0;
                    welfareCardReward.value = String.valueOf(welfareCardInfo.availableCount);
                    welfareCardReward.cardId = welfareCardInfo.cardId;
                    // Compared before the add on the next line, so the size does not count the new
                    // entry: e.g. receivedCount 2 with 2 listed rewards gives true, 1 of 2 gives
                    // false.
                    welfareCardReward.received = welfareCardInfo.receivedCount == welfareCardInfo.rewards.size();
                    welfareCardInfo.rewards.add(welfareCardReward);
                }
                return new ProtocolResult(200, welfareCardInfo);
            } else {
                return new ProtocolResult(code, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when any read above throws, such as a missing msg, isSuccess or results key.
        return ERROR;
    }
}
