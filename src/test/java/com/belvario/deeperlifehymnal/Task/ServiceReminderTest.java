/*
 * Robolectric tests for the weekly service reminders. Building the main screen should schedule
 * weekly alarms whose intents carry a "Title" extra, and switching a preference off should leave
 * none scheduled. Alarm times are read back in the JVM's default zone. One test swaps that zone so
 * that the current moment falls on a Thursday afternoon, which pins down which Thursday slot is
 * chosen. The last test drives the alarm receiver directly and checks the notification it posts.
 */
package com.belvario.deeperlifehymnal.Task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.belvario.deeperlifehymnal.Core.ViewPagerContainer;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class ServiceReminderTest {
    /**
     * Shared by every helper and test, so alarms and notifications are read from the same
     * application the activity scheduled them in.
     */
    final Context context = RuntimeEnvironment.getApplication();

    List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /**
     * Returns the trigger time of the alarm whose saved intent has this "Title", shown in the
     * current default zone. If several match, the last one wins. If none match, it returns null
     * and the caller's next get fails.
     */
    Calendar reminderTime(String title) {
        Calendar at = null;
        for (ScheduledAlarm a : alarms()) {
            if (title.equals(shadowOf(a.operation).getSavedIntent().getStringExtra("Title"))) {
                at = Calendar.getInstance();
                at.setTimeInMillis(a.triggerAtTime);
            }
        }
        return at;
    }

    @Test
    public void theMainScreenSchedulesTheThreeWeeklyRemindersOnTheirWeekdays() {
        Robolectric.buildActivity(ViewPagerContainer.class).setup();
        assertEquals(3, alarms().size());
        int[] weekdays = {Calendar.SUNDAY, Calendar.MONDAY, Calendar.THURSDAY};
        String[] titles = {"Sunday Worship Service", "Monday Bible Study", "Thursday Revival Hour"};
        for (int i = 0; i < 3; i++) {
            // The title is passed as the assertion message, so a failure names which reminder
            // landed on the wrong weekday.
            assertEquals(titles[i], weekdays[i], reminderTime(titles[i]).get(Calendar.DAY_OF_WEEK));
            // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, one week; every alarm must repeat weekly,
            // whatever order they were scheduled in.
            assertEquals(7L * 24 * 60 * 60 * 1000, alarms().get(i).interval);
        }
    }

    @Test
    public void openedOnThursdayAfternoonTheThursdayReminderComesAnHourBeforeTheService() {
        TimeZone zone = TimeZone.getDefault();
        Calendar thursday = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The current moment is captured before the fields are moved, so the difference below is
        // exactly the offset that makes local time read Thursday 15:mm.
        long now = thursday.getTimeInMillis();
        thursday.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        thursday.set(Calendar.HOUR_OF_DAY, 15);
        // a zone whose clock reads Thursday 15:mm now
        TimeZone.setDefault(new SimpleTimeZone((int) (thursday.getTimeInMillis() - now), "ThursdayAfternoon"));
        try {
            Robolectric.buildActivity(ViewPagerContainer.class).setup();
            // The lookup runs while the swapped zone is still the default, so the hour is read as
            // Thursday-afternoon local time.
            Calendar at = reminderTime("Thursday Revival Hour");
            assertEquals(Calendar.THURSDAY, at.get(Calendar.DAY_OF_WEEK));
            assertEquals(17, at.get(Calendar.HOUR_OF_DAY));
        } finally {
            // The default zone is restored even when an assertion fails, so later tests are not
            // run in the swapped zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void turningRemindersOffCancelsThem() {
        Robolectric.buildActivity(ViewPagerContainer.class).setup();
        // commit() writes synchronously, so by the next line any effect of the change on scheduled
        // alarms has already happened.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("prefServiceNotification", false).commit();
        assertEquals(0, alarms().size());
    }

    @Test
    public void theReceiverPostsTheReminderWhichOpensTheMainScreen() {
        Intent alarm = new Intent(context, AlarmReceiver.class)
                .putExtra("Title", "Monday Bible Study").putExtra("Body", "Monday Bible Study : 6:00 pm");
        // The receiver is called directly with a hand-built intent, with no alarm firing, so only
        // its handling of the "Title" and "Body" extras is exercised.
        new AlarmReceiver().onReceive(context, alarm);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The posted notification is looked up under id 0.
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("Monday Bible Study", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Monday Bible Study : 6:00 pm", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ViewPagerContainer.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
