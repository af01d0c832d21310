package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity UserTagBean: one row of table USER_TAG_BEAN (columns from the fields its callers read and write).
 */
public class UserTagBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    /** Whether the signed-in user carries this tag. */
    private boolean mine_has;

    public UserTagBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isMine_has() {
        return mine_has;
    }

    public void setMine_has(boolean mine_has) {
        this.mine_has = mine_has;
    }
}
