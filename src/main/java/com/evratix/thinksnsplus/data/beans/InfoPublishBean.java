package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * An article being written for the information channel: what the publish screens collect before
 * it is sent, kept in an InfoDraftBean while it is a draft.
 */
public class InfoPublishBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String subject;
    private String content;
    private String from;
    private String author;
    private long categoryId;
    private int image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
