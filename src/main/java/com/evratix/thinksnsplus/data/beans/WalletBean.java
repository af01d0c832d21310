package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity WalletBean: one row of table WALLET_BEAN (columns from the fields its callers read and write).
 */
public class WalletBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    /** The balance, in the smallest unit of the money. */
    private long balance;

    public WalletBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getBalance() {
        return balance;
    }

}
