/*
 * One question to answer, with its price and creation time kept as text.
 */
package com.personal.baseutils.model;

/**
 * 我的回答：replyStatus "0" 待回答，"1" 已回答
 */
public class AskTopicReplyExpert {
    public String topic;
    public String askPrice;
    public String timeCreate;
    public String topicId;
    public String replyStatus;
}
