/*
 * Holds one coupon that is about to expire, read with opt getters. A missing status reads as 0,
 * and a missing title or expireTime reads as an empty string.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * 即将过期的优惠券; status 为 1 时需要提醒
 */
public class ExpiringCouponBean {
    public int status;
    public String title;
    public String expireTime;

    public ExpiringCouponBean(JSONObject jsonObject) {
        status = jsonObject.optInt("status");
        title = jsonObject.optString("title");
        expireTime = jsonObject.optString("expireTime");
    }
}
