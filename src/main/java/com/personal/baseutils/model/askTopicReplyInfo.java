/*
 * An expert's reply with author, avatar, time and text. Its fields are public, and getUserId is
 * its only accessor.
 */
package com.personal.baseutils.model;

/**
 * 问题的回复专家；askStatus 由客户端填写："1" 本人，"2" 他人
 */
public class askTopicReplyInfo {
    public String userName;
    public String userAvatar;
    public String timeCreate;
    public String reply;
    public String userId;
    public String askStatus;

    public String getUserId() {
        return userId;
    }
}
