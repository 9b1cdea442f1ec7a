package com.evdafen.yxtest.data;

import com.evdafen.data.OrderWechatBean;

/**
 * WeChat pay parameters of an assessment order: the same fields as a course order's.
 */
public class WPayResult extends OrderWechatBean.ResultBean {
}
