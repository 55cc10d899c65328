/*
 * Runs MainActivity against a local MockWebServer that answers the version check and the quote
 * request. The tests cover the shown quote, the built-in quote kept on errors, and the update
 * dialog, download and install flow. start wires up the server and the repository URLs before
 * building the activity, and each test waits with Views.idleUntil for a condition before
 * asserting.
 */
package com.le.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.le.time.server.Repository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private MainActivity start(int version, MockResponse quote) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths starting with the version-check file get a reply whose data field is the
                // given version; every other path, the quote path included, gets the same quote
                // response.
                return request.getPath().startsWith("/checkVersionCode.json")
                        ? new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":" + version + "}")
                        : quote;
            }
        });
        server.start();
        // All three URLs point at the local server; the version check and the package download
        // share its root.
        Repository.serverUrl = server.url("/api/").toString();
        Repository.checkVersionUrl = server.url("/").toString();
        Repository.quoteUrl = server.url("/quote").toString();
        // Runs after the three URL fields change and before the activity is built.
        Repository.setInstanceNull();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void quoteShowsFirstQuoteAndAuthor() throws Exception {
        MainActivity activity = start(7, new MockResponse().setBody("{\"info\":\"success\",\"data\":["
                + "{\"quote\":\"q1\",\"author\":\"a1\"},{\"quote\":\"q2\",\"author\":\"a2\"}]}"));
        // The reply holds two quotes; only the first one and its author reach the screen, with the
        // author prefixed by a dash.
        Views.idleUntil(() -> "q1".contentEquals(activity.binding.content.getText()));
        assertEquals("q1", activity.binding.content.getText().toString());
        assertEquals("- a1", activity.binding.author.getText().toString());
    }

    @Test
    public void failedQuoteKeepsBuiltInAndVersion7OffersNoUpdate() throws Exception {
        MainActivity activity = start(7, new MockResponse().setResponseCode(500).setBody("{}"));
        // Two requests mean both the version check and the quote reached the server; the short
        // sleep and the idle let their handling post to, and run on, the main thread before the
        // asserts.
        Views.idleUntil(() -> server.getRequestCount() >= 2);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当你发现时间是贼了，它早已偷光你的选择", activity.binding.content.getText().toString());
        assertEquals("- 李宗盛", activity.binding.author.getText().toString());
        // No dialog at all, because a server version of 7 brings no update prompt.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newVersionDownloadsAndInstalls() throws Exception {
        MainActivity activity = start(8, new MockResponse().setResponseCode(404));
        Views.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MyAlert);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(Views.withText(dialog.getWindow().getDecorView(), "发现新版本，是否立即下载？"));
        Views.withText(dialog.getWindow().getDecorView(), "取消").performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, shadowOf(activity.downloadManager).getRequestCount());

        dialog.show();
        Views.withText(dialog.getWindow().getDecorView(), "立即下载").performClick();
        assertFalse(dialog.isShowing());
        assertEquals("正在下载...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(activity.downloadManager).getRequestCount());
        DownloadManager.Request request = shadowOf(activity.downloadManager).getRequest(0);
        // The package is fetched from the root of the version-check URL and saved under a Download
        // directory.
        assertEquals(server.url("/time.apk").toString(), shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/time-update.apk"));
        Repository repository = Repository.getInstance();

        // Sent from the activity, so Robolectric delivers it to the registered receivers once the
        // main looper idles.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri uri = install.getData();
        // The install intent carries a content URI from the app's FileProvider rather than a file
        // path, typed as an APK.
        assertEquals("content", uri.getScheme());
        assertEquals("com.le.time.FileProvider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/time-update.apk"));
        // After starting the install, the activity is finishing and the Repository instance has
        // been replaced.
        assertTrue(activity.isFinishing());
        assertNotSame(repository, Repository.getInstance());
    }
}
