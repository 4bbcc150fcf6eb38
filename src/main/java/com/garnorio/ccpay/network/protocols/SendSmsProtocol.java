/*
 * Sends an SMS verification code request to the given phone number under whatever action name the
 * caller supplies; the phone is the only request parameter.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.BaseProtocol;
import com.garnorio.ccpay.network.ProtocolCallback;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * 发送短信验证码, action 由调用方给出
 */
public class SendSmsProtocol extends BaseProtocol {
    private final String phone;

    public SendSmsProtocol(Context context, String action, String phone, ProtocolCallback callback) {
        super(context, callback);
        mActionName = action;
        this.phone = phone;
    }

    @Override
    public void setupKeyValues(TreeMap<String, String> keyValues) {
        keyValues.put("phone", phone);
    }

    @Override
    public Object parseResult(JSONObject jsonResultObject) {
        // The parsed result is the phone number that was sent, not anything read from the server's
        // results.
        return parseResult(jsonResultObject, results -> phone);
    }
}
