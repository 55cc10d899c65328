/*
 * Wraps the Retrofit interfaces in a lazily created singleton and turns their asynchronous
 * callbacks into LiveData. The private constructor builds one OkHttp client and two Retrofit
 * instances, one per base URL, and both share that client. Each public request method returns a
 * new MutableLiveData at once and fills it once from the callback. A parsed body is passed through
 * as is, while an empty body or a transport failure is replaced by a local DTO with code 500 and a
 * fixed message.
 */
package com.le.time.server;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.le.time.server.dto.ResultDto;
import com.le.time.server.dto.ResultListDto;
import com.le.time.server.dto.ResultMapDto;
import com.le.time.server.dto.ResultObjectDto;
import com.le.time.server.dto.ResultPageListDto;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Repository {

    /**
     * Retrofit rejects a base URL that does not end in a slash, and relative endpoint paths such
     * as login resolve beneath it. Changing this field affects nothing until setInstanceNull and a
     * later getInstance rebuild the clients.
     */
    public static String serverUrl =
            "http://203.0.113.10:9994/api/";

    public static String checkVersionUrl =
            "http://203.0.113.10:9994/";

    public static String quoteUrl =
            "https://www.jukucool.com/toutiao/index/getQuoteList?device_type=ios&idfa=1&page_num=1&udid=1&uid=1&version=1.0.2";

    private Service service;

    private UploadApkService uploadApkService;


    private static Repository repository;



    public static synchronized Repository getInstance() {
        if (repository == null)
            repository = new Repository();
        return repository;
    }

    /**
     * The next getInstance then builds fresh clients, so edited URLs or timeouts take effect.
     * Callbacks still pending on the old instance keep running. Unlike getInstance, this method is
     * not synchronized.
     */
    public static void setInstanceNull() {
        repository = null;
    }

    /**
     * Timeouts are in seconds and apply to connect, read and write alike. Field initializers run
     * before the constructor body reads them.
     */
    private int connectTimeout = 100, readTimeout = 100, writeTimeout = 100;

    private Repository() {

        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(connectTimeout, TimeUnit.SECONDS).readTimeout(readTimeout, TimeUnit.SECONDS).writeTimeout(writeTimeout, TimeUnit.SECONDS).build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(serverUrl).addConverterFactory(GsonConverterFactory.create()).client(client).build();

        service = retrofit.create(Service.class);


        Retrofit versionRetrofit = new Retrofit.Builder().baseUrl(checkVersionUrl).addConverterFactory(GsonConverterFactory.create()).client(client).build();

        uploadApkService = versionRetrofit.create(UploadApkService.class);
    }


    void tokenIsExpired(int code) {
    }



    public LiveData<ResultMapDto> login(String loginName, String password) {

        MutableLiveData<ResultMapDto> data = new MutableLiveData<>();

        // On Android, Retrofit runs enqueue callbacks on the main thread, which is what lets
        // setValue be called here instead of postValue.
        service.login(loginName, password, "com.leoch.app").enqueue(new Callback<ResultMapDto>() {
            @Override
            public void onResponse(Call<ResultMapDto> call, Response<ResultMapDto> response) {
                // Retrofit gives a null body for non-2xx statuses, so HTTP errors also fall into
                // the failure branch.
                if (response.body() != null) {
                    tokenIsExpired(response.body().getCode());
                    data.setValue(response.body());
                } else {
                    data.setValue(httpRequestFailureMap());
                }
            }

            @Override
            public void onFailure(Call<ResultMapDto> call, Throwable t) {

                data.setValue(httpRequestFailureMap());

            }
        });


        return data;
    }


    public LiveData<ResultObjectDto<Integer>> checkVersionCode() {

        MutableLiveData<ResultObjectDto<Integer>> data = new MutableLiveData<>();

        // Uses the second Retrofit instance, so the path resolves against checkVersionUrl rather
        // than the API base.
        uploadApkService.checkVersionCode().enqueue(new Callback<ResultObjectDto<Integer>>() {
            @Override
            public void onResponse(Call<ResultObjectDto<Integer>> call, Response<ResultObjectDto<Integer>> response) {

                if (response.body() != null) {
                    tokenIsExpired(response.body().getCode());
                    data.setValue(response.body());
                } else {
                    data.setValue(httpRequestFailureObject());
                }
            }

            @Override
            public void onFailure(Call<ResultObjectDto<Integer>> call, Throwable t) {
                data.setValue(httpRequestFailureObject());

            }
        });

        return data;
    }

    /**
     * Code 500 fills the same field that a server reply fills, so an observer cannot tell a local
     * failure from a server-side 500 by the code alone.
     */
    private ResultMapDto httpRequestFailureMap() {
        ResultMapDto resultDto = new ResultMapDto();
        resultDto.setCode(500);
        resultDto.setMsg("请求失败，请稍后重试...");
        return resultDto;
    }

    private ResultObjectDto httpRequestFailureObject() {
        ResultObjectDto resultDto = new ResultObjectDto();
        resultDto.setCode(500);
        resultDto.setMsg("请求失败，请稍后重试...");
        return resultDto;
    }

    private ResultListDto httpRequestFailureList() {
        ResultListDto resultDto = new ResultListDto();
        resultDto.setCode(500);
        resultDto.setMsg("请求失败，请稍后重试...");
        return resultDto;
    }

    private ResultPageListDto httpRequestFailurePage() {
        ResultPageListDto resultDto = new ResultPageListDto();
        resultDto.setCode(500);
        resultDto.setMsg("请求失败，请稍后重试...");
        return resultDto;
    }

    private ResultDto httpRequestFailureDto() {
        ResultDto resultDto = new ResultDto();
        resultDto.setCode(500);
        resultDto.setMsg("请求失败，请稍后重试...");
        return resultDto;
    }


}
