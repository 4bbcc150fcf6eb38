package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.BaseProtocol;
import com.garnorio.ccpay.network.ProtocolCallback;
import com.garnorio.ccpay.bean.PushNoticeBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.TreeMap;

/**
 * 推送公告列表, 结果为第一条公告; 列表为空时不算成功
 */
public class PushNoticeListProtocol extends BaseProtocol {
    private final int page, pageSize;

    public PushNoticeListProtocol(Context context, int page, int pageSize, ProtocolCallback callback) {
        super(context, callback);
        mActionName = "user.notice.pushList";
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void setupKeyValues(TreeMap<String, String> keyValues) {
        keyValues.put("page", String.valueOf(page));
        keyValues.put("pageSize", String.valueOf(pageSize));
    }

    @Override
    public Object parseResult(JSONObject jsonResultObject) {
        return parseResult(jsonResultObject, results -> ((JSONArray) results).length() == 0 ? null : new PushNoticeBean(((JSONArray) results).getJSONObject(0)));
    }
}
