package com.belvario.deeperlifehymnal.Task;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * Schedules three weekly reminders, for Sunday, Monday and Thursday, as soon as it is constructed.
 */
public class ServiceAlarmScheduler {
    Context context;
    Calendar firstAlarmTime;
    Calendar secondAlarmTime;
    Calendar thirdAlarmTime;


    public ServiceAlarmScheduler(Context ctx) {

        this.context = ctx;

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); each value has a branch in
        // computeAlarmTimes, so all three times get set.
        Calendar calendar = Calendar.getInstance();

        int day = calendar.get(Calendar.DAY_OF_WEEK);

        computeAlarmTimes(day);

        scheduleAlarms();
    }


    /**
     * With flags 0, an equal Intent with the same request code returns the existing PendingIntent
     * with its first extras. Request codes 1 to 3 keep the three reminders apart.
     */
    private PendingIntent createPendingIntent(Intent intent, int requestCode) {
        return PendingIntent.getBroadcast(context, requestCode, intent, 0);
    }

    /**
     * Adds whole hours to now, so the result keeps the current minutes and seconds.
     */
    private static Calendar addHoursFromNow(int hours) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR, hours);
        return c;
    }

    private void scheduleAlarms() {
        Intent intent1 = new Intent(context, AlarmReceiver.class);
        intent1.putExtra("Title", "Sunday Worship Service");
        intent1.putExtra("Body", "Sunday Worship Service : 8:00 am ");

        Intent intent2 = new Intent(context, AlarmReceiver.class);
        intent2.putExtra("Title", "Monday Bible Study");
        intent2.putExtra("Body", "Monday Bible Study : 6:00 pm");

        Intent intent3 = new Intent(context, AlarmReceiver.class);
        intent3.putExtra("Title", "Thursday Revival Hour");
        intent3.putExtra("Body", "Thursday Revival Hour : 6:00 pm");

        PendingIntent pendingIntent1 = createPendingIntent(intent1, 1);
        PendingIntent pendingIntent2 = createPendingIntent(intent2, 2);
        PendingIntent pendingIntent3 = createPendingIntent(intent3, 3);
        long weekInMillis = 7 * AlarmManager.INTERVAL_DAY;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Setting an alarm with an equal PendingIntent replaces the earlier one, so building this
        // class again does not stack duplicate alarms.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                firstAlarmTime.getTimeInMillis(), weekInMillis,
                pendingIntent1);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                secondAlarmTime.getTimeInMillis(), weekInMillis,
                pendingIntent2);

        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                thirdAlarmTime.getTimeInMillis(), weekInMillis,
                pendingIntent3);


    }

    /**
     * (24 - hours - 1) reaches 23:mm today, each 24 adds a day, and the last term adds the target
     * hour. Tuesday 10:30 gives 13 + 96 + 8 = 117 hours, which lands on Sunday 07:30.
     */
    private void computeAlarmTimes(int day) {
        Calendar calendar = Calendar.getInstance();

        int hours = calendar.get(Calendar.HOUR_OF_DAY);


        if (day == 1) {   //Time is Sunday
            if (hours > 8) {
                //set for next Sunday
                firstAlarmTime = addHoursFromNow((((24 - hours) - 1) + 6 * 24) + 8);
            } else {
                //set for Today

                firstAlarmTime = addHoursFromNow((8 - hours) - 1);
            }

            //set secondAlarmTime for 18 hours(6.00pm) on Monday

            secondAlarmTime = addHoursFromNow(((24 - hours) + 18) - 1);

            //set thirdAlarmTime for 18 hours (6.00pm) on Thursday
            thirdAlarmTime = addHoursFromNow((((24 - hours) - 1) + 3 * 24) + 18);


        }


        if (day == 2) { //Time is Monday
            if (hours > 18) {
                //set for next Monday

                secondAlarmTime = addHoursFromNow((((24 - hours) - 1) + 6 * 24) + 18);
            } else {
                //set for Today

                secondAlarmTime = addHoursFromNow((18 - hours) - 1);
            }

            //set for 8 o clock in the Sunday

            firstAlarmTime = addHoursFromNow((((24 - hours) - 1) + 5 * 24) + 8);

            //set the thirdAlarmTime for 18 hours (6pm) on the Thursday

            thirdAlarmTime = addHoursFromNow((((24 - hours) - 1) + 2 * 24) + 18);


        }

        if (day == 3) { //Time is Tuesday

            //set for 8.00 on the sunday
            firstAlarmTime = addHoursFromNow((((24 - hours) - 1) + 4 * 24) + 8);

            //set for 18 hour(6pm) on the Monday

            secondAlarmTime = addHoursFromNow((((24 - hours) - 1) + 5 * 24) + 18);

            //set for 18 hours (6pm)  on the Thursday

            thirdAlarmTime = addHoursFromNow((((24 - hours) - 1) + 1 * 24) + 18);

        }

        if (day == 4) {  //Time is Wednesday

            //set for 8.00 on the sunday
            firstAlarmTime = addHoursFromNow((((24 - hours) - 1) + 3 * 24) + 8);

            //set for 18 hour(6pm) on the Monday

            secondAlarmTime = addHoursFromNow((((24 - hours) - 1) + 4 * 24) + 18);

            //set for 18 hours (6pm)  on the Thursday

            thirdAlarmTime = addHoursFromNow((((24 - hours) - 1) + 0 * 24) + 18);

        }

        if (day == 5) { //Time is Thursday

            if (hours > 18) {
                //set for next Thursday
                thirdAlarmTime = addHoursFromNow((((24 - hours) - 1) + 6 * 24) + 18);
            } else {

                //set for Today
                thirdAlarmTime = addHoursFromNow((18 - hours) - 1);
            }

            firstAlarmTime = addHoursFromNow((((24 - hours) - 1) + 2 * 24) + 8);

            //Set for 18 hours (6pm) Monday
            secondAlarmTime = addHoursFromNow((((24 - hours) - 1) + 3 * 24) + 18);
        }

        if (day == 6) { //Time is Friday
            //Set for 8.00 Sunday
            firstAlarmTime = addHoursFromNow((((24 - hours) - 1) + 1 * 24) + 8);

            //Set for 18 hours (6pm) Monday
            secondAlarmTime = addHoursFromNow((((24 - hours) - 1) + 2 * 24) + 18);

            //Set for 18 hours  (6pm) Thursday
            thirdAlarmTime = addHoursFromNow((((24 - hours) - 1) + 5 * 24) + 18);

        }

        if (day == 7) { //Time is Saturday
            //Set for 8.00 Sunday
            firstAlarmTime = addHoursFromNow((((24 - hours) - 1) + 0 * 24) + 8);


            //Set for 18 hours (6 pm) on Monday
            secondAlarmTime = addHoursFromNow((((24 - hours) - 1) + 1 * 24) + 18);

            //Set for 18 hours (6 pm) on Thursday
            thirdAlarmTime = addHoursFromNow((((24 - hours) - 1) + 4 * 24) + 18);

        }
    }

    /**
     * Intents are matched without their extras, so one Intent with no extras, used with request
     * codes 1 to 3, finds all three alarms.
     */
    public void cancelAlarms() {
        Intent intent1 = new Intent(context, AlarmReceiver.class);
        PendingIntent pendingIntent1 = createPendingIntent(intent1, 1);

        PendingIntent pendingIntent2 = createPendingIntent(intent1, 2);

        PendingIntent pendingIntent3 = createPendingIntent(intent1, 3);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent1);
        alarmManager.cancel(pendingIntent2);
        alarmManager.cancel(pendingIntent3);


    }
}
