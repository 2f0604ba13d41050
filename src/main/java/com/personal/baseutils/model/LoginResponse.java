/*
 * code is a String, so compare it as text, not as a number.
 */
package com.personal.baseutils.model;

/**
 * 接口返回：{code, message, responseData}
 */
public class LoginResponse {
    public String code;
    public String message;
    public ResponseData responseData;
}
