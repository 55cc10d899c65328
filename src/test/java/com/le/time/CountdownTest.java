/*
 * Checks MainActivity's countdown texts, chosen animation and open counter against values
 * recomputed with java.time, and checks SvgaUtils's date helpers against fixed dates. Each test
 * saves its preferences first and then opens the activity, which reads them during setup.
 */
package com.le.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.le.time.datepicker.config.Preferences;
import com.le.time.utils.SvgaUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

/** The life countdown, its animations and the open count; and the date rules under them. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTest {
    private LocalDate today;

    @Before
    public void offline() {
        Views.offline();
    }

    /** Opens the main screen; again if the date changed meanwhile (midnight), so `today` matches it. */
    private MainActivity open() {
        MainActivity activity;
        // `today` is taken before setup and compared again after it; a mismatch means setup ran
        // across midnight.
        do {
            today = LocalDate.now();
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        } while (!today.equals(LocalDate.now()));
        return activity;
    }

    private static String text(MainActivity a, int id) {
        return a.<android.widget.TextView>findViewById(id).getText().toString();
    }

    @Test
    public void aliveCountsFollowFromBirthAndExpectedAge() {
        // A birth date 30 years ago today and an expected age of 100 leave 70 years, ending at
        // birth plus 100 years.
        Preferences.saveBirth(LocalDate.now().minusYears(30).toString());
        Preferences.saveAge("100");
        MainActivity a = open();
        LocalDate end = today.minusYears(30).plusYears(100);

        assertTrue(text(a, R.id.sui), text(a, R.id.sui).startsWith("30."));
        assertEquals("flifeday_live.svga", a.svgaUtils.svgaName);
        assertNotNull(a.binding.svgaImage.getDrawable());

        // datesUntil excludes its end, so plusDays(1) makes the end date count, matching the
        // inclusive range of computeHolidays.
        long saturdays = today.datesUntil(end.plusDays(1)).filter(d -> d.getDayOfWeek() == DayOfWeek.SATURDAY).count();
        assertEquals(String.valueOf(saturdays), text(a, R.id.week));
        long days = ChronoUnit.DAYS.between(today, end);
        // With the end 70 years after today this is always 840, so the expected text shows 839
        // months.
        long months = ChronoUnit.MONTHS.between(YearMonth.from(today), YearMonth.from(end));
        // MainActivity leaves the current month out of the months left
        assertEquals("生命剩余 " + (months - 1) + "月/" + saturdays + "周/" + days + "天", text(a, R.id.shengyu));
        // three meals for each whole day after today, plus 0..3 left today
        long mealsToday = Long.parseLong(text(a, R.id.eat)) - 3 * (days - 1);
        assertTrue("meals today " + mealsToday, mealsToday >= 0 && mealsToday <= 3);
        // seven long holidays for each of the 69 whole years left, plus some of this year's
        int changjia = Integer.parseInt(text(a, R.id.changjia));
        assertTrue("changjia " + changjia, changjia >= 69 * 7 && changjia <= 70 * 7);
    }

    @Test
    @Config(qualifiers = "de")
    public void ageKeepsItsPointWhereTheLocaleWritesAComma() {
        Preferences.saveBirth(LocalDate.now().minusYears(30).toString());
        assertTrue(text(open(), R.id.sui).startsWith("30."));
    }

    @Test
    public void reachedAgeShowsDeathAndZeros() {
        Preferences.saveBirth(LocalDate.now().minusYears(30).toString());
        Preferences.saveAge("25");
        MainActivity a = open();

        // Once the age is reached, the age text is the whole expected age with no decimal part.
        assertEquals("25", text(a, R.id.sui));
        assertEquals("fx_lifeday_death.svga", a.svgaUtils.svgaName);
        assertNotNull(a.binding.svgaImage.getDrawable());
        assertEquals("0", text(a, R.id.eat));
        assertEquals("0", text(a, R.id.week));
        assertEquals("0", text(a, R.id.changjia));
        assertEquals("生命剩余 0月/0周/0天", text(a, R.id.shengyu));
    }

    @Test
    public void firstOpenSavesDefaults() {
        assertEquals(null, Preferences.getBirth());
        MainActivity a = open();
        assertEquals(today.toString(), Preferences.getBirth());
        assertEquals("100", Preferences.getAge());
        // Defaults written on first open are birth today, age 100 and sex 男; an age text starting
        // with 0 follows from a birth date of today.
        assertEquals("男", Preferences.getSex());
        assertTrue(text(a, R.id.sui).startsWith("0."));
        assertEquals("flifeday_live.svga", a.svgaUtils.svgaName);
    }

    @Test
    public void openCountRisesWithEachMainScreen() {
        for (int i = 1; i <= 3; i++) {
            // Builds the activity without open() since only the counter matters; the count starts
            // at 1 because Robolectric gives each test fresh preferences.
            MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(String.valueOf(i), text(a, R.id.times));
        }
    }

    private static Date at(String day) {
        // Noon keeps each date clear of midnight, so zone offsets or daylight-saving shifts cannot
        // move it to a neighbouring day.
        return Date.from(LocalDate.parse(day).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant());
    }

    @Test
    public void dateRules() {
        // January 2024: Monday 1st .. Wednesday 31st holds the Saturdays 6, 13, 20 and 27
        assertEquals(4, SvgaUtils.computeHolidays(at("2024-01-01"), at("2024-01-31")));
        assertEquals(2, SvgaUtils.computeHolidays(at("2024-01-06"), at("2024-01-13")));
        assertEquals(0, SvgaUtils.computeHolidays(at("2024-01-07"), at("2024-01-12")));
        // Compares the month fields only, so dates one day apart still give 1; 2023-11 to 2025-02
        // gives 24 + 1 - 10 = 15.
        assertEquals(1, SvgaUtils.getMonthDiff(at("2024-01-31"), at("2024-02-01")));
        assertEquals(15, SvgaUtils.getMonthDiff(at("2023-11-15"), at("2025-02-14")));
        // 2024 is a leap year, so 1 January to 1 March is 31 + 29 = 60 days, against 31 + 28 = 59
        // in 2023.
        assertEquals(60, SvgaUtils.daysBetween(at("2024-01-01"), at("2024-03-01")));
        assertEquals(59, SvgaUtils.daysBetween(at("2023-01-01"), at("2023-03-01")));
    }
}
