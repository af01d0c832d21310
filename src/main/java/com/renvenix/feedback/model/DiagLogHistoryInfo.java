package com.renvenix.feedback.model;

/**
 * A diagnosis log sent as feedback, as kept in the local database: the server's log id, the log
 * file name, the device serial number, when it was sent and what the user wrote, the handling
 * state on the server (0 sent, 2 answered, ...) and the state the user has read up to.
 */
public class DiagLogHistoryInfo implements java.io.Serializable {
    private Long id;
    private String logId;
    private String logName;
    private String serialNo;
    private String feedbackTime;
    private String inputContent;
    private int currentState;
    private int readed;

    public DiagLogHistoryInfo() {
    }

    public DiagLogHistoryInfo(Long id, String logId, String logName, String serialNo, String feedbackTime,
                              String inputContent, int currentState, int readed) {
        this.id = id;
        this.logId = logId;
        this.logName = logName;
        this.serialNo = serialNo;
        this.feedbackTime = feedbackTime;
        this.inputContent = inputContent;
        this.currentState = currentState;
        this.readed = readed;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getLogName() {
        return logName;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getFeedbackTime() {
        return feedbackTime;
    }

    public void setFeedbackTime(String feedbackTime) {
        this.feedbackTime = feedbackTime;
    }

    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    public int getReaded() {
        return readed;
    }

    public void setReaded(int readed) {
        this.readed = readed;
    }
}
