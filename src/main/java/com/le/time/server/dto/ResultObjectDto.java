/*
 * Adds one payload of type T to the shared code and message.
 */
package com.le.time.server.dto;

/**
 * 服务器返回：一个对象
 */
public class ResultObjectDto<T> extends ResultDto {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
