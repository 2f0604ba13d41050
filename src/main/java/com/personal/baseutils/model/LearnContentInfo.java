/*
 * Learning-centre recommendation entry for a list, holding the title, cover picture, video flag,
 * counters and label names.
 */
package com.personal.baseutils.model;

/**
 * 学习中心-推荐
 */

public class LearnContentInfo {
    /**
     * 文章id
     */
    public String id;

    public long timeCreate;

    public String articleIdStr;

    public String title;

    public String snapPicture;

    /**
     * A real boolean, so a missing key leaves it false.
     */
    public boolean isHaveVideo;//isHaveVideo":true,

    public String projectId;

    public String readCount;

    /**
     * Counters are text; parse them before incrementing a like count locally.
     */
    public String likeCount;

    public String unlikeCount;

    public String[] labelNameList;//labelNameList":["肺癌"]

    /**
     * 计划文章
     */
    public String articleId;
}
