/*
 * Wraps a CustomDatePicker dialog. Each constructor builds the picker for one start and end range,
 * given as "yyyy-MM-dd HH:mm"-shaped strings, configures it and shows it at once. The preselected
 * value is either the current time or the caller's date with " 00:00" appended. A picked timestamp
 * goes through the inner callback to mCallback unchanged.
 */
package com.le.time.datepicker;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

public class DatePicker{

    CustomDatePicker mTimerPicker;
    /**
     * Assigned before the picker is built; the anonymous callback reads this field only when the
     * user selects a time.
     */
    Callback mCallback;

    public interface Callback{
        /**
         * Receives the same long timestamp that the picker reported, with no conversion.
         */
        void onTimeSelectedReturn(long time);
    }


    // 指定1975年至今天
    public DatePicker(Context context, Callback callback, String currentTime) {
        mCallback = callback;
        String start = "1975-01-01 00:00";
        // The upper bound is the moment of construction, so later times are outside the range.
        String end   = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        mTimerPicker = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                mCallback.onTimeSelectedReturn(timestamp);
            }
        }, start, end);
        // All setters run before show, so the dialog opens already configured.
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(false);
        mTimerPicker.setCanShowAnim(true);
        // A null or empty currentTime falls back to now. Otherwise a date such as 2020-05-01
        // becomes 2020-05-01 00:00, matching the shape of the range strings.
        if (TextUtils.isEmpty(currentTime)) {
            mTimerPicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
        } else {
            currentTime += " 00:00";
            mTimerPicker.show(currentTime);
        }
    }


    // 指定起始和截至时间
    public DatePicker(Context context, Callback callback, String currentTime, String startTimeStr, String endTimeStr) {
        mCallback = callback;
        // Only the end defaults to now when null; startTimeStr is passed on as given.
        String endTime = endTimeStr == null ? DateFormatUtils.long2Str(System.currentTimeMillis(), true) : endTimeStr;
        mTimerPicker = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                mCallback.onTimeSelectedReturn(timestamp);
            }
        }, startTimeStr, endTime);
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(false);
        mTimerPicker.setCanShowAnim(true);
        if (TextUtils.isEmpty(currentTime)) {
            mTimerPicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
        } else {
            currentTime += " 00:00";
            mTimerPicker.show(currentTime);
        }
    }


    // 指定起始和截至时间
    public DatePicker(Context context, Callback callback, String currentTime, String startTimeStr, String endTimeStr, boolean isScrollLoop) {
        mCallback = callback;
        String endTime = endTimeStr == null ? DateFormatUtils.long2Str(System.currentTimeMillis(), true) : endTimeStr;
        mTimerPicker = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                mCallback.onTimeSelectedReturn(timestamp);
            }
        }, startTimeStr, endTime);
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        // The only difference from the previous constructor is that the caller chooses whether the
        // wheels wrap around.
        mTimerPicker.setScrollLoop(isScrollLoop);
        mTimerPicker.setCanShowAnim(true);
        if (TextUtils.isEmpty(currentTime)) {
            mTimerPicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
        } else {
            currentTime += " 00:00";
            mTimerPicker.show(currentTime);
        }
    }


    // 指定向后多天天
    public DatePicker(Context context, Callback callback, String currentTime, int afterDays) {
        mCallback = callback;
        String start = "2019-01-01 00:00";
        // The int afterDays is multiplied by the long DAY_IN_MILLIS in long arithmetic. For
        // example, afterDays 3 puts the end 259,200,000 ms after now; a negative value puts it
        // before now.
        String end   = DateFormatUtils.long2Str(System.currentTimeMillis() + afterDays * DateUtils.DAY_IN_MILLIS, true);
        mTimerPicker = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                mCallback.onTimeSelectedReturn(timestamp);
            }
        }, start, end);
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(false);
        mTimerPicker.setCanShowAnim(true);
        if (TextUtils.isEmpty(currentTime)) {
            mTimerPicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
        } else {
            currentTime += " 00:00";
            mTimerPicker.show(currentTime);
        }
    }


    // 指定今天至未来时间
    public DatePicker(Context context, Callback callback, String currentTime, boolean fromToday) {
        mCallback = callback;
        // The current time is passed as the range start, so the lower bound moves with each
        // construction.
        String now   = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        String end   = "2999-12-12 23:59";
        mTimerPicker = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                mCallback.onTimeSelectedReturn(timestamp);
            }
        }, now, end);
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(false);
        mTimerPicker.setCanShowAnim(true);
        // With no currentTime, the preselection is now, which is also the range start in this
        // constructor.
        if (TextUtils.isEmpty(currentTime)) {
            mTimerPicker.show(DateFormatUtils.long2Str(System.currentTimeMillis(), true));
        } else {
            currentTime += " 00:00";
            mTimerPicker.show(currentTime);
        }
    }
}
