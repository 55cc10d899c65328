/*
 * Checks that the JsBridge installed on the game page's WebView turns a show_ad message into a
 * post of its numeric value on one of three YaMessageBus channels. It also checks that malformed
 * messages post nothing. send clears all channels and calls jsToAndroid on a separate thread, as a
 * WebView's JavaScript thread would. It then idles the main looper so posted values arrive, and
 * checks that only the expected channel holds a value.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.le.time.Views;
import com.zh.pocket.base.bus.YaMessageBus;
import com.zh.pocket.game.page.GameHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    /**
     * The position in this array is the index passed to send: 0 is banner, 1 interstitial and 2
     * processor.
     */
    private static final String[] CHANNELS = {"game_ad_banner", "game_ad_interstitial", "game_ad_processor"};

    @Test
    public void gamePageBridgePostsAdTypeOnItsChannel() throws Exception {
        GameHomeActivity page = Robolectric.buildActivity(GameHomeActivity.class).setup().get();
        WebView web = (WebView) Views.find(page.getWindow().getDecorView(), v -> v instanceof WebView);
        JsBridge bridge = (JsBridge) shadowOf(web).getJavascriptInterface(JsBridge.INTERFACE_NAME);

        // Values 5, 6 and 3 must land on the banner, interstitial and processor channels
        // respectively.
        assertEquals(5, send(bridge, "{\"event\":\"show_ad\",\"value\":\"5\"}", 0));
        assertEquals(6, send(bridge, "{\"event\":\"show_ad\",\"value\":\"6\"}", 1));
        assertEquals(3, send(bridge, "{\"event\":\"show_ad\",\"value\":\"3\"}", 2));
        // Text that is not JSON, empty text, a non-numeric value, a missing value or a missing
        // event must leave every channel empty. Here -1 means no channel is expected.
        send(bridge, "not json", -1);
        send(bridge, "", -1);
        send(bridge, "{\"event\":\"show_ad\",\"value\":\"x\"}", -1);
        send(bridge, "{\"event\":\"show_ad\"}", -1);
        send(bridge, "{\"value\":\"5\"}", -1);
    }

    private static Object send(JsBridge bridge, String msg, int channel) throws Exception {
        for (String name : CHANNELS) {
            // Clearing first means that any value seen afterwards came from this message alone.
            YaMessageBus.with(name).setValue(null);
        }
        FutureTask<Void> web = new FutureTask<>(() -> bridge.jsToAndroid(msg), null);
        new Thread(web).start();
        // get waits for the call to finish and rethrows anything it threw, wrapped, so a crash
        // inside the bridge fails the test.
        web.get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < CHANNELS.length; i++) {
            if (i != channel) {
                assertNull(msg, YaMessageBus.with(CHANNELS[i]).getValue());
            }
        }
        return channel < 0 ? null : YaMessageBus.with(CHANNELS[channel]).getValue();
    }
}
