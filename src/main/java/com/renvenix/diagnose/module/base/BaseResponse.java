package com.renvenix.diagnose.module.base;

/**
 * Common head of the diagnosis server answers: a result code (0 is success) and a message.
 * Subclasses add their own payload fields.
 */
public class BaseResponse extends BaseModel {
    private static final long serialVersionUID = -6353129482207406137L;

    private int code = -1;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return getMsg();
    }

    public void setMessage(String message) {
        setMsg(message);
    }

    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", msg=" + getMsg() + "}";
    }
}
