/*
 * Checks the daily-bonus streak, the first-open flag and the time-zone helpers of DGlobalPrefences
 * under Robolectric. newProcess clears the class's statics by reflection, so a second
 * ShooterActivity setup has to rebuild them from what the first run stored. The streak tests pass
 * SetBonusDay and GetBonusDayCount times in seconds, one DAY apart, and read back the slot already
 * claimed and the slot a given time would get.
 */
package com.yx.sniper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DGlobalPrefencesTest {
    /**
     * One day in seconds, the unit every time in these tests is counted in.
     */
    private static final long DAY = 24 * 60 * 60;

    /** A new process: the statics are back at their first values until the app creates DGlobalPrefences again. */
    private static void newProcess() throws Exception {
        // A boolean is set to true, not false, so the restart check below only passes if the
        // stored first-open state replaces the reset one.
        for (String name : new String[]{"mContext", "bonusCount", "bonusTime", "mFirstOpen"}) {
            Field field = DGlobalPrefences.class.getDeclaredField(name);
            field.setAccessible(true);
            // Without the (Object) casts the nested conditional would promote the int 0 to a long,
            // and Field.set on an int field rejects a Long.
            field.set(null, field.getType() == int.class ? (Object) 0 : field.getType() == long.class ? (Object) 0L
                    : field.getType() == boolean.class ? (Object) true : null);
        }
    }

    @Test
    public void bonusStreakAndFirstOpenStandAfterRestart() throws Exception {
        // Resetting first means statics left by an earlier test in the same JVM cannot make the
        // first setup look like a repeat open.
        newProcess();
        Robolectric.buildActivity(ShooterActivity.class).setup();
        assertTrue(DGlobalPrefences.isFirstOpen());
        long start = 20_000 * DAY;
        DGlobalPrefences.SetBonusDay(start);
        // Two claims on consecutive days: the first takes slot 0, this one slot 1, which
        // GetBonusAlreadyGet reports after the restart.
        DGlobalPrefences.SetBonusDay(start + DAY);

        newProcess();
        Robolectric.buildActivity(ShooterActivity.class).setup();
        assertFalse(DGlobalPrefences.isFirstOpen());
        assertEquals(1, DGlobalPrefences.GetBonusAlreadyGet());
        // Worked: the last claim was at start + DAY in slot 1, so a time a day and five seconds
        // later gets the next slot, 2; the same day as that claim gives -1, two days later breaks
        // the streak and gives 0, and a negative time gives -1.
        assertEquals(2, DGlobalPrefences.GetBonusDayCount(start + 2 * DAY + 5));
        assertEquals(-1, DGlobalPrefences.GetBonusDayCount(start + DAY));
        assertEquals(0, DGlobalPrefences.GetBonusDayCount(start + 3 * DAY));
        assertEquals(-1, DGlobalPrefences.GetBonusDayCount(-1));
    }

    @Test
    public void streakCyclesThroughSevenSlotsAndGapRestartsIt() {
        Robolectric.buildActivity(ShooterActivity.class).setup();
        long start = 30_000 * DAY;
        DGlobalPrefences.SetBonusDay(start);
        // Together with the claim at start, this makes seven claims on days 0 to 6, filling slots
        // 0 to 6, so the next day wraps to slot 0.
        for (int day = 1; day <= 6; day++) {
            DGlobalPrefences.SetBonusDay(start + day * DAY);
        }
        assertEquals(6, DGlobalPrefences.GetBonusAlreadyGet());
        assertEquals(0, DGlobalPrefences.GetBonusDayCount(start + 7 * DAY));
        DGlobalPrefences.SetBonusDay(start + 6 * DAY);
        assertEquals(6, DGlobalPrefences.GetBonusAlreadyGet());
        // Day 9 is three days after the claim on day 6, so the streak restarts at slot 0 and day
        // 10 is expected to get slot 1.
        DGlobalPrefences.SetBonusDay(start + 9 * DAY);
        assertEquals(0, DGlobalPrefences.GetBonusAlreadyGet());
        assertEquals(1, DGlobalPrefences.GetBonusDayCount(start + 10 * DAY));
    }

    @Test
    public void timeZoneHelpersUseRawOffset() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // Kolkata's raw offset is 5 h 30 min: 19,800 s or 19,800,000 ms, and 5 whole hours.
        assertEquals(5, DGlobalPrefences.GetTimeZone());
        assertEquals(19_800, DGlobalPrefences.GetTimeZoneOffsetSecond());
        assertEquals(19_800_000, DGlobalPrefences.GetTimeZoneOffsetMills());
        TimeZone.setDefault(TimeZone.getTimeZone("America/St_Johns"));
        // St John's raw offset is -3 h 30 min, so the whole-hour value is -3, the hour count
        // rounded toward zero.
        assertEquals(-3, DGlobalPrefences.GetTimeZone());
    }
}
