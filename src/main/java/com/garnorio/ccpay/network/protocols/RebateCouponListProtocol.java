/*
 * Requests one page of rebate coupons and turns each array item into a RebateCouponBean, so a
 * success carries a list in array order. An empty page is still 200, with an empty list.
 */
package com.garnorio.ccpay.network.protocols;

import android.content.Context;

import com.garnorio.ccpay.network.PageProtocol;
import com.garnorio.ccpay.network.ProtocolCallback;
import com.garnorio.ccpay.bean.RebateCouponBean;

import org.json.JSONObject;

/**
 * 返利优惠券列表
 */
public class RebateCouponListProtocol extends PageProtocol {
    public RebateCouponListProtocol(Context context, int page, int pageSize, ProtocolCallback callback) {
        super(context, page, pageSize, callback);
        mActionName = "user.coupon.rebateList";
    }

    @Override
    public Object parseResult(JSONObject jsonResultObject) {
        return parseResult(jsonResultObject, results -> parseList(results, item -> new RebateCouponBean((JSONObject) item)));
    }
}
