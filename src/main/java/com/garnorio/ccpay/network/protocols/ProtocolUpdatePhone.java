/*
 * Binds or changes the phone number, sending verifyToken, verifyCode, phone and code together. On
 * success the result data is the phone string passed in, not anything taken from the reply. A null
 * phone makes the parser return null, which gives 204.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.BaseProtocol;
import com.garnorio.ccpay.network.ProtocolCallback;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * 绑定或更换手机号; verifyToken 与 verifyCode 在需要验证(1009)后重试时带上
 */
public class ProtocolUpdatePhone extends BaseProtocol {
    private final String verifyToken, verifyCode, phone, code;

    public ProtocolUpdatePhone(Context context, String verifyToken, String verifyCode, String phone, String code, ProtocolCallback callback) {
        super(context, callback);
        mActionName = "user.phone.update";
        this.verifyToken = verifyToken;
        this.verifyCode = verifyCode;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void setupKeyValues(TreeMap<String, String> keyValues) {
        keyValues.put("verifyToken", verifyToken);
        keyValues.put("verifyCode", verifyCode);
        keyValues.put("phone", phone);
        keyValues.put("code", code);
    }

    @Override
    public Object parseResult(JSONObject jsonResultObject) {
        return parseResult(jsonResultObject, results -> phone);
    }
}
