/*
 * Name, gender and mobile of one person, all strings.
 */
package com.personal.baseutils.model;

/**
 * 起始包报名人员
 */
public class ShareEnrollInfo {
    public String name;
    public String gender;
    public String mobile;
}
