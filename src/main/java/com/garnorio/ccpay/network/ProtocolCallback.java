package com.garnorio.ccpay.network;

/**
 * 请求回调, 在主线程调用; onFinish 总在 onSuccess 或 onFailure 之后调用
 */
public class ProtocolCallback {
    /**
     * object is the whole ProtocolResult; the data is its second.
     */
    public void onSuccess(Object object) {
    }

    public void onFailure(int code, String msg) {
    }

    public void onFinish() {
    }
}
