/*
 * Reads from JSON whether verification is needed, plus a message. needVerify is false when absent,
 * is fixed after construction and is read through needVerify().
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * 绑定手机时服务器要求的验证信息(1009)
 */
public class RequestVerifyCodeInfoBean {
    private final boolean needVerify;
    public String msg;

    public RequestVerifyCodeInfoBean(JSONObject jsonObject) {
        needVerify = jsonObject.optBoolean("needVerify");
        msg = jsonObject.optString("msg");
    }

    public boolean needVerify() {
        return needVerify;
    }
}
