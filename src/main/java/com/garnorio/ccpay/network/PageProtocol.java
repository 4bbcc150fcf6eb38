/*
 * Adds page and pageSize to the form as decimal text; for example, page 1 with size 20 sends
 * page=1&pageSize=20. Subclasses still set mActionName and parseResult.
 */
package com.garnorio.ccpay.network;

import android.content.Context;

import java.util.TreeMap;

/**
 * 分页列表请求: 带 page 与 pageSize
 */
public abstract class PageProtocol extends BaseProtocol {
    private final int page, pageSize;

    public PageProtocol(Context context, int page, int pageSize, ProtocolCallback callback) {
        super(context, callback);
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void setupKeyValues(TreeMap<String, String> keyValues) {
        keyValues.put("page", String.valueOf(page));
        keyValues.put("pageSize", String.valueOf(pageSize));
    }
}
