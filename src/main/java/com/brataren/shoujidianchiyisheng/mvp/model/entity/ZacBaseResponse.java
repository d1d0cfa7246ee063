package com.brataren.shoujidianchiyisheng.mvp.model.entity;

/**
 * Envelope of every answer of the app's servers. errorCode carries the server code on failure,
 * e.g. "9990" (account id expired) or "9991" (not logged in).
 */
public class ZacBaseResponse<T> {

    private boolean success;
    private String errorCode;
    private String errorMsg;
    private T result;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getResult() {
        return result;
    }
}
