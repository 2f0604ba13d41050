/*
 * A question with its asker, price, counts, media and expert replies; the price, counts and
 * balance are text, not numbers.
 */
package com.personal.baseutils.model;

import java.util.List;

/**
 * 提问详情 / 服务商账户余额(moneyBalance)
 */
public class AskTopicAddListInfo {
    public String topicId;
    public String topic;
    public String askPrice;
    public String timeCreate;
    public String answerCount;
    public String openCount;
    public String moneyBalance;
    public UserInfos userInfo;
    public List<PictureInfo> askTopicMediaList;
    public List<askTopicReplyInfo> askTopicReplyExpertList;
}
