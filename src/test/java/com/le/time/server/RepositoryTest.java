/*
 * Checks Repository.login against a MockWebServer. It covers the request's method, path, query and
 * form body, the parsed ResultMapDto on success, and the failure DTO both on an HTTP error and
 * when the server is gone. Each login call rebuilds Repository so that it picks up the current
 * URLs. Because the LiveData value arrives from another thread, each call waits with
 * Views.idleUntil.
 */
package com.le.time.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.LiveData;

import com.le.time.Views;
import com.le.time.server.dto.ResultMapDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {
    private static ResultMapDto login() throws Exception {
        Repository.setInstanceNull();
        LiveData<ResultMapDto> data = Repository.getInstance().login("tom", "pw");
        // A no-op observer keeps the LiveData active while the test waits for its value.
        data.observeForever(dto -> { });
        Views.idleUntil(() -> data.getValue() != null);
        return data.getValue();
    }

    @Test
    public void loginPostsAndDeliversServerMapOrFailure() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"token\":\"t1\"}}"));
        // The second queued reply is a 404, so the second login must come back with code 500.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.start();
        Repository.serverUrl = server.url("/api/").toString();
        Repository.checkVersionUrl = server.url("/").toString();
        ResultMapDto ok = login();
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/api/login", request.getRequestUrl().encodedPath());
        assertEquals("tom", request.getRequestUrl().queryParameter("loginName"));
        // The password must travel only in the form body, never in the query string.
        assertNull(request.getRequestUrl().queryParameter("password"));
        assertEquals("password=pw", request.getBody().readUtf8());
        assertEquals("com.leoch.app", request.getRequestUrl().queryParameter("appPackageName"));
        assertEquals(200, ok.getCode());
        assertEquals("ok", ok.getMsg());
        assertEquals("t1", ok.getData().get("token"));

        assertEquals(500, login().getCode());
        // With the server shut down, the connection fails, and the result is the same 500 code
        // carrying the fixed retry message.
        server.shutdown();
        ResultMapDto failed = login();
        assertEquals(500, failed.getCode());
        assertEquals("请求失败，请稍后重试...", failed.getMsg());
    }
}
