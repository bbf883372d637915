/*
 * Runs on each delivery of the repeating alarm. It starts the notification service only when the
 * alarm is enabled and the current hour is within one hour of the stored alarm hour.
 */
package bll.helpers.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bll.services.SettingsService;

import java.util.Calendar;

public class AlarmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("AlarmBroadcastReceiver onReceive");
        SettingsService settingsService = new SettingsService(context);
        int alarmHour = settingsService.getAlarmHour();
        boolean isAlarmEnabled = settingsService.getIsAlarmEnabled();

        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Alarm hour 17 accepts 16, 17 and 18. The window does not wrap, so with hour 0 only 0 and
        // 1 pass. Minutes are ignored.
        if(currentHour >= alarmHour - 1 && currentHour <= alarmHour + 1 && isAlarmEnabled) {
            Intent service = new Intent(context, AlarmReceiverService.class);
            context.startService(service);
        }
    }
}
