/*
 * Product category: its id, display name and logo.
 */
package com.personal.baseutils.model;

/**
 * 商品分类
 */
public class CategoryInfo {
    public String categoryLogo;
    public String categoryId;
    public String categoryName;
}
