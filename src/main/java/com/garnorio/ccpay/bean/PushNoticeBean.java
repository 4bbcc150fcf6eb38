/*
 * Holds the activity notice fields plus the notice id, which reads as 0 when it is missing from
 * the JSON.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * 推送公告: 与活动公告相同, 另有公告 id
 */
public class PushNoticeBean extends ActivityNoticeBean {
    public long id;

    public PushNoticeBean(JSONObject jsonObject) {
        super(jsonObject);
        id = jsonObject.optLong("id");
    }
}
