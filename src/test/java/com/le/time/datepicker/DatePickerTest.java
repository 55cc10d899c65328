/*
 * Robolectric tests for DatePicker, reached through its mTimerPicker field, a CustomDatePicker.
 * They cover the begin and end bounds each constructor sets, how the start time is kept within
 * those bounds, and how the year, month and day wheels limit each other before confirm hands the
 * picked time to the callback. The callback writes into a one-cell array so that the lambda can
 * record the last picked millis. A wheel is moved by setting its value and then calling
 * onWheelChanged, as a scroll would.
 */
package com.le.time.datepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import com.le.time.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {
    private final Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    private final long[] picked = {0};
    private final DatePicker.Callback cb = t -> picked[0] = t;

    @Test
    public void boundsPerConstructor() {
        // With only a start string, the range runs from 1975-01-01 00:00 to now, and the minute
        // wheel is shown.
        CustomDatePicker p = new DatePicker(a, cb, "").mTimerPicker;
        assertEquals("1975-01-01 00:00", str(p.mBeginTime));
        assertNow(p.mEndTime, 0);
        assertEquals(View.VISIBLE, p.mMinutePicker.getVisibility());
        // A null end means now. The form with begin and end leaves the year wheel not wrapping,
        // and the extra true turns wrapping on.
        p = new DatePicker(a, cb, "", "2000-01-01 00:00", null).mTimerPicker;
        assertEquals("2000-01-01 00:00", str(p.mBeginTime));
        assertNow(p.mEndTime, 0);
        assertFalse(p.mYearPicker.getWrapSelectorWheel());
        p = new DatePicker(a, cb, "", "2000-01-01 00:00", "2010-06-30 12:00", true).mTimerPicker;
        assertEquals("2010-06-30 12:00", str(p.mEndTime));
        assertTrue(p.mYearPicker.getWrapSelectorWheel());
        // An int argument moves the end to now plus that many days. The boolean form starts at now
        // and runs to 2999-12-12 23:59.
        p = new DatePicker(a, cb, "", 30).mTimerPicker;
        assertNow(p.mEndTime, 30);
        p = new DatePicker(a, cb, "", true).mTimerPicker;
        assertNow(p.mBeginTime, 0);
        assertEquals("2999-12-12 23:59", str(p.mEndTime));
    }

    @Test
    public void startTimeIsKeptWithinBounds() {
        // A start before the range is raised to the begin bound. A start inside the range keeps
        // its date at midnight. A start after the range is lowered to the end bound.
        assertEquals("2000-01-01 00:00", start("1990-05-05"));
        assertEquals("2005-03-04 00:00", start("2005-03-04"));
        CustomDatePicker p = new DatePicker(a, cb, "2020-01-01", "2000-01-01 00:00", "2010-06-30 12:00").mTimerPicker;
        assertEquals("2010-06-30 12:00", str(p.mSelectedTime));
        // At the end bound of 2010-06-30 12:00, the hour wheel stops at 12 and the minute wheel at
        // 0.
        assertEquals(12, p.mHourPicker.getMaxValue());
        assertEquals(0, p.mMinutePicker.getMaxValue());
        assertTrue(p.mPickerDialog.isShowing());
    }

    @Test
    public void dayWheelFollowsMonthAndBoundsThenConfirmReturnsIt() {
        CustomDatePicker p = new DatePicker(a, cb, "2000-01-31", "1999-03-15 08:30", "2010-06-30 12:00").mTimerPicker;
        // Starting from 2000-01-31, moving to month 2 of the leap year 2000 caps the day at 29.
        // Moving the year to 2001 then leaves 28 days, so day 29 drops to 28.
        scroll(p, p.mMonthPicker, 2);
        assertEquals(29, p.mDayPicker.getMaxValue());
        assertEquals(29, p.mDayPicker.getValue());
        scroll(p, p.mYearPicker, 2001);
        assertEquals(28, p.mDayPicker.getValue());
        // Going back to 1999, the begin bound of 1999-03-15 08:30 pushes the month up to 3 and the
        // day minimum to 15. Day 28 stays, so confirm must report 1999-03-28 00:00 and close the
        // dialog.
        scroll(p, p.mYearPicker, 1999);
        assertEquals(3, p.mMonthPicker.getValue());
        assertEquals(15, p.mDayPicker.getMinValue());
        Views.withText(p.mPickerDialog.getWindow().getDecorView(), "确定").performClick();
        assertEquals(DateFormatUtils.str2Long("1999-03-28 00:00", true), picked[0]);
        assertFalse(p.mPickerDialog.isShowing());

        p = new DatePicker(a, cb, "2005-03-04", "2000-01-01 00:00", null).mTimerPicker;
        // Cancel closes the dialog without a callback, so picked still holds the earlier value.
        Views.withText(p.mPickerDialog.getWindow().getDecorView(), "取消").performClick();
        assertEquals(DateFormatUtils.str2Long("1999-03-28 00:00", true), picked[0]);
        assertFalse(p.mPickerDialog.isShowing());
    }

    private String start(String time) {
        return str(new DatePicker(a, cb, time, "2000-01-01 00:00", "2010-06-30 12:00").mTimerPicker.mSelectedTime);
    }

    private static void scroll(CustomDatePicker p, NumberPicker wheel, int value) {
        wheel.setValue(value);
        p.onWheelChanged(wheel);
    }

    private static String str(Calendar c) {
        return DateFormatUtils.long2Str(c.getTimeInMillis(), true);
    }

    private static void assertNow(Calendar c, int plusDays) {
        // A bound built from now must trail the test's clock by less than two minutes. plusDays
        // shifts the expected value by whole days of 86,400,000 ms each.
        long lag = System.currentTimeMillis() + plusDays * 86_400_000L - c.getTimeInMillis();
        assertTrue(lag >= 0 && lag < 120_000);
    }
}
