/*
 * Holds one rebate coupon read from JSON. A missing title becomes empty and a missing remainCount
 * becomes 0.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * 返利优惠券; remainCount 为剩余可领数量
 */
public class RebateCouponBean {
    public String title;
    public int remainCount;

    public RebateCouponBean(JSONObject jsonObject) {
        title = jsonObject.optString("title");
        remainCount = jsonObject.optInt("remainCount");
    }
}
