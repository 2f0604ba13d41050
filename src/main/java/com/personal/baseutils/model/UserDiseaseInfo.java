/*
 * Its only field, DiseaseID, is capitalized, unlike diseaseId in DiseaseInfo.
 */
package com.personal.baseutils.model;

/**
 * 用户疾病
 */
public class UserDiseaseInfo {
    public String DiseaseID;
}
