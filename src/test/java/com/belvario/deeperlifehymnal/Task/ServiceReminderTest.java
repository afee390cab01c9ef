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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class ServiceReminderTest {
    final Context context = RuntimeEnvironment.getApplication();

    List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void theMainScreenSchedulesTheThreeWeeklyRemindersOnTheirWeekdays() {
        Robolectric.buildActivity(ViewPagerContainer.class).setup();
        assertEquals(3, alarms().size());
        int[] weekdays = {Calendar.SUNDAY, Calendar.MONDAY, Calendar.THURSDAY};
        String[] titles = {"Sunday Worship Service", "Monday Bible Study", "Thursday Revival Hour"};
        for (int i = 0; i < 3; i++) {
            ScheduledAlarm alarm = null;
            for (ScheduledAlarm a : alarms()) {
                if (titles[i].equals(shadowOf(a.operation).getSavedIntent().getStringExtra("Title"))) {
                    alarm = a;
                }
            }
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            assertEquals(titles[i], weekdays[i], at.get(Calendar.DAY_OF_WEEK));
            assertEquals(7L * 24 * 60 * 60 * 1000, alarm.interval);
        }
    }

    @Test
    public void turningRemindersOffCancelsThem() {
        Robolectric.buildActivity(ViewPagerContainer.class).setup();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("prefServiceNotification", false).commit();
        assertEquals(0, alarms().size());
    }

    @Test
    public void theReceiverPostsTheReminderWhichOpensTheMainScreen() {
        Intent alarm = new Intent(context, AlarmReceiver.class)
                .putExtra("Title", "Monday Bible Study").putExtra("Body", "Monday Bible Study : 6:00 pm");
        new AlarmReceiver().onReceive(context, alarm);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("Monday Bible Study", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Monday Bible Study : 6:00 pm", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ViewPagerContainer.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
