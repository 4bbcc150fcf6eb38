/*
 * Requests one page of push notices and keeps only the first one, as a PushNoticeBean. An empty
 * array gives 204 with the server message, and results that are not an array give ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.PageProtocol;
import com.garnorio.ccpay.network.ProtocolCallback;
import com.garnorio.ccpay.bean.PushNoticeBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推送公告列表, 结果为第一条公告; 列表为空时不算成功
 */
public class PushNoticeListProtocol extends PageProtocol {
    public PushNoticeListProtocol(Context context, int page, int pageSize, ProtocolCallback callback) {
        super(context, page, pageSize, callback);
        mActionName = "user.notice.pushList";
    }

    @Override
    public Object parseResult(JSONObject jsonResultObject) {
        return parseResult(jsonResultObject, results -> ((JSONArray) results).length() == 0 ? null : new PushNoticeBean(((JSONArray) results).getJSONObject(0)));
    }
}
