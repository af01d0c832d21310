package com.renvenix.diagnose.activity.community;

import java.io.Serializable;

/**
 * Holds a check flag and its text. Both fields are written when the object is serialized.
 */
public class CommunityBean implements Serializable {
    private boolean isCheck;
    private String content;

    public CommunityBean(boolean isCheck, String content) {
        this.isCheck = isCheck;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /**
     * Only a stored flag; nothing here ties it to the content.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
