/*
 * Builds a dialog of five NumberPicker wheels (year, month, day, hour, minute) whose choices are
 * confined to a begin-end window, and reports the confirmed time through Callback. The constructor
 * parses both bounds, builds the views and hides the hour and minute wheels. show clamps a start
 * time into the window and positions the wheels. Every wheel change reruns updateWheels, which
 * narrows the lower wheels from the top down and copies all wheel values into mSelectedTime, the
 * state read on confirm.
 */
package com.le.time.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 年月日(时分)选择弹窗，只能选起止时间之间的时间。每个滚轮是一个 NumberPicker，显示真实数值
 * （年如 1975，月 1..12，日 1..28/29/30/31，时 0..23，分 0..59）。
 */
public class CustomDatePicker {

    /**
     * Receives the chosen time as epoch milliseconds at minute precision, with seconds and
     * milliseconds always zero.
     */
    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    Callback mCallback;
    Dialog mPickerDialog;
    Calendar mBeginTime, mEndTime, mSelectedTime;
    NumberPicker mYearPicker, mMonthPicker, mDayPicker, mHourPicker, mMinutePicker;
    boolean mCanShowPreciseTime;
    /**
     * Kept as a field because setRange reapplies it on every range change.
     */
    boolean mScrollLoop = true;

    /**
     * @param beginDateStr 起始时间 "yyyy-MM-dd HH:mm"
     * @param endDateStr   截止时间 "yyyy-MM-dd HH:mm"
     */
    public CustomDatePicker(Context context, Callback callback, String beginDateStr, String endDateStr) {
        mCallback = callback;
        // A null or unparseable bound becomes 0, so the window then starts or ends at the epoch
        // instant.
        mBeginTime = toCalendar(DateFormatUtils.str2Long(beginDateStr, true));
        mEndTime = toCalendar(DateFormatUtils.str2Long(endDateStr, true));
        // 截止早于起始时只能选起始时间
        if (mEndTime.before(mBeginTime)) {
            mEndTime = (Calendar) mBeginTime.clone();
        }
        // A copy of the begin bound, so updateWheels can mutate mSelectedTime without moving the
        // bound.
        mSelectedTime = (Calendar) mBeginTime.clone();
        initView(context);
        // Must run after initView because it touches the hour and minute wheels, which initView
        // creates; the hidden wheels still feed their values into mSelectedTime.
        setCanShowPreciseTime(false);
    }

