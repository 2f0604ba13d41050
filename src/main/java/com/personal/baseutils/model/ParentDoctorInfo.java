/*
 * Gender, age and provider name, all held as strings.
 */
package com.personal.baseutils.model;

/**
 * 合伙人所属医生信息
 */
public class ParentDoctorInfo {
    public String gender;
    public String age;
    public String providerName;
}
