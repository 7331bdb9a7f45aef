package com.brilenix.zhifa.entry;

/**
 * The answer of toCollect and toAuthCollect: body is 1 when the question or expert is now
 * followed.
 */
public class Collect {

    private int code;
    private String message;
    /**
     * An absent body reads 0, the same as not followed.
     */
    private int body;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getBody() {
        return body;
    }
}
