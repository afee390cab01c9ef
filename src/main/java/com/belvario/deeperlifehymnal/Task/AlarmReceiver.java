/*
 * Broadcast receiver that turns each alarm intent it receives into a status-bar notification,
 * taking the title and body from the Title and Body extras. Tapping the notification opens
 * ViewPagerContainer.
 */
package com.belvario.deeperlifehymnal.Task;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belvario.deeperlifehymnal.Core.ViewPagerContainer;
import com.belvario.deeperlifehymnal.R;

public class AlarmReceiver extends BroadcastReceiver {

    NotificationManager notificationManager;


    private void showNotification(String title, String content, Context ctx) {

        Notification notification = new Notification(R.drawable.dlogo_small, content, System.currentTimeMillis());
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Every notification uses request code 0 and flags 0, so all alarms share one pending
        // intent to the main activity.
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, new Intent(ctx, ViewPagerContainer.class), 0);
        notification.setLatestEventInfo(ctx, title, content, pendingIntent);
        // The fixed id 0 means a later notification replaces any one still showing.
        notificationManager.notify(0, notification);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The manager is fetched on each broadcast, before showNotification uses it.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Log.d("AlarmReceiver", "Called context.startService from AlarmReceiver.onReceive");
        try {
            showNotification(intent.getStringExtra("Title"), intent.getStringExtra("Body"), context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
