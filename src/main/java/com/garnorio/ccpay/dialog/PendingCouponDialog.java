/*
 * Shows pending items in one list. It lists each rebate item first, then each rebate coupon with
 * its title and remaining count. Both setRebateList and setCouponList must be called before the
 * first show, since getRows walks both lists.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.bean.RebateCouponBean;
import com.garnorio.ccpay.sdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 待领取弹窗: 先列返利, 再列优惠券
 */
public class PendingCouponDialog extends ListDialog {
    private List<RebateCouponBean> mCoupons;
    private List mRebates;

    public PendingCouponDialog(Context context) {
        super(context);
    }

    public void setCouponList(List<RebateCouponBean> coupons) {
        mCoupons = coupons;
    }

    public void setRebateList(List rebates) {
        mRebates = rebates;
    }

    @Override
    protected int getTitleId() {
        return R.string.lion_dlg_coupon_pending_title;
    }

    @Override
    protected List<String> getRows() {
        List<String> rows = new ArrayList<>();
        for (Object rebate : mRebates) {
            // A String item shows as it is. Any other object shows its toString() text, and null
            // shows as the text null.
            rows.add(String.valueOf(rebate));
        }
        for (RebateCouponBean coupon : mCoupons) {
            rows.add(mContext.getString(R.string.lion_coupon_remain_count, coupon.title, coupon.remainCount));
        }
        return rows;
    }
}
