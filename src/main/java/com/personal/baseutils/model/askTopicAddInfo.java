/*
 * A question with its asker in userSecondary, attached media, and answers that may hold nested
 * sub-replies.
 */
package com.personal.baseutils.model;

import java.util.List;

/**
 * 社区问题详情
 */
public class askTopicAddInfo {
    public String topicId;
    public String topic;
    public String timeCreate;
    public UserInfos userSecondary;
    public List<PictureInfo> askTopicMediaList;
    public List<CommunityAnswerInfo> askTopicReplyList;
}
