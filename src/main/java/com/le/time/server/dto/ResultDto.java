/*
 * Holds the status code and message common to every server reply; the subclasses each add a data
 * field of their own shape.
 */
package com.le.time.server.dto;

/**
 * 服务器返回：code 和 msg
 */
public class ResultDto {
    private int code;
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
}
