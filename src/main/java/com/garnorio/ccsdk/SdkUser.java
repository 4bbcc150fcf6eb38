/*
 * Builds the logged-in user from JSON; getString throws JSONException when userId, nickName or
 * token is missing.
 */
package com.garnorio.ccsdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录用户
 */
public class SdkUser {
    public String userId;
    public String nickName;
    public String token;

    public SdkUser(JSONObject jsonObject) throws JSONException {
        userId = jsonObject.getString("userId");
        nickName = jsonObject.getString("nickName");
        token = jsonObject.getString("token");
    }
}
