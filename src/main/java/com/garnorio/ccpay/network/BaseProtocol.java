/*
 * Runs one request per protocol object. postRequest gathers the form fields on the calling thread,
 * then posts them and parses the reply on a new thread. It hands the resulting ProtocolResult back
 * on the main thread. A subclass sets mActionName in its constructor and adds fields in
 * setupKeyValues. It turns the reply into a ProtocolResult in parseResult, usually through the
 * shared parseResult with a ResultParser. Status 200 goes to onSuccess with the whole result, any
 * other status goes to onFailure with the code and message, and onFinish follows either one.
 */
package com.garnorio.ccpay.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.user.UserSession;
import com.garnorio.ccsdk.SdkUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求基类: 以表单 POST 到 lion_server_url, 应答为 {"action": {"isSuccess", "code", "msg", "results"}}
 */
public abstract class BaseProtocol {
    /**
     * 应答无法读取时的结果
     */
    public static final ProtocolResult ERROR = new ProtocolResult(-1, "网络异常，请稍后重试");

    protected Context mContext;
    /**
     * Sent as the action field and also used as the reply's top-level key, so it must be set
     * before postRequest.
     */
    protected String mActionName;
    private final ProtocolCallback mCallback;

    public BaseProtocol(Context context, ProtocolCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public abstract void setupKeyValues(TreeMap<String, String> keyValues);

    public abstract Object parseResult(JSONObject jsonResultObject);

    /**
     * Reads the answer's form for the protocols whose results need no more than the parser: a
     * failure becomes (code, msg), a null parse (nothing to show) becomes (204, msg).
     */
    protected ProtocolResult parseResult(JSONObject jsonResultObject, ResultParser parser) {
        // For example, {"user.login.account":{"isSuccess":false,"code":1001,"msg":"x"}} yields
        // (1001, "x"). A missing key or wrong type, even inside the parser, ends in the catch and
        // yields ERROR.
        try {
            JSONObject jsonResult = jsonResultObject.getJSONObject(mActionName);
            String msg = jsonResult.getString("msg");
            if (!jsonResult.getBoolean("isSuccess")) {
                return new ProtocolResult(jsonResult.optInt("code"), msg);
            }
            Object data = parser.parse(jsonResult.opt("results"));
            // When a parser returns null, for example for an empty list, the result is code 204
            // with the server message, and deliver routes that to onFailure.
            return data == null ? new ProtocolResult(204, msg) : new ProtocolResult(200, data);
        } catch (Exception e) {
            return ERROR;
        }
    }

    /**
     * Casts results to a JSONArray, so non-array results throw a ClassCastException, which the
     * shared parseResult turns into ERROR. Items keep the array's order, and an empty array gives
     * an empty list.
     */
    protected static List<Object> parseList(Object results, ResultParser itemParser) throws JSONException {
        JSONArray array = (JSONArray) results;
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(itemParser.parse(array.get(i)));
        }
        return list;
    }

    protected interface ResultParser {
        Object parse(Object results) throws JSONException;
    }

    public void postRequest() {
        // TreeMap sorts its keys, so the form is written in key order, for example account,
        // action, password, token.
        final TreeMap<String, String> keyValues = new TreeMap<>();
        SdkUser user = UserSession.getInstance().getUser();
        if (user != null) {
            // The session token goes in first, so a subclass field under the same key would
            // overwrite it.
            keyValues.put("token", user.token);
        }
        setupKeyValues(keyValues);
        // This is put after setupKeyValues, so the action name always wins over a subclass key of
        // the same name.
        keyValues.put("action", mActionName);
        final String url = mContext.getString(R.string.lion_server_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result;
                try {
                    // The network call, JSON parsing and the subclass parser all run on this
                    // worker thread, so any side effects of a parser happen here.
                    result = parseResult(new JSONObject(post(url, keyValues)));
                } catch (Exception e) {
                    result = null;
                }
                // Both a thrown exception and a parser result that is not a ProtocolResult become
                // ERROR, with code -1.
                final ProtocolResult protocolResult = result instanceof ProtocolResult ? (ProtocolResult) result : ERROR;
                // Callbacks are posted to the main looper, so they can touch views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(protocolResult);
                    }
                });
            }
        }).start();
    }

    private void deliver(ProtocolResult result) {
        // With no callback nothing is reported, not even onFinish.
        if (mCallback == null) return;
        try {
            if (result.first == 200) {
                mCallback.onSuccess(result);
            } else {
                mCallback.onFailure(result.first, String.valueOf(result.second));
            }
        } finally {
            // finally makes onFinish run even if onSuccess or onFailure throws.
            mCallback.onFinish();
        }
    }

    /**
     * Builds a URL-encoded UTF-8 form body and posts it with 10-second connect and read timeouts.
     * It returns the reply body as UTF-8 text. An HTTP error status makes getInputStream throw,
     * and postRequest turns that into ERROR.
     */
    private static String post(String url, Map<String, String> keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : keyValues.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
