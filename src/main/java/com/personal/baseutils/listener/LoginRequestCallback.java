/*
 * onFailure carries an int code, while onDefeat carries a String code like LoginResponse.code.
 */
package com.personal.baseutils.listener;

import com.personal.baseutils.model.LoginResponse;

/**
 * 接口请求回调：成功、网络失败、业务失败(code, message)
 */
public interface LoginRequestCallback {
    void onSuccess(LoginResponse loginResponse);

    void onFailure(int errorCode, String msg);

    void onDefeat(String code, String message);
}
