/*
 * Reschedules the daily reminder from stored settings when a broadcast arrives. It reads hour,
 * minute and the enabled flag, and schedules only if the flag is set.
 */
package bll.helpers.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bll.services.AlarmService;
import bll.services.SettingsService;

public class AlarmBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SettingsService settingsService = new SettingsService(context);
        AlarmService alarmService = new AlarmService(context);

        int alarmHour = settingsService.getAlarmHour();
        int alarmMinute = settingsService.getAlarmMinute();
        boolean isAlarmEnabled = settingsService.getIsAlarmEnabled();

        if(isAlarmEnabled) {
            // setReminder cancels any earlier alarm first, so repeated deliveries leave a single
            // schedule.
            alarmService.setReminder(alarmHour, alarmMinute);
        }
    }
}
