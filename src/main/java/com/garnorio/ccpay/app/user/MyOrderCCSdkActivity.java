package com.garnorio.ccpay.app.user;

import android.app.Activity;

/**
 * 我的订单页面, 由游戏按名称启动
 */
public class MyOrderCCSdkActivity extends Activity {
}
