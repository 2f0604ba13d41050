/*
 * Learning plan: name, picture, and doctor and article counts kept as text.
 */
package com.personal.baseutils.model;

/**
 * 学习计划；status "1" 进行中
 */
public class LearnProjectInfo {
    public String projectId;
    public String projectName;
    public String projectPic;
    public String doctorCount;
    public String articleCount;
    public String status;
}
