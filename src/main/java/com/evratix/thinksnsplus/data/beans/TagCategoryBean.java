package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;
import java.util.List;

/**
 * greenDAO entity TagCategoryBean: one row of table TAG_CATEGORY_BEAN (columns from the fields its callers read and write).
 */
public class TagCategoryBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    public TagCategoryBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    // User-tag editor: the category's name and its tags, as api/v2/tags sends them; not columns.
    private String name;
    private List<UserTagBean> tags;

    public String getName() {
        return name;
    }

    public List<UserTagBean> getTags() {
        return tags;
    }
}
