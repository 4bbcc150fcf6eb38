/*
 * Requests pending rebates for a given status and page, and reduces each array item to its title
 * string. An empty array gives an empty list with status 200, not 204. A missing title or
 * non-array results give ERROR.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.BaseProtocol;
import com.garnorio.ccpay.network.ProtocolCallback;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * 待领取返利列表, 每项为返利标题; status 为 -1 时不限状态
 */
public class PendingRebateProtocol extends BaseProtocol {
    private final int status, page;

    public PendingRebateProtocol(Context context, int status, int page, ProtocolCallback callback) {
        super(context, callback);
        mActionName = "user.rebate.pendingList";
        this.status = status;
        this.page = page;
    }

    @Override
    public void setupKeyValues(TreeMap<String, String> keyValues) {
        // Both ints are sent as decimal text, so a status of -1 goes out as "-1".
        keyValues.put("status", String.valueOf(status));
        keyValues.put("page", String.valueOf(page));
    }

    @Override
    public Object parseResult(JSONObject jsonResultObject) {
        return parseResult(jsonResultObject, results -> parseList(results, item -> ((JSONObject) item).getString("title")));
    }
}
