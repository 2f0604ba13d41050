package com.personal.baseutils.model;

/**
 * 合伙人申请审核状态：-3 未申请，-2 未通过，-1 审核中，1 已通过
 */
public class PartnerUserApplyInfo {
    public int auditStatus;
    public String id;
}
