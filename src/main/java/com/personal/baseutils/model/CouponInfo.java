/*
 * Serializable coupon: counponValue, amountBench, type, pickNumber and a receiving window, all
 * strings.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * 优惠券；时间为 "yyyy-MM-dd HH:mm:ss" 文本
 */
public class CouponInfo implements Serializable {
    public String couponId;
    public String counponValue;
    public String amountBench;
    public String type;
    public String pickNumber;
    public String timeBeginReceived;
    public String timeExpireReceived;
}
