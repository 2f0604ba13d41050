/*
 * A ranking row: name, photo, article count and time spent, as text.
 */
package com.personal.baseutils.model;

/**
 * 医生学习排行；secondsSum 为秒数
 */
public class DoctorRankingInfo {
    public String userName;
    public String photourl;
    public String articleSum;
    public String secondsSum;
}
