/*
 * A reviewer's name, photo, score and written content.
 */
package com.personal.baseutils.model;

/**
 * 文章评价；scores 为分数文本
 */
public class LearnReviewInfo {
    public String userName;
    public String photourl;
    public String scores;
    public String content;
}