    private void initView(Context context) {
        mPickerDialog = new Dialog(context);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 标题栏：取消 ... 确定
        final TextView cancel = createButton(context, "取消");
        final TextView confirm = createButton(context, "确定");
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reruns updateWheels so that mSelectedTime matches what the wheels show
                // even if no change event arrived; cancel only dismisses.
                if (v == confirm) {
                    updateWheels();
                    if (mCallback != null) {
                        mCallback.onTimeSelected(mSelectedTime.getTimeInMillis());
                    }
                }
                mPickerDialog.dismiss();
            }
        };
        cancel.setOnClickListener(clickListener);
        confirm.setOnClickListener(clickListener);
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A zero-width spacer with weight 1 takes all free width, pushing confirm to the right
        // edge.
        titleRow.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1f));
        titleRow.addView(confirm, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 滚轮行：年 月 日 时 分
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onWheelChanged(picker);
            }
        };
        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        mYearPicker = createWheel(context, wheelRow, changeListener);
        mMonthPicker = createWheel(context, wheelRow, changeListener);
        mDayPicker = createWheel(context, wheelRow, changeListener);
        mHourPicker = createWheel(context, wheelRow, changeListener);
        mMinutePicker = createWheel(context, wheelRow, changeListener);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(wheelRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mPickerDialog.setContentView(root);
        // Must run last, because showTime sets ranges and values on all five wheels.
        showTime(mSelectedTime.getTimeInMillis());
    }

    private static TextView createButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(40, 30, 40, 30);
        return button;
    }

    private static NumberPicker createWheel(Context context, LinearLayout parent,
                                            NumberPicker.OnValueChangeListener listener) {
        NumberPicker picker = new NumberPicker(context);
        // 禁止弹出键盘编辑，只能滚动
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(listener);
        // Width 0 with weight 1 splits the row equally among the visible wheels; a GONE wheel
        // gives its share to the others.
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static Calendar toCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Seconds and milliseconds are dropped so the bounds compare at minute precision, the
        // finest the wheels can show; for example, 10:30:45 becomes 10:30:00.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * 任一滚轮变化后调用（NumberPicker.setValue 不会触发监听，测试可直接调用）
     */
    void onWheelChanged(NumberPicker picker) {
        updateWheels();
    }

    /**
     * 从上往下依次设置各滚轮范围：上级滚轮停在起止边界时收窄下级滚轮，值超出范围时被夹紧，
     * 然后把各滚轮的值写回 mSelectedTime。
     */
    private void updateWheels() {
        // Each wheel's range depends on whether every wheel above it sits on a bound, and atBegin
        // and atEnd stay true only while that holds. Example with begin 2020-03-15 10:30 and end
        // 2022-06-20: year 2020 gives months 3..12 and then March gives days 15..31, year 2021
        // gives months 1..12, and year 2022 gives months 1..6.
        int year = setRange(mYearPicker, mBeginTime.get(Calendar.YEAR), mEndTime.get(Calendar.YEAR));
        boolean atBegin = year == mBeginTime.get(Calendar.YEAR);
        boolean atEnd = year == mEndTime.get(Calendar.YEAR);

        // Calendar months are 0-based while the wheel shows 1..12, hence the +1 here and the -1
        // when writing back.
        int month = setRange(mMonthPicker, atBegin ? mBeginTime.get(Calendar.MONTH) + 1 : 1,
                atEnd ? mEndTime.get(Calendar.MONTH) + 1 : 12);
        atBegin &= month == mBeginTime.get(Calendar.MONTH) + 1;
        atEnd &= month == mEndTime.get(Calendar.MONTH) + 1;

        Calendar firstDay = Calendar.getInstance();
        // clear() drops the current time fields, so only year and month decide the month length;
        // February 2024 gives 29 and February 2023 gives 28.
        firstDay.clear();
        firstDay.set(year, month - 1, 1);
        // A day beyond the new month's length is clamped by the picker; for example, 31 becomes 30
        // when the month moves to April.
        int day = setRange(mDayPicker, atBegin ? mBeginTime.get(Calendar.DAY_OF_MONTH) : 1,
                atEnd ? mEndTime.get(Calendar.DAY_OF_MONTH) : firstDay.getActualMaximum(Calendar.DAY_OF_MONTH));
        atBegin &= day == mBeginTime.get(Calendar.DAY_OF_MONTH);
        atEnd &= day == mEndTime.get(Calendar.DAY_OF_MONTH);

        int hour = setRange(mHourPicker, atBegin ? mBeginTime.get(Calendar.HOUR_OF_DAY) : 0,
                atEnd ? mEndTime.get(Calendar.HOUR_OF_DAY) : 23);
        atBegin &= hour == mBeginTime.get(Calendar.HOUR_OF_DAY);
        atEnd &= hour == mEndTime.get(Calendar.HOUR_OF_DAY);

        int minute = setRange(mMinutePicker, atBegin ? mBeginTime.get(Calendar.MINUTE) : 0,
                atEnd ? mEndTime.get(Calendar.MINUTE) : 59);

        // The day is already within the month, so this set never rolls over into the next month.
        mSelectedTime.set(year, month - 1, day, hour, minute, 0);
        mSelectedTime.set(Calendar.MILLISECOND, 0);
    }

    /** 设置滚轮范围（NumberPicker 会把值夹到范围内），重新应用循环滚动，返回当前值 */
    private int setRange(NumberPicker picker, int min, int max) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Reapplied after every range change so the chosen loop behaviour holds whatever range the
        // wheel now has.
        picker.setWrapSelectorWheel(mScrollLoop);
        return picker.getValue();
    }

    /** 把各滚轮定位到 millis（已在起止范围内），再按边界重算范围 */
    private void showTime(long millis) {
        mSelectedTime.setTimeInMillis(millis);
        // The ranges are first opened to their widest so that setValue below is not clamped by a
        // narrow range left from an earlier selection; updateWheels then narrows them again.
        setRange(mYearPicker, mBeginTime.get(Calendar.YEAR), mEndTime.get(Calendar.YEAR));
        setRange(mMonthPicker, 1, 12);
        setRange(mDayPicker, 1, 31);
        setRange(mHourPicker, 0, 23);
        setRange(mMinutePicker, 0, 59);
        mYearPicker.setValue(mSelectedTime.get(Calendar.YEAR));
        mMonthPicker.setValue(mSelectedTime.get(Calendar.MONTH) + 1);
        mDayPicker.setValue(mSelectedTime.get(Calendar.DAY_OF_MONTH));
        mHourPicker.setValue(mSelectedTime.get(Calendar.HOUR_OF_DAY));
        mMinutePicker.setValue(mSelectedTime.get(Calendar.MINUTE));
        updateWheels();
    }

    /**
     * 打开弹窗并定位到 time（"yyyy-MM-dd HH:mm"），早于起始取起始，晚于截止取截止
     */
    public void show(String time) {
        long millis = DateFormatUtils.str2Long(time, true);
        // Clamped before positioning, so a start time outside the window opens on the nearer
        // bound; an unparseable time (0) opens on the begin bound whenever begin is after the
        // epoch.
        millis = Math.max(millis, mBeginTime.getTimeInMillis());
        millis = Math.min(millis, mEndTime.getTimeInMillis());
        showTime(millis);
        mPickerDialog.show();
    }

    public void setCancelable(boolean cancelable) {
        mPickerDialog.setCancelable(cancelable);
    }

    /** 是否显示时、分滚轮 */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mCanShowPreciseTime = canShowPreciseTime;
        int visibility = canShowPreciseTime ? View.VISIBLE : View.GONE;
        mHourPicker.setVisibility(visibility);
        mMinutePicker.setVisibility(visibility);
    }

    /** 滚轮是否循环滚动 */
    public void setScrollLoop(boolean canLoop) {
        mScrollLoop = canLoop;
        for (NumberPicker picker : new NumberPicker[]{mYearPicker, mMonthPicker, mDayPicker, mHourPicker, mMinutePicker}) {
            picker.setWrapSelectorWheel(canLoop);
        }
    }

    /** 是否使用弹窗动画 */
    public void setCanShowAnim(boolean canShowAnim) {
        // 0 means no window animation.
        mPickerDialog.getWindow().setWindowAnimations(canShowAnim ? android.R.style.Animation_Dialog : 0);
    }
}
