package com.brilenix.zhifa.entry;

/**
 * An answer whose body, when there is one, is a text: an order number, a pay form, a state or a
 * signature.
 */
public class BodyBean {

    private int code;
    private String message;
    /**
     * body is raw text. Each caller parses it for its own answer.
     */
    private String body;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getBody() {
        return body;
    }
}
