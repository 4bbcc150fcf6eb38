/*
 * Logs in with an account and password, both sent as form fields alongside the action and any
 * existing session token. On a successful reply, the results object is wrapped in an SdkUser as
 * the 200 data. On a failed reply, the server code and message go to onFailure.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.BaseProtocol;
import com.garnorio.ccpay.network.ProtocolCallback;
import com.garnorio.ccsdk.SdkUser;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * 账号密码登录
 */
public class ProtocolAccountLogin extends BaseProtocol {
    private final String account, password;

    public ProtocolAccountLogin(Context context, String account, String password, ProtocolCallback callback) {
        super(context, callback);
        mActionName = "user.login.account";
        this.account = account;
        this.password = password;
    }

    @Override
    public void setupKeyValues(TreeMap<String, String> keyValues) {
        keyValues.put("account", account);
        keyValues.put("password", password);
    }

    @Override
    public Object parseResult(JSONObject jsonResultObject) {
        return parseResult(jsonResultObject, results -> new SdkUser((JSONObject) results));
    }
}
