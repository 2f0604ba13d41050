/*
 * Groups learning plans under a single month label.
 */
package com.personal.baseutils.model;

import java.util.List;

/**
 * 按月分组的学习计划；projectMonth "yyyy-MM"
 */
public class ProjectListInfo {
    public String projectMonth;
    public List<LearnProjectInfo> learnProjectList;
}
