/*
 * Takes JSON strings from page script through a WebView JavaScript interface and, for a "show_ad"
 * event, posts its numeric value to a message-bus channel; other input is dropped silently.
 */
package game;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.zh.pocket.base.bus.YaMessageBus;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    public static final String TAG = "p";
    public static final String INTERFACE_NAME = "pocket_android";
    public static final long DELAY = 20;

    public long lastTime = 0L;

    @JavascriptInterface
    public void jsToAndroid(final String msg) {
        // Null and empty strings both stop here, before any JSON parsing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        WebViewMessage webViewMsg = parseMessage(msg);
        if (webViewMsg == null) {
            return;
        }
        String event = webViewMsg.getEvent();
        if (event == null) {
            return;
        }
        switch (event) {
            case "show_ad":
                int ad_type;
                try {
                    // A null value also makes parseInt throw NumberFormatException, so it ends at
                    // the catch, as text like "abc" does.
                    ad_type = Integer.parseInt(webViewMsg.getValue());
                } catch (NumberFormatException e) {
                    return;
                }
                // For example, value "6" posts 6 on "game_ad_interstitial", 5 goes to the banner
                // channel, and any other integer, such as 3, goes to "game_ad_processor".
                final String ad_flag = (ad_type == 5) ? "game_ad_banner" : ((ad_type == 6) ? "game_ad_interstitial" : "game_ad_processor");
                YaMessageBus.with(ad_flag).postMessage(ad_type);
                break;
        }
    }

    // Returns null when the message is not valid JSON.
    private WebViewMessage parseMessage(String msg) {
        try {
            JSONObject jo = new JSONObject(msg);
            WebViewMessage webViewMsg = new WebViewMessage();
            // A missing key only skips its setter, so only malformed JSON makes this return null.
            if (jo.has("event")) {
                webViewMsg.setEvent(jo.getString("event"));
            }
            if (jo.has("value")) {
                webViewMsg.setValue(jo.getString("value"));
            }
            return webViewMsg;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
