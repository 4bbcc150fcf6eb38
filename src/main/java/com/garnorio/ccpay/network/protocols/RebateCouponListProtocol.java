package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.BaseProtocol;
import com.garnorio.ccpay.network.ProtocolCallback;
import com.garnorio.ccpay.bean.RebateCouponBean;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * 返利优惠券列表
 */
public class RebateCouponListProtocol extends BaseProtocol {
    private final int page, pageSize;

    public RebateCouponListProtocol(Context context, int page, int pageSize, ProtocolCallback callback) {
        super(context, callback);
        mActionName = "user.coupon.rebateList";
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void setupKeyValues(TreeMap<String, String> keyValues) {
        keyValues.put("page", String.valueOf(page));
        keyValues.put("pageSize", String.valueOf(pageSize));
    }

    @Override
    public Object parseResult(JSONObject jsonResultObject) {
        return parseResult(jsonResultObject, results -> parseList(results, item -> new RebateCouponBean((JSONObject) item)));
    }
}
