package com.evratix.baseproject.eventbus;

/**
 * The event the screens post on the event bus: a type number saying what happened, whether it
 * succeeded, an optional message and data.
 */
public class CommonEvent<T> {
    private int eventType;
    private boolean successful;
    private String message;
    private T data;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CommonEvent{eventType=" + eventType + ", successful=" + successful + ", message='" + message + "', data=" + data + "}";
    }
}
