/*
 * A single Robolectric test whose result is printed text rather than assertions. start builds and
 * sets up MainActivity, alternates looper idling with real sleeps, and then hands the decor view
 * to the recursive print.
 */
package com.le.time;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start: Robolectric plays the Android host. `mvn -B test -Dtest=AppLauncher` runs it; the plain
 * test run leaves it out (its name is no test's). Points the servers at this machine, opens the
 * launcher activity through the manifest (MainApplication first), lets the main looper run a few
 * seconds and prints every text on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        Views.offline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 30; i++) {
            // idleFor advances the main looper's clock and runs the tasks that are due, while the
            // real sleep gives any background threads wall time; 30 rounds of 100 ms come to about
            // 3 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Buttons extend TextView, so their labels are printed too; the walk is depth-first in
        // child order.
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
