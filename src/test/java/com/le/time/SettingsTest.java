/*
 * Robolectric tests that drive the settings screen's birth, sex and age pickers through their
 * dialogs and check that each pick shows on screen and is stored in Preferences. The birth test
 * follows the whole round trip. MainActivity's setYear button opens MainSetActivity, the picked
 * date is saved, and after MainActivity resumes, its sui text starts with the age in whole years.
 * Dialogs are reached through ShadowDialog, and their confirm button is found by its 确定 text.
 */
package com.le.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.le.time.datepicker.config.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.Period;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void offline() {
        Views.offline();
    }

    @Test
    public void pickedBirthIsSavedShownAndCountedOnMainScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().binding.setYear.performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Pausing main here lets the later resume follow the normal return path from the settings
        // screen.
        main.pause();
        MainSetActivity set = Robolectric.buildActivity(MainSetActivity.class, intent).setup().get();
        // The settings screen must show whatever birth date is already stored.
        assertEquals(Preferences.getBirth(), set.binding.birth.getText().toString());

        set.binding.birthview.performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The date dialog's wheels share one parent, and its first three children are taken as the
        // year, month and day wheels.
        ViewGroup wheels = (ViewGroup) Views.find(dialog, v -> v instanceof NumberPicker).getParent();
        scroll(wheels.getChildAt(0), 2000);
        scroll(wheels.getChildAt(1), 6);
        scroll(wheels.getChildAt(2), 15);
        Views.withText(dialog, "确定").performClick();
        assertEquals("2000-06-15", set.binding.birth.getText().toString());
        assertEquals("2000-06-15", Preferences.getBirth());

        set.binding.back.performClick();
        assertTrue(set.isFinishing());
        main.resume();
        // Period.between counts only whole years, so a birthday not yet reached this year is left
        // out. The sui text must start with that number followed by a dot.
        int years = Period.between(LocalDate.of(2000, 6, 15), LocalDate.now()).getYears();
        assertTrue(main.get().binding.sui.getText().toString().startsWith(years + "."));
    }

    @Test
    public void pickedSexAndAgeAreSavedAndShown() {
        MainSetActivity set = Robolectric.buildActivity(MainSetActivity.class).setup().get();
        set.binding.sexview.performClick();
        // Index 1 of the sex list must read 女, and index 79 of the age list must read 80.
        pickOption(1);
        set.binding.ageview.performClick();
        pickOption(79);
        assertEquals("女", set.binding.sex.getText().toString());
        assertEquals("80", set.binding.age.getText().toString());
        assertEquals("女", Preferences.getSex());
        assertEquals("80", Preferences.getAge());
    }

    /**
     * Sets the only wheel in the newest dialog by index and confirms. This fits the
     * OptionsPickerView stub, whose dialog holds a single NumberPicker.
     */
    private static void pickOption(int index) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) Views.find(dialog, v -> v instanceof NumberPicker)).setValue(index);
        Views.withText(dialog, "确定").performClick();
    }

    /**
     * NumberPicker.setValue does not notify the change listener, so the listener is called by hand
     * with the old and new values, as a user scroll would.
     */
    private static void scroll(View wheel, int value) {
        NumberPicker picker = (NumberPicker) wheel;
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }
}
