/*
 * Holds one activity notice read from JSON. optString turns a missing imageUrl, title or content
 * into an empty string.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * 活动公告
 */
public class ActivityNoticeBean {
    public String imageUrl;
    public String title;
    public String content;

    public ActivityNoticeBean(JSONObject jsonObject) {
        imageUrl = jsonObject.optString("imageUrl");
        title = jsonObject.optString("title");
        content = jsonObject.optString("content");
    }
}
