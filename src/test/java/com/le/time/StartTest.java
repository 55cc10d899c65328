/*
 * Checks that the manifest's application is MainApplication and that Cache hands back that same
 * context. It also checks that MainActivity reaches RESUMED and that its binding's sui field is
 * the sui view in its layout.
 */
package com.le.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void manifestStartsApplicationThenMainScreen() {
        // This runs before any activity is built, so that nothing done at startup reaches a real
        // server.
        Views.offline();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertSame(RuntimeEnvironment.getApplication(), Cache.getContext());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertSame(activity.findViewById(R.id.sui), activity.binding.sui);
    }
}
