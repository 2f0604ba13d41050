/*
 * Question record with private fields, getters only and no setters or constructor, so values
 * arrive only through field access such as reflection-based binding. likeCount and countLike are
 * separate strings with their own getters, while timeCreate is a long.
 */
package com.personal.baseutils.model;

/**
 * 直播间提问；timeCreate 为毫秒
 */
public class QuestionInfo {
    private String logo;
    private String name;
    private String text;
    private String messageText;
    private String likeCount;
    private String countLike;
    private long timeCreate;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getCountLike() {
        return countLike;
    }

    public long getTimeCreate() {
        return timeCreate;
    }
}
