/*
 * Plays an SVGA animation from the app's assets in a given SVGAImageView, and offers static date
 * arithmetic. initAnimator must run before startAnimator because it creates the parser that
 * startAnimator uses. Decoding is asynchronous, and the view starts playing only in the completion
 * callback.
 */
package com.le.time.utils;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.Calendar;
import java.util.Date;

/**
 * 播放 assets 中的 svga 动画，以及倒计时用到的日期计算
 */
public class SvgaUtils {
    private Context context;
    private SVGAImageView svgaImage;
    private SVGAParser parser;
    public String svgaName;

    public SvgaUtils(Context context, SVGAImageView svgaImage) {
        this.context = context;
        this.svgaImage = svgaImage;
    }

    public void initAnimator() {
        parser = new SVGAParser(context);
        // 0 表示无限循环
        svgaImage.setLoops(0);
    }

    public void startAnimator(String name) {
        // Stored before decoding starts, so it names the last requested file even when decoding
        // fails.
        svgaName = name + ".svga";
        parser.decodeFromAssets(svgaName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svgaImage.setVideoItem(videoItem);
                svgaImage.startAnimation();
            }

            @Override
            public void onError() {
                Log.e("SvgaUtils", "cannot decode " + svgaName);
            }
        });
    }

    // from 到 to 之间的周末数，每个周六算一个
    public static int computeHolidays(Date from, Date to) {
        int days = daysBetween(from, to);
        Calendar c = Calendar.getInstance();
        c.setTime(from);
        // Counts the days from `from` to the first Saturday on or after it: a Monday (2) gives (7
        // - 2 + 7) % 7 = 5, and a Saturday gives 0. Further Saturdays follow every 7 days, up to
        // and including `to`.
        int toSaturday = (Calendar.SATURDAY - c.get(Calendar.DAY_OF_WEEK) + 7) % 7;
        return days < toSaturday ? 0 : (days - toSaturday) / 7 + 1;
    }

    // 相差的整月数
    public static int getMonthDiff(Date from, Date to) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(from);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(to);
        // Only the year and month fields count, so 31 January to 1 February gives 1.
        return (c2.get(Calendar.YEAR) - c1.get(Calendar.YEAR)) * 12 + c2.get(Calendar.MONTH) - c1.get(Calendar.MONTH);
    }

    // 相差的整天数（按日期计）
    public static int daysBetween(Date from, Date to) {
        // Both ends are cut to local midnight, and rounding absorbs the 23- or 25-hour days at
        // daylight-saving changes.
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (double) DateUtils.DAY_IN_MILLIS);
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
