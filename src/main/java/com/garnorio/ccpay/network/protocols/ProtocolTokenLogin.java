/*
 * Logs in with an authorization token and a numeric login type, sent as loginToken and loginType.
 * The key differs from token, so if a session token exists it travels beside this one instead of
 * being overwritten. On success the results become an SdkUser.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.BaseProtocol;
import com.garnorio.ccpay.network.ProtocolCallback;
import com.garnorio.ccsdk.SdkUser;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * 授权令牌登录
 */
public class ProtocolTokenLogin extends BaseProtocol {
    private final String token;
    private final int loginType;

    public ProtocolTokenLogin(Context context, String token, int loginType, ProtocolCallback callback) {
        super(context, callback);
        mActionName = "user.login.token";
        this.token = token;
        this.loginType = loginType;
    }

    @Override
    public void setupKeyValues(TreeMap<String, String> keyValues) {
        keyValues.put("loginToken", token);
        keyValues.put("loginType", String.valueOf(loginType));
    }

    @Override
    public Object parseResult(JSONObject jsonResultObject) {
        return parseResult(jsonResultObject, results -> new SdkUser((JSONObject) results));
    }
}
