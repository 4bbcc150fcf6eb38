package com.garnorio.ccpay.network;

import android.util.Pair;

/**
 * 请求结果: first 为状态码, second 为数据或错误信息
 */
public class ProtocolResult extends Pair<Integer, Object> {
    /**
     * Codes used: 200 with data, 204 with msg, the server's code, or -1 for ERROR.
     */
    public ProtocolResult(int code, Object data) {
        super(code, data);
    }
}
