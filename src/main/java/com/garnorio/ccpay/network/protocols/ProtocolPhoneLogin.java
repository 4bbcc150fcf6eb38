/*
 * Logs in with a phone number and an SMS code; the SMS code goes out under the form key code. On
 * success the results become an SdkUser, just as in account login. A reply that cannot be read
 * gives ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.BaseProtocol;
import com.garnorio.ccpay.network.ProtocolCallback;
import com.garnorio.ccsdk.SdkUser;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * 手机验证码登录
 */
public class ProtocolPhoneLogin extends BaseProtocol {
    private final String phone, smsCode;

    public ProtocolPhoneLogin(Context context, String phone, String smsCode, ProtocolCallback callback) {
        super(context, callback);
        mActionName = "user.login.phone";
        this.phone = phone;
        this.smsCode = smsCode;
    }

    @Override
    public void setupKeyValues(TreeMap<String, String> keyValues) {
        keyValues.put("phone", phone);
        keyValues.put("code", smsCode);
    }

    @Override
    public Object parseResult(JSONObject jsonResultObject) {
        return parseResult(jsonResultObject, results -> new SdkUser((JSONObject) results));
    }
}
