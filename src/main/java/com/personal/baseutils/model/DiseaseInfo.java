/*
 * Pairs a disease id with its display name.
 */
package com.personal.baseutils.model;

/**
 * 疾病
 */
public class DiseaseInfo {
    public String diseaseId;
    public String diseaseName;
}
