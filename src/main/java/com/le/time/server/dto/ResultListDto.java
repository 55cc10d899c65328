/*
 * Adds a list payload with element type T to the shared code and message; data is null until set.
 */
package com.le.time.server.dto;

import java.util.List;

/**
 * 服务器返回：列表
 */
public class ResultListDto<T> extends ResultDto {
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
