package com.personal.baseutils.model;

/**
 * 教授摘要信息
 * doctorCount 诊所数量
 * avgSeconds 平均使用时间
 * doctorViewCount 观看数量
 */

public class ProjectAbstractInfo{
    public String doctorCount;

    public String doctorViewCount;

    /**
     * Average in seconds as text, e.g. "90" is one and a half minutes.
     */
    public String avgSeconds;

}
