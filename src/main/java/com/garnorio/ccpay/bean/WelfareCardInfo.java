/*
 * Parses a welfare card and its reward list with strict getters. A missing cardId, availableCount,
 * receivedCount, rewards array, or a reward's type or value, throws JSONException out of the
 * constructor. Only received is optional, and it defaults to false.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利卡信息与今日奖励
 */
public class WelfareCardInfo {
    public String cardId;
    public int availableCount;
    public int receivedCount;
    public List<WelfareCardReward> rewards = new ArrayList<>();

    public WelfareCardInfo(JSONObject jsonObject) throws JSONException {
        cardId = jsonObject.getString("cardId");
        availableCount = jsonObject.getInt("availableCount");
        receivedCount = jsonObject.getInt("receivedCount");
        JSONArray array = jsonObject.getJSONArray("rewards");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            WelfareCardReward reward = new WelfareCardReward();
            reward.type = item.getInt("type");
            reward.value = item.getString("value");
            // Each reward carries the id of the card it came from.
            reward.cardId = cardId;
            reward.received = item.optBoolean("received");
            rewards.add(reward);
        }
    }
}
