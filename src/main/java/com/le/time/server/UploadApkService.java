/*
 * Fetches the latest version number, wrapped in a result object, from the separate version base
 * URL.
 */
package com.le.time.server;

import com.le.time.server.dto.ResultObjectDto;

import retrofit2.Call;
import retrofit2.http.GET;

public interface UploadApkService {
    /**
     * 获取最新的APK版本号
     */
    @GET("checkVersionCode.json")
    Call<ResultObjectDto<Integer>> checkVersionCode();
}
