/*
 * Stand-in for OkGo (com.lzy.net:okgo 3.0.4, not fetchable here), on the served OkHttp:
 * an error OkGo itself reports.
 */
package com.lzy.okgo.exception;

public class OkGoException extends Exception {
    public OkGoException(String detailMessage) {
        super(detailMessage);
    }
}
