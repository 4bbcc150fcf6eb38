package com.garnorio.ccpay.bean;

/**
 * 注册信息, 登录页持有
 */
public class RegisterInfoBean {
}
