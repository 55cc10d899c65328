/*
 * Robolectric tests for the screens that lead into outside SDK pages: the jl button, and a delayed
 * start of MainSetActivity, both opening RewardVideoActivity; banner failures logged under
 * TAG-main; the game and mall buttons; and the lookup of a launcher intent by package name. Before
 * each test, Views.offline points Repository at a loopback port where nothing listens, so no real
 * server is reached. Posted and delayed work runs only when a test idles the Robolectric main
 * looper, which is how the timing checks are driven.
 */
package com.le.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.zh.pocket.game.page.GameHomeActivity;
import com.zh.pocket.mall.page.MallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SdkEntriesTest {
    @Before
    public void loopback() {
        // Views.offline also drops Repository's kept instance, so a test never reuses server URLs
        // that another test set.
        Views.offline();
    }

    @Test
    public void jlOpensRewardVideoWhichFinishesWithoutAd() {
        MainSetActivity set = Robolectric.buildActivity(MainSetActivity.class).setup().get();
        // One click must do two things: start RewardVideoActivity and finish the settings screen.
        set.binding.jl.performClick();
        assertEquals(RewardVideoActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        assertTrue(set.isFinishing());

        // With any "from" extra, the screen opens the reward page on a timer instead of on a
        // click. Nothing has happened after 4 s of looper time, but it has after 5 s in total, so
        // the delay falls between the two.
        Intent from = new Intent(RuntimeEnvironment.getApplication(), MainSetActivity.class).putExtra("from", "x");
        MainSetActivity delayed = Robolectric.buildActivity(MainSetActivity.class, from).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(delayed.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RewardVideoActivity.class.getName(), shadowOf(delayed).getNextStartedActivity().getComponent().getClassName());
        assertTrue(delayed.isFinishing());

        // Built with no extras, RewardVideoActivity must end itself with no ad shown once the
        // looper runs its posted work.
        RewardVideoActivity reward = Robolectric.buildActivity(RewardVideoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reward.isFinishing());
    }

    @Test
    public void bannerFailureReachesListenersOnBothScreensUntilDestroyed() {
        // ShadowLog keeps entries from earlier in the run, so the tag count is reset to start from
        // zero here.
        ShadowLog.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The failure reaches the listener through a post, so the log entry appears only after
        // idling, one entry per screen that loaded a banner.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("TAG-main").size());
        // A second screen adds its own entry, bringing the count to 2, and the first screen must
        // stay open after its own failure.
        Robolectric.buildActivity(MainSetActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowLog.getLogsForTag("TAG-main").size());
        assertFalse(main.isFinishing());
        // A MainActivity that is created and destroyed before the looper runs must add no entry,
        // so the count stays at 2.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowLog.getLogsForTag("TAG-main").size());
    }

    @Test
    public void gameAndMallOpenTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The game button must start GameHomeActivity, and building that page from the same intent
        // must give a window that holds a WebView.
        main.binding.game.performClick();
        Intent game = shadowOf(main).getNextStartedActivity();
        assertEquals(GameHomeActivity.class.getName(), game.getComponent().getClassName());
        GameHomeActivity page = Robolectric.buildActivity(GameHomeActivity.class, game).setup().get();
        assertNotNull(Views.find(page.getWindow().getDecorView(), v -> v instanceof WebView));
        // In the same way, the mall button must lead to MallActivity, whose window must show the
        // text 商城.
        main.binding.mall.performClick();
        Intent mall = shadowOf(main).getNextStartedActivity();
        assertEquals(MallActivity.class.getName(), mall.getComponent().getClassName());
        MallActivity mallPage = Robolectric.buildActivity(MallActivity.class, mall).setup().get();
        assertNotNull(Views.withText(mallPage.getWindow().getDecorView(), "商城"));
    }

    @Test
    public void appOpenIntentForInstalledPackageOnly() {
        // One launcher activity is registered for org.example.other in the shadow package manager,
        // so only that package resolves.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.other";
        info.activityInfo.name = "org.example.other.Home";
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, info);

        // The returned intent must name the resolved activity's package and class and keep the
        // launcher category. A package with no registered activity gives null.
        Intent open = MainActivity.getAppOpenIntentByPackageName(RuntimeEnvironment.getApplication(), "org.example.other");
        assertEquals(new ComponentName("org.example.other", "org.example.other.Home"), open.getComponent());
        assertTrue(open.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertNull(MainActivity.getAppOpenIntentByPackageName(RuntimeEnvironment.getApplication(), "org.example.none"));
    }
}
