/*
 * Reads and writes the user's birth date, expected age and sex as strings, plus an open counter,
 * in one private SharedPreferences file named by NAME. Every call fetches that file through
 * Cache's context, so Cache.setContext must have run first.
 */
package com.le.time.datepicker.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.le.time.Cache;

/**
 * 保存在 SharedPreferences 中的设置；未保存的值为 null
 */
public class Preferences {
    private static final String NAME = "time";
    private static final String BIRTH = "birth";
    private static final String AGE = "age";
    private static final String SEX = "sex";
    private static final String OPEN_TIMES = "opentimes";

    private static SharedPreferences sp() {
        return Cache.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getBirth() {
        return sp().getString(BIRTH, null);
    }

    public static void saveBirth(String birth) {
        sp().edit().putString(BIRTH, birth).apply();
    }

    public static String getAge() {
        return sp().getString(AGE, null);
    }

    public static void saveAge(String age) {
        sp().edit().putString(AGE, age).apply();
    }

    public static String getSex() {
        return sp().getString(SEX, null);
    }

    public static void saveSex(String sex) {
        sp().edit().putString(SEX, sex).apply();
    }

    // 打开次数：每次调用加一，返回新的次数
    public static String getOpentimesstatistics() {
        // Read, increment, then write: the first call stores and returns 1. apply updates the
        // in-memory values at once, so the next call sees the new count even before the disk write
        // finishes.
        int times = sp().getInt(OPEN_TIMES, 0) + 1;
        sp().edit().putInt(OPEN_TIMES, times).apply();
        return String.valueOf(times);
    }
}
