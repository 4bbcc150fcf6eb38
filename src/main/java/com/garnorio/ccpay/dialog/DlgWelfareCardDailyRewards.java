/*
 * Lists a welfare card's daily rewards. Each reward gets one row, using the received or
 * not-received text around its value. setData must be called before the first show, because the
 * rows read mInfo.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccpay.bean.WelfareCardInfo;
import com.garnorio.ccpay.bean.WelfareCardReward;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.utils.user.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利卡每日奖励弹窗; 显示后本次会话不再查询
 */
public class DlgWelfareCardDailyRewards extends ListDialog {
    private WelfareCardInfo mInfo;

    public DlgWelfareCardDailyRewards(Context context) {
        super(context);
    }

    public void setData(WelfareCardInfo info) {
        mInfo = info;
    }

    @Override
    protected int getTitleId() {
        return R.string.lion_dlg_welfare_rewards_title;
    }

    @Override
    protected List<String> getRows() {
        // This runs inside onCreate on the first show, so UserSession is marked as checked when
        // the dialog appears, even if there are no rewards.
        UserSession.getInstance().setWelfareCardRewardsChecked();
        List<String> rows = new ArrayList<>();
        for (WelfareCardReward reward : mInfo.rewards) {
            rows.add(mContext.getString(reward.received ? R.string.lion_reward_received : R.string.lion_reward_not_received, reward.value));
        }
        return rows;
    }
}
