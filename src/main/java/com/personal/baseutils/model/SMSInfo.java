/*
 * The code sits one level down, in paramemap.code.
 */
package com.personal.baseutils.model;

/**
 * 短信验证码
 */
public class SMSInfo {
    public Paramemap paramemap;

    public static class Paramemap {
        public String code;
    }
}
