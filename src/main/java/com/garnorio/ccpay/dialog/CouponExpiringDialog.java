/*
 * Lists the coupons that are about to expire, under a fixed title. Each coupon gets one row
 * formatted from its title and expireTime. setData must be called before the first show. An empty
 * list shows only the title.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.bean.ExpiringCouponBean;
import com.garnorio.ccpay.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券即将过期弹窗
 */
public class CouponExpiringDialog extends ListDialog {
    private List<ExpiringCouponBean> mCoupons;

    public CouponExpiringDialog(Context context) {
        super(context);
    }

    public void setData(List<ExpiringCouponBean> coupons) {
        mCoupons = coupons;
    }

    @Override
    protected int getTitleId() {
        return R.string.lion_dlg_coupon_expiring_title;
    }

    @Override
    protected List<String> getRows() {
        List<String> rows = new ArrayList<>();
        for (ExpiringCouponBean coupon : mCoupons) {
            rows.add(mContext.getString(R.string.lion_coupon_expire_time, coupon.title, coupon.expireTime));
        }
        return rows;
    }
}
