package com.renvenix.data.beans;

/**
 * The English texts of a software: introduction, attentions and update notes.
 */
public class SoftDocument {
    private String introduction_en;
    private String attention_en;
    private String update_en;

    public String getIntroduction_en() {
        return introduction_en;
    }

    public String getAttention_en() {
        return attention_en;
    }

    public String getUpdate_en() {
        return update_en;
    }
}
