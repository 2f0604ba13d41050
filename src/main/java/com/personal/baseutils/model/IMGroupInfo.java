/*
 * Serializable group record: groupId, sGroupId and passGroupId, plus a name, logo, announcement,
 * member count and userId, all strings. isFlag must be compared as text.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * 群组；isFlag "1" 在群内，"2" 不在
 */
public class IMGroupInfo implements Serializable {
    public String groupId;
    public String sGroupId;
    public String groupName;
    public String groupLogo;
    public String groupAnnounce;
    public String memberNums;
    public String isFlag;
    public String userId;
    public String passGroupId;
}
