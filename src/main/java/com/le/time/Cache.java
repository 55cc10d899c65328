/*
 * Holds one process-wide Context in a static field; Preferences reads it, so setContext must run
 * before any preference access.
 */
package com.le.time;

import android.content.Context;

/**
 * 全局缓存：保存应用的 Context
 */
public class Cache {
    private static Context context;

    public static void setContext(Context context) {
        Cache.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
