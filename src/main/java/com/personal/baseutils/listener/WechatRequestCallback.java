/*
 * Same three outcomes as LoginRequestCallback, but success delivers a WechatRepo.
 */
package com.personal.baseutils.listener;

import com.personal.baseutils.model.WechatRepo;

/**
 * 微信接口请求回调
 */
public interface WechatRequestCallback {
    void onSuccess(WechatRepo wechatRepo);

    void onFailure(int errorCode, String msg);

    void onDefeat(String code, String message);
}
