package com.garnorio.ccpay.app.user;

import android.app.Activity;

/**
 * 福利卡充值订单页面, 由游戏按名称启动
 */
public class MyOrderForRechargeCCActivity extends Activity {
}
