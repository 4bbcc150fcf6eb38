/*
 * Holds the logged-in user and per-login state in one process-wide instance. Saved account and
 * password pairs are stored as one JSON object in private SharedPreferences. setUser starts a new
 * session by clearing the notice and welfare-card flags, so it must run before anything is
 * recorded for the new login.
 */
package com.garnorio.ccpay.utils.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnorio.ccsdk.SdkUser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 当前登录用户与本次登录会话的状态; 本机保存的账号(最新的在前)存于 SharedPreferences
 */
public class UserSession {
    private static final UserSession INSTANCE = new UserSession();
    private static final String PREFS = "lion_accounts", KEY_ACCOUNTS = "accounts";
    private SdkUser mUser;
    private final Set<String> mShownNoticeIds = new HashSet<>();
    private boolean mWelfareCardRewardsChecked;
    /**
     * Volatile, so a value written on one thread is seen by readers on other threads.
     */
    public volatile String customerServicePhone;

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public SdkUser getUser() {
        return mUser;
    }

    /**
     * 新的登录开始新的会话
     */
    public void setUser(SdkUser user) {
        mUser = user;
        mShownNoticeIds.clear();
        mWelfareCardRewardsChecked = false;
    }

    public boolean shouldShowPushNotice(String noticeId) {
        // Set.add returns true only the first time an id is seen in this session: n1 gives true,
        // then false until setUser runs again.
        return mShownNoticeIds.add(noticeId);
    }

    public boolean isWelfareCardRewardsChecked() {
        return mWelfareCardRewardsChecked;
    }

    public void setWelfareCardRewardsChecked() {
        mWelfareCardRewardsChecked = true;
    }

    /**
     * 账号到密码, 最新的在前
     */
    public Map<String, String> getAccounts(Context context) {
        Map<String, String> accounts = new LinkedHashMap<>();
        try {
            // With nothing saved, the default parses as an empty object; a parse error stops
            // reading and returns whatever was collected so far.
            JSONObject saved = new JSONObject(prefs(context).getString(KEY_ACCOUNTS, "{}"));
            for (Iterator<String> it = saved.keys(); it.hasNext(); ) {
                String account = it.next();
                accounts.put(account, saved.getString(account));
            }
        } catch (JSONException ignored) {
        }
        return accounts;
    }

    public void saveAccount(Context context, String account, String password) {
        Map<String, String> accounts = new LinkedHashMap<>();
        // The new account goes first, followed by the older ones minus its key, so saving an
        // existing account moves it ahead: b, a becomes a, b, with a's new password.
        accounts.put(account, password);
        for (Map.Entry<String, String> entry : getAccounts(context).entrySet()) {
            if (!accounts.containsKey(entry.getKey())) {
                accounts.put(entry.getKey(), entry.getValue());
            }
        }
        // apply writes to disk asynchronously, while reads in this process see the new value at
        // once.
        prefs(context).edit().putString(KEY_ACCOUNTS, new JSONObject(accounts).toString()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
