/*
 * Tests call offline before building any activity. RepositoryTest instead sets MockWebServer URLs
 * and then waits with idleUntil, because replies arrive from other threads. The find and withText
 * helpers let tests reach dialog and page views that have no binding.
 */
package com.le.time;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.le.time.server.Repository;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Test helpers: keep the app on loopback, wait on the main looper, and find a view in a tree. */
public class Views {
    /** Points every server URL at a loopback port where nothing listens, and rebuilds Repository with them. */
    public static void offline() {
        Repository.serverUrl = "http://127.0.0.1:9994/api/";
        Repository.checkVersionUrl = "http://127.0.0.1:9994/";
        Repository.quoteUrl = "http://127.0.0.1:9994/getQuoteList";
        // The URLs are set before the instance is dropped, so the next instance is made from them.
        Repository.setInstanceNull();
    }

    /** Runs the main looper until the condition holds (network replies come from other threads). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The loop runs at most 100 rounds of 50 ms, about 5 seconds. If the condition never
        // holds, it returns anyway and the caller's assertion fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle delivers work that was posted in the round that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root, depth first, that matches. */
    public static View find(View root, Predicate<View> match) {
        // Root itself is returned when it matches, before its children are searched. The result is
        // null when nothing in the tree matches.
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first TextView (or Button) under root showing exactly this text. */
    public static View withText(View root, String text) {
        // contentEquals compares the characters of any CharSequence, so styled or non-String text
        // still matches.
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }
}
