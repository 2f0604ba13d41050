package com.personal.baseutils.model;

/**
 * 全院排行
 * 排名 totalNum
 * 总计 activedNum+unActivedNum
 */

public class ResultMapInfo {
    public String totalNum;

    /**
     * Add activedNum and unActivedNum as numbers: "3" + "5" as Strings gives "35", not 8.
     */
    public String activedNum;

    public String unActivedNum;

}
