/*
 * Label pairing an id with a display name, both set by the constructor and read only through
 * getters; there are no setters.
 */
package com.personal.baseutils.model;

/**
 * 标签
 */
public class CourseLabeInfo {
    private String labelId;
    private String labelName;

    public CourseLabeInfo(String labelId, String labelName) {
        this.labelId = labelId;
        this.labelName = labelName;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }
}
