/*
 * Requests the current activity notice, sending only the session token and the action. A results
 * object becomes an ActivityNoticeBean with status 200. Missing or non-object results give 204
 * with the server message, which reaches onFailure.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.BaseProtocol;
import com.garnorio.ccpay.network.ProtocolCallback;
import com.garnorio.ccpay.bean.ActivityNoticeBean;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * 活动公告; 没有公告时不算成功
 */
public class ActivityNoticeProtocol extends BaseProtocol {

    public ActivityNoticeProtocol(Context context, ProtocolCallback callback) {
        super(context, callback);
        mActionName = "user.notice.activity";
    }

    @Override
    public void setupKeyValues(TreeMap<String, String> keyValues) {
    }

    @Override
    public Object parseResult(JSONObject jsonResultObject) {
        return parseResult(jsonResultObject, results -> results instanceof JSONObject ? new ActivityNoticeBean((JSONObject) results) : null);
    }
}
