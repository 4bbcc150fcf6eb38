/*
 * Fetches customer service details. The parser stores results.phone into UserSession on the worker
 * thread and returns it, so a success carries the phone string. A missing phone key or non-object
 * results yield ERROR and leave the stored phone unchanged.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.BaseProtocol;
import com.garnorio.ccpay.network.ProtocolCallback;
import com.garnorio.ccpay.utils.user.UserSession;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * 客服信息, 客服电话保存在 UserSession
 */
public class CustomerServiceProtocol extends BaseProtocol {

    public CustomerServiceProtocol(Context context, ProtocolCallback callback) {
        super(context, callback);
        mActionName = "user.customerService";
    }

    @Override
    public void setupKeyValues(TreeMap<String, String> keyValues) {
    }

    @Override
    public Object parseResult(JSONObject jsonResultObject) {
        return parseResult(jsonResultObject, results -> UserSession.getInstance().customerServicePhone = ((JSONObject) results).getString("phone"));
    }
}
