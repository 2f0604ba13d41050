package com.personal.baseutils.model;

/**
 * 腾讯云 IM 账号
 */
public class TenCentAccount {
    public String userSig;
}
