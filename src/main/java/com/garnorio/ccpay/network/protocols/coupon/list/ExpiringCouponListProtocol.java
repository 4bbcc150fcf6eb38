/*
 * Requests one page of soon-to-expire coupons under action user.coupon.expiringList, leaving the
 * page and page-size parameters to PageProtocol.
 */
package com.garnorio.ccpay.network.protocols.coupon.list;

import android.content.Context;

import com.garnorio.ccpay.network.PageProtocol;
import com.garnorio.ccpay.network.ProtocolCallback;
import com.garnorio.ccpay.bean.ExpiringCouponBean;

import org.json.JSONObject;

/**
 * 即将过期的优惠券列表
 */
public class ExpiringCouponListProtocol extends PageProtocol {
    public ExpiringCouponListProtocol(Context context, int page, int pageSize, ProtocolCallback callback) {
        super(context, page, pageSize, callback);
        mActionName = "user.coupon.expiringList";
    }

    @Override
    public Object parseResult(JSONObject jsonResultObject) {
        // Each list item is cast to JSONObject and wrapped in an ExpiringCouponBean.
        return parseResult(jsonResultObject, results -> parseList(results, item -> new ExpiringCouponBean((JSONObject) item)));
    }
}
