package com.renvenix.diagnose.module.base;

/**
 * Answer of the shop/soft-package requests that carry only a code, a message and an optional
 * data value.
 */
public class CommonResponse extends BaseResponse {
    private static final long serialVersionUID = 3409012817353370592L;

    private String message;
    private Object data;

    @Override
    public String getMessage() {
        return message != null ? message : super.getMsg();
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
