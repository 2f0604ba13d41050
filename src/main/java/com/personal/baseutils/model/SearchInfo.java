/*
 * Article or product entry for search, recommendation and personal article lists. Article fields
 * and product fields share the class, and an entry fills whichever group its list supplies.
 */
package com.personal.baseutils.model;

import java.util.List;

/**
 * 查找，推荐，个人文章list
 */
public class SearchInfo {

    public String id;

    public String brief;

    public String countLike;

    /**
     * 查看数
     */
    public String countView;

    /**
     * LabelName and LabelId are capitalised keys, unlike the camel-case fields around them.
     */
    public String LabelName;

    public String timeCreate;

    public String userId;

    public String article;

    public String keyWord;

    public String snapPicture;

    public String articleId;

    /**
     * Both flags are booleans, so they read false when the key is missing.
     */
    public boolean likeFlag;//likeFlag":true,

    public boolean viewFlag;//viewFlag":true,

    public String LabelId;

    public boolean isHaveVideo;//isHaveVideo":true,

    //for product
    public String productCount;
    public String productName;
    public String productPic;

    /**
     * Content blocks of the article, with the same shape as the start-kit share blocks.
     */
    public List<StartkitListInfo> articlesDescList;

    public String title;

    public String productPrice;

    public String writer;

    public String serviceTime;

    public String articleContex;
}
