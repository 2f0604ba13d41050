/*
 * A to-do item's text content together with its tag.
 */
package com.personal.baseutils.model;

/**
 * 待办事项
 */
public class WaitSomethingInfo {
    public String content;
    public String tag;
}
