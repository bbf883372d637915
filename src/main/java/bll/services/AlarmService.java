/*
 * Schedules and cancels a daily repeating RTC_WAKEUP alarm that broadcasts to
 * AlarmBroadcastReceiver. Both operations use the one PendingIntent built in the constructor.
 */
package bll.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import bll.helpers.alarms.AlarmBroadcastReceiver;

import java.util.Calendar;

public class AlarmService {

    private AlarmManager _alarmManager;
    private PendingIntent _alarmIntent;

    public AlarmService(Context context) {
        _alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent notifyIntent = new Intent(context, AlarmBroadcastReceiver.class);
        _alarmIntent = PendingIntent.getBroadcast(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void setReminder(int hour, int minute) {
        // Keeps today's date and the current seconds. If the time has already passed today, the
        // first trigger is in the past and AlarmManager delivers it at once.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

        // Clears any earlier schedule for the same intent before the new one is set.
        _alarmManager.cancel(_alarmIntent);
        _alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, _alarmIntent);
    }

    public void removeReminder() {
        _alarmManager.cancel(_alarmIntent);
    }
}
