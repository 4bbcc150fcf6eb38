/*
 * Runs a timed chain of server requests on mHandler after login, and lets each step register a
 * dialog with DialogManager under a fixed number: 25 push notice, 20 activity notice, 18 welfare
 * card, 15 expiring coupons, 10 pending coupons. It also routes wallet, welfare, message,
 * phone-binding and help calls to launcher helpers. Each dialog kind lives in one field. Its show
 * method first drops any previous instance. Its dismiss method detaches the listener, clears the
 * data, unregisters from DialogManager and nulls the field. clear and onDestroy run all five
 * dismiss methods.
 */
package com.garnorio.ccpay.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.app.user.MyOrderCCSdkActivity;
import com.garnorio.ccpay.app.user.MyOrderForRechargeCCActivity;
import com.garnorio.ccpay.bean.ActivityNoticeBean;
import com.garnorio.ccpay.bean.ExpiringCouponBean;
import com.garnorio.ccpay.bean.PushNoticeBean;
import com.garnorio.ccpay.bean.RebateCouponBean;
import com.garnorio.ccpay.bean.WelfareCardInfo;
import com.garnorio.ccpay.dialog.ActivityNoticeDialog;
import com.garnorio.ccpay.dialog.CouponExpiringDialog;
import com.garnorio.ccpay.dialog.DlgWelfareCardDailyRewards;
import com.garnorio.ccpay.dialog.PendingCouponDialog;
import com.garnorio.ccpay.dialog.PushNoticeDialog;
import com.garnorio.ccpay.listener.DialogDismissListener;
import com.garnorio.ccpay.listener.PhoneUpdateListener;
import com.garnorio.ccpay.network.ProtocolResult;
import com.garnorio.ccpay.network.ProtocolCallback;
import com.garnorio.ccpay.network.protocols.ActivityNoticeProtocol;
import com.garnorio.ccpay.network.protocols.CustomerServiceProtocol;
import com.garnorio.ccpay.network.protocols.PendingRebateProtocol;
import com.garnorio.ccpay.network.protocols.PushNoticeListProtocol;
import com.garnorio.ccpay.network.protocols.RebateCouponListProtocol;
import com.garnorio.ccpay.network.protocols.coupon.list.ExpiringCouponListProtocol;
import com.garnorio.ccpay.network.protocols.welfare.CanReceiveWelfareCardProtocol;
import com.garnorio.ccpay.utils.AsyncUtils;
import com.garnorio.ccpay.utils.ImageUtils;
import com.garnorio.ccpay.utils.launcher.SdkActivityLauncher;
import com.garnorio.ccpay.utils.launcher.SystemMsgNavigator;
import com.garnorio.ccpay.utils.launcher.WalletNavigator;
import com.garnorio.ccpay.utils.WelfareNavigator;
import com.garnorio.ccpay.utils.dialog.DialogEvent;
import com.garnorio.ccpay.utils.dialog.DialogManager;
import com.garnorio.ccpay.utils.phone.PhoneBindManager;
import com.garnorio.ccpay.utils.user.UserSession;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Chains the post-login popups: push notice, then activity notice, then welfare card daily
 * rewards, then expiring coupons, then pending coupons; each step starts from the previous one's
 * onFinish so the chain keeps going even when a request fails or shows nothing.
 */
class LionSdk extends CCPaySdkOL {
    /**
     * Each field holds the current dialog of its kind or null; only its own show method sets it
     * and only its dismiss method clears it.
     */
    private PushNoticeDialog mDlgPushNotice;
    private ActivityNoticeDialog mDlgActivityNotice;
    private DlgWelfareCardDailyRewards mDlgWelfareCardDailyRewards;
    private CouponExpiringDialog mDlgCouponExpiring;
    private PendingCouponDialog mDlgCouponPending;

    /**
     * 清理
     */
    @Override
    protected void clear() {
        // After the parent's cleanup, every held dialog is unregistered so none stays queued in
        // DialogManager for a session that is gone.
        super.clear();
        dismissDlgPushNotice();
        dismissDlgActivityNotice();
        dismissDlgWelfareDailyRewards();
        dismissDlgCouponExpiring();
        dismissDlgCouponPending();
    }

