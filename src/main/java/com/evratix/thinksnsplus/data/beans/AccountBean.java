package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity AccountBean: one row of table ACCOUNT_BEAN (columns from the fields its callers read and write).
 */
public class AccountBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String accountName;

    public AccountBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

}
