/*
 * Serializable contact record holding only strings, so gender and isFlag must be compared as text.
 * pinyin and fistrChar are empty until set on the client.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * IM 用户（好友、群成员）；pinyin/fistrChar 由客户端按昵称填写
 */
public class IMUserInfo implements Serializable {
    public String userId;
    public String nickName;
    public String photourl;
    public String mobile;
    public String gender;
    public String areaName;
    public String isFlag;
    public String pinyin;
    public String fistrChar;
}