    /**
     * 客服接口
     */
    @Override
    protected void fetchCustomerServiceInfo() {
        // Passes a null callback, so nothing here uses the response.
        new CustomerServiceProtocol(mActivity, null).postRequest();
    }

    /**
     * 登录成功后后请求弹窗信息
     */
    @Override
    protected void fetchDialogInformationAfterLoginSucceed() {
        // Starting the push notice step starts the whole chain; every later step is triggered from
        // the previous step's onFinish.
        requestUserNoticeMessage();
    }

    /**
     * 检查弹窗消息
     */
    private void requestUserNoticeMessage() {
        // The first request waits 2000 ms after login, then asks for page 1 with 10 entries.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new PushNoticeListProtocol(mActivity, 1, 10, new ProtocolCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        // Any cast or null failure while reading the result is swallowed, so a bad
                        // payload shows no notice; the next step is started from onFinish, not
                        // from here.
                        try {
                            ProtocolResult protocolResult = (ProtocolResult) object;
                            final PushNoticeBean noticeBean = (PushNoticeBean) protocolResult.second;
                            // The bean id is turned into a string and the session decides whether
                            // this notice should be shown.
                            if (UserSession.getInstance().shouldShowPushNotice(String.valueOf(noticeBean.id))) {
                                if (!TextUtils.isEmpty(noticeBean.imageUrl)) {
                                    // With an image URL, the dialog is registered only from
                                    // onLoadingComplete, and only while the activity is alive and
                                    // not finishing; without a URL it is registered at once.
                                    ImageUtils.preloadImage(mActivity, noticeBean.imageUrl, new SimpleImageLoadingListener() {
                                        @Override
                                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                            super.onLoadingComplete(imageUri, view, loadedImage);
                                            if (mActivity != null && !mActivity.isFinishing()) {
                                                showDlgPushNotice(mActivity, noticeBean);
                                            }
                                        }
                                    });
                                } else {
                                    showDlgPushNotice(mActivity, noticeBean);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Started from onFinish rather than onSuccess, so the activity notice step
                        // does not depend on the push notice result being usable.
                        showActivity();
                    }
                }).postRequest();
            }
        }, 2000);
    }

    /**
     * 活动弹窗
     */
    protected void showActivity() {
        // Waits 100 ms after the push notice request finishes.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new ActivityNoticeProtocol(mActivity, new ProtocolCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        ProtocolResult protocolResult = (ProtocolResult) object;
                        final ActivityNoticeBean bean = (ActivityNoticeBean) protocolResult.second;
                        // Same rule as the push notice: an image is preloaded before the dialog is
                        // registered, unless the URL is empty.
                        if (!TextUtils.isEmpty(bean.imageUrl)) {
                            ImageUtils.preloadImage(mActivity, bean.imageUrl, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    super.onLoadingComplete(imageUri, view, loadedImage);
                                    if (mActivity != null && !mActivity.isFinishing()) {
                                        showDlgActivityNotice(mActivity, bean);
                                    }
                                }
                            });
                        } else {
                            showDlgActivityNotice(mActivity, bean);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Next step is the welfare card daily rewards, which goes on to the coupons.
                        showWelfareCardDailyRewards();
                    }
                }).postRequest();
            }
        }, 100);
    }

    /**
     * 领取福利卡 每日奖励
     */
    protected void showWelfareCardDailyRewards() {
        // When the session reports the rewards as already checked, no request is made and the
        // chain jumps straight to coupons; nothing in this class sets that flag.
        if (!UserSession.getInstance().isWelfareCardRewardsChecked()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new CanReceiveWelfareCardProtocol(mActivity, new ProtocolCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            super.onSuccess(object);
                            ProtocolResult protocolResult = (ProtocolResult) object;
                            WelfareCardInfo info = (WelfareCardInfo) protocolResult.second;
                            // The dialog is registered with whatever info came back, including a
                            // card with no claims left, in which case no extra reward entry was
                            // added by the protocol.
                            showDlgWelfareDailyRewards(mActivity, info);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            showCoupon();
                        }
                    }).postRequest();
                }
            }, 100);
        } else {
            showCoupon();
        }
    }

    /**
     * Expiring coupon step: waits 200 ms, requests page 1 with 10 entries, and keeps only coupons
     * whose status is 1.
     */
    protected void showCoupon() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 过期优惠券
                new ExpiringCouponListProtocol(mActivity, 1, 10, new ProtocolCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        ProtocolResult protocolResult = (ProtocolResult) object;
                        List<ExpiringCouponBean> expiringCoupons = (List<ExpiringCouponBean>) protocolResult.second;
                        List<ExpiringCouponBean> couponBeans = new ArrayList<>();
                        for (ExpiringCouponBean bean : expiringCoupons) {
                            // E.g. three coupons with statuses 1, 2, 1 leave a list of two for the
                            // dialog.
                            if (bean.status == 1)
                                couponBeans.add(bean);
                        }
                        // 优惠券到期弹窗
                        showDlgCouponExpiring(mActivity, couponBeans);
                    }

                    @Override
                    public void onFinish() {
                        // Pending coupons follow from onFinish whether or not expiring coupons
                        // were shown.
                        super.onFinish();
                        // 待领取红包
                        showPendingCoupon();
                    }
                }).postRequest();
            }
        }, 200);
    }

    /**
     * 展示待领取 优惠券弹窗
     */
    protected void showPendingCoupon() {
        // Posted without delay. Two requests run one after the other and fill the two final lists
        // captured here; only the last onFinish decides whether a dialog is shown.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final List rebateList = new ArrayList<>();
                final List<RebateCouponBean> couponList = new ArrayList<>();
                new PendingRebateProtocol(mActivity, -1, 1, new ProtocolCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        ProtocolResult protocolResult = (ProtocolResult) object;
                        List rebateBeanList = (List) protocolResult.second;
                        // An empty rebate list returns early and leaves rebateList empty; the
                        // coupon request still runs from onFinish.
                        if (rebateBeanList.isEmpty()) return;
                        List beans = rebateBeanList;
                        // At most the first three rebates are kept, e.g. 5 entries become entries
                        // 0 to 2; subList is a view, and addAll copies its elements into
                        // rebateList.
                        if (rebateBeanList.size() > 3) {
                            beans = rebateBeanList.subList(0, 3);
                        }
                        rebateList.addAll(beans);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Started inside the first request's onFinish, so it runs only after the
                        // rebate request completes and its results are already in rebateList.
                        new RebateCouponListProtocol(mActivity, 1, 10, new ProtocolCallback() {
                            @Override
                            public void onSuccess(Object object) {
                                super.onSuccess(object);
                                ProtocolResult protocolResult = (ProtocolResult) object;
                                List<RebateCouponBean> coupons = (List<RebateCouponBean>) protocolResult.second;
                                List<RebateCouponBean> remainingCoupons = new ArrayList<>();
                                for (RebateCouponBean bean : coupons) {
                                    // Only coupons with claims left are kept, then capped at
                                    // three: remainCount values 0, 2, 1, 4, 5 keep the coupons
                                    // with 2, 1 and 4.
                                    if (bean.remainCount > 0) {
                                        remainingCoupons.add(bean);
                                    }
                                }
                                if (remainingCoupons.isEmpty()) {
                                    return;
                                }
                                List<RebateCouponBean> couponBeans = remainingCoupons;
                                if (remainingCoupons.size() > 3) {
                                    couponBeans = remainingCoupons.subList(0, 3);
                                }
                                couponList.addAll(couponBeans);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // A dialog is shown when either list has something; with both
                                // empty the chain ends without one.
                                if (!rebateList.isEmpty() || !couponList.isEmpty()) {
                                    showDlgCouponPending(mActivity, rebateList, couponList);
                                }
                            }
                        }).postRequest();
                    }
                }).postRequest();
            }
        });
    }

    /**
     * Replaces any held push notice dialog, then registers it with DialogManager as event 25; when
     * it actually appears is up to DialogManager.
     */
    public void showDlgPushNotice(Context context, PushNoticeBean bean) {
        dismissDlgPushNotice();
        mDlgPushNotice = new PushNoticeDialog(context);
        mDlgPushNotice.setData(bean);
        mDlgPushNotice.setOnDialogDismissAction(new DialogDismissListener() {
            @Override
            public void onDialogDismiss() {
                // The field is cleared and the dialog unregistered before DialogManager is told
                // that 25 was dismissed.
                dismissDlgPushNotice();
                DialogManager.getInstance().onDialogDismissed(25);
            }
        });
        DialogManager.getInstance().register(new DialogEvent(25, mDlgPushNotice));
    }

    /**
     * Does nothing when no dialog is held, so clear, onDestroy and the show methods can call it in
     * any state.
     */
    final void dismissDlgPushNotice() {
        if (mDlgPushNotice != null) {
            mDlgPushNotice.setOnDialogDismissAction(null);
            mDlgPushNotice.setData(null);
            DialogManager.getInstance().unregister(mDlgPushNotice);
            mDlgPushNotice = null;
        }
    }

    /**
     * Same pattern as the push notice, registered as event 20.
     */
    public void showDlgActivityNotice(Context context, ActivityNoticeBean mActivityNoticeBean) {
        dismissDlgActivityNotice();
        mDlgActivityNotice = new ActivityNoticeDialog(context);
        mDlgActivityNotice.setData(mActivityNoticeBean);
        mDlgActivityNotice.setOnDialogDismissAction(new DialogDismissListener() {
            @Override
            public void onDialogDismiss() {
                dismissDlgActivityNotice();
                DialogManager.getInstance().onDialogDismissed(20);
            }
        });
        DialogManager.getInstance().register(new DialogEvent(20, mDlgActivityNotice));
    }

    final void dismissDlgActivityNotice() {
        if (mDlgActivityNotice != null) {
            mDlgActivityNotice.setOnDialogDismissAction(null);
            mDlgActivityNotice.setData(null);
            DialogManager.getInstance().unregister(mDlgActivityNotice);
            mDlgActivityNotice = null;
        }
    }

    /**
     * Same pattern, registered as event 18, holding the WelfareCardInfo from the daily rewards
     * request.
     */
    public void showDlgWelfareDailyRewards(Context context, WelfareCardInfo info) {
        dismissDlgWelfareDailyRewards();
        mDlgWelfareCardDailyRewards = new DlgWelfareCardDailyRewards(context);
        mDlgWelfareCardDailyRewards.setData(info);
        mDlgWelfareCardDailyRewards.setOnDialogDismissAction(new DialogDismissListener() {
            @Override
            public void onDialogDismiss() {
                dismissDlgWelfareDailyRewards();
                DialogManager.getInstance().onDialogDismissed(18);
            }
        });
        DialogManager.getInstance().register(new DialogEvent(18, mDlgWelfareCardDailyRewards));
    }

    public void dismissDlgWelfareDailyRewards() {
        if (mDlgWelfareCardDailyRewards != null) {
            mDlgWelfareCardDailyRewards.setOnDialogDismissAction(null);
            mDlgWelfareCardDailyRewards.setData(null);
            DialogManager.getInstance().unregister(mDlgWelfareCardDailyRewards);
            mDlgWelfareCardDailyRewards = null;
        }
    }

    /**
     * Registers the expiring coupon dialog as event 15.
     */
    public void showDlgCouponExpiring(Context context, List<ExpiringCouponBean> expiringCoupons) {
        dismissDlgCouponExpiring();
        // An empty list still drops any older expiring dialog first, then returns without creating
        // or registering a new one.
        if (expiringCoupons.size() < 1) return;
        mDlgCouponExpiring = new CouponExpiringDialog(context);
        mDlgCouponExpiring.setOnDialogDismissAction(new DialogDismissListener() {
            @Override
            public void onDialogDismiss() {
                dismissDlgCouponExpiring();
                DialogManager.getInstance().onDialogDismissed(15);
            }
        });
        mDlgCouponExpiring.setData(expiringCoupons);
        DialogManager.getInstance().register(new DialogEvent(15, mDlgCouponExpiring));
    }

    final void dismissDlgCouponExpiring() {
        if (mDlgCouponExpiring != null) {
            mDlgCouponExpiring.setOnDialogDismissAction(null);
            mDlgCouponExpiring.setData(null);
            DialogManager.getInstance().unregister(mDlgCouponExpiring);
            mDlgCouponExpiring = null;
        }
    }

    /**
     * Registers the pending dialog as event 10; the callers above pass at most three rebates and
     * three coupons.
     */
    public void showDlgCouponPending(Activity activity, List rebateList, List<RebateCouponBean> couponList) {
        dismissDlgCouponPending();
        mDlgCouponPending = new PendingCouponDialog(activity);
        mDlgCouponPending.setOnDialogDismissAction(new DialogDismissListener() {
            @Override
            public void onDialogDismiss() {
                dismissDlgCouponPending();
                DialogManager.getInstance().onDialogDismissed(10);
            }
        });
        mDlgCouponPending.setCouponList(couponList);
        mDlgCouponPending.setRebateList(rebateList);
        DialogManager.getInstance().register(new DialogEvent(10, mDlgCouponPending));
    }

    /**
     * Both lists are cleared as well as the listener before the dialog is unregistered.
     */
    final void dismissDlgCouponPending() {
        if (mDlgCouponPending != null) {
            mDlgCouponPending.setOnDialogDismissAction(null);
            mDlgCouponPending.setCouponList(null);
            mDlgCouponPending.setRebateList(null);
            DialogManager.getInstance().unregister(mDlgCouponPending);
            mDlgCouponPending = null;
        }
    }

    @Override
    protected String getPayActivityName() {
        return MyOrderCCSdkActivity.class.getName();
    }

    @Override
    public String getWelfareCardPayActivityName() {
        return MyOrderForRechargeCCActivity.class.getName();
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy(Activity activity) {
        // Runs the same five dismissals as clear, after the parent's destroy handling.
        super.onDestroy(activity);
        dismissDlgPushNotice();
        dismissDlgActivityNotice();
        dismissDlgWelfareDailyRewards();
        dismissDlgCouponExpiring();
        dismissDlgCouponPending();
    }

    /**
     * 打开钱包中心充值界面
     */
    @Override
    public void gotoMyWalletRecharge(Context context) {
        WalletNavigator.openRecharge(context);
    }

    /**
     * 打开福利界面
     */
    @Override
    public void gotoWelfareActivity(Context context) {
        WelfareNavigator.openWelfare(context);
    }

    /**
     * 打开福利礼包界面
     */
    @Override
    public void gotoWelfareGift(Context context) {
        WelfareNavigator.openWelfareGift(context);
    }

    /**
     * 打开系统消息界面
     */
    @Override
    public void gotoSystemMsgActivity(Context context) {
        SystemMsgNavigator.openSystemMsg(context);
    }

    /**
     * 绑定手机号
     */
    @Override
    public void bindPhone(final Activity activity) {
        // The phone binding flow is posted to the shared handler from CCPaySdkOL; the listener
        // ignores the bind result.
        AsyncUtils.postTask(CCPaySdkOL.getHandler(), new Runnable() {
            @Override
            public void run() {
                PhoneBindManager.getInstance().startBind(activity, new PhoneUpdateListener() {
                    @Override
                    public void onUserUpdatePhoneResult(boolean ok, String msg) {
                    }
                });
            }
        });
    }

    @Override
    public void startCustomerServiceActivity(Context context,final String customerServicePhone) {
        // The parent's handling runs first, then SdkActivityLauncher opens the customer service
        // screen with the given phone number.
        super.startCustomerServiceActivity(context,customerServicePhone);
        SdkActivityLauncher.startCustomerServiceActivity(context, customerServicePhone);
    }

    @Override
    public void startHelpActivity(Context context, final int helpType) {
        super.startHelpActivity(context, helpType);
        // As with customer service, the parent's handling runs first, then the launcher opens help
        // for the given type.
        SdkActivityLauncher.startHelpActivity(context, helpType);
    }

    @Override
    public void startActivityAndRebateActivity(Context context) {
        WelfareNavigator.startActivityAndRebateActivity(context);
    }
}
