/*
 * flag is a boxed Boolean, so it reads null when unset.
 */
package com.personal.baseutils.model;

/**
 * 商品是否可售
 */
public class FlagInfo {
    public String productId;
    public Boolean flag;
}
