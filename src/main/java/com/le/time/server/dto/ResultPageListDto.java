/*
 * Carries its page as a plain string-keyed map; this class defines no keys, so readers must
 * already know them.
 */
package com.le.time.server.dto;

import java.util.Map;

/**
 * 服务器返回：分页列表（一页的数据和总数）
 */
public class ResultPageListDto extends ResultDto {
    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
