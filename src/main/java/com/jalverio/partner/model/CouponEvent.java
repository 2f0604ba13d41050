package com.jalverio.partner.model;

import com.personal.baseutils.model.CouponInfo;

/**
 * Coupon lists post their count by type (0 unused, 1 used, 2 expired); the choose page posts 3
 * with the chosen coupon or 4 for none.
 */
public class CouponEvent {
    private int type;
    private int number;
    private CouponInfo couponInfo;

    public CouponEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }
}
