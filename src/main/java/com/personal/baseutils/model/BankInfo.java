/*
 * Serializable card record: id, holder name, account number and bank title.
 */
package com.personal.baseutils.model;

import java.io.Serializable;

/**
 * 银行卡
 */
public class BankInfo implements Serializable {
    public String id;
    public String userName;
    public String accountNo;
    public String bankTitle;
}
