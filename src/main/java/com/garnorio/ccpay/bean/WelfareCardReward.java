/*
 * Plain data for one daily reward. WelfareCardInfo fills every field.
 */
package com.garnorio.ccpay.bean;

/**
 * 福利卡每日奖励
 */
public class WelfareCardReward {
    public int type;
    public String value;
    public String cardId;
    public boolean received;
}
