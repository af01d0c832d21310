/*
 * Collects what a new post is built from: text content, topics and labels, attached files, a
 * forward id, a from value, and report fields with a preview url. Unlike PostsBean, topics and
 * labels are single plain strings here rather than lists of beans. String getters return an empty
 * string for null, while getFiles returns the stored list, which may be null.
 */
package com.evratix.thinksnsplus.data.beans.community;

import java.util.List;

public class CreatePostBean {
    /**
     * forward_id and report_id hold the int default 0 until set, and nothing in this class
     * separates that from an id of zero.
     */
    private int forward_id;
    private int from;
    private String content;
    private String topics;
    private List<CreateFileBean> files;
    private String labels;
    private int report_id;
    private String preview_url;
    private String report_url;


    public String getContent() {
        return content == null ? "" : content;
    }

    public List<CreateFileBean> getFiles() {
        return files;
    }

    public int getForward_id() {
        return forward_id;
    }

    public int getFrom() {
        return from;
    }

    public String getLabels() {
        return labels == null ? "" : labels;
    }

    public String getPreview_url() {
        return preview_url == null ? "" : preview_url;
    }

    public int getReport_id() {
        return report_id;
    }

    public String getReport_url() {
        return report_url == null ? "" : report_url;
    }

    public String getTopics() {
        return topics == null ? "" : topics;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFiles(List<CreateFileBean> files) {
        this.files = files;
    }

    public void setForward_id(int forward_id) {
        this.forward_id = forward_id;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setPreview_url(String preview_url) {
        this.preview_url = preview_url;
    }

    public void setReport_id(int report_id) {
        this.report_id = report_id;
    }

    public void setReport_url(String report_url) {
        this.report_url = report_url;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }
}
