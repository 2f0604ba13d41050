/*
 * The sub-reply list has this same type, so answers can nest to any depth. The reply and like
 * counts are text.
 */
package com.personal.baseutils.model;

import java.util.List;

/**
 * 社区回答（askTopicSubReplyList 为其下的回复）；toLike "1" 已点赞
 */
public class CommunityAnswerInfo {
    public String replyId;
    public String userId;
    public String userName;
    public String userAvatar;
    public String reply;
    public String timeCreate;
    public String countReply;
    public String countLike;
    public String toLike;
    public List<CommunityAnswerInfo> askTopicSubReplyList;
}
