/*
 * One type covers token replies and profile replies, so any field a given reply lacks stays null.
 */
package com.personal.baseutils.model;

/**
 * 微信 sns 接口返回（access_token / refresh_token / userinfo）
 */
public class WechatRepo {
    public String access_token;
    public String refresh_token;
    public String openid;
    public String unionid;
    public String headimgurl;
    public String nickname;
    public String sex;
}
