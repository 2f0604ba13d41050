/*
 * Doctor entry for a learning plan, holding ids, hospital, ranking number, article count and
 * summed seconds. ResponseData uses it for both doctorList and learnDoctorList.
 */
package com.personal.baseutils.model;

public class PlanDoctorInfo {
    public String userId;

    public String userName;

    public String photourl;

    public String hospitalName;

    /**
     * A boolean, so it is false when the key is missing.
     */
    public boolean doctorFlag;

    public String id;

    public String projectId;

    public String doctorId;

    public String doctorIdStr;

    public String rankingNums;

    public String articleSum;

    public long timeCreate;

    /**
     * Stored as text; parse it before summing or averaging.
     */
    public String secondsSum;

}
