package com.garnorio.ccpay.network.protocols.coupon.list;

import android.content.Context;

import com.garnorio.ccpay.network.BaseProtocol;
import com.garnorio.ccpay.network.ProtocolCallback;
import com.garnorio.ccpay.bean.ExpiringCouponBean;

import org.json.JSONObject;

import java.util.TreeMap;

/**
 * 即将过期的优惠券列表
 */
public class ExpiringCouponListProtocol extends BaseProtocol {
    private final int page, pageSize;

    public ExpiringCouponListProtocol(Context context, int page, int pageSize, ProtocolCallback callback) {
        super(context, callback);
        mActionName = "user.coupon.expiringList";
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
        return parseResult(jsonResultObject, results -> parseList(results, item -> new ExpiringCouponBean((JSONObject) item)));
    }
}
