/*
 * Holds one past search keyword as text.
 */
package com.personal.baseutils.model;

/**
 * 搜索记录
 */
public class SearchLogInfo {
    public String keyWord;
}
