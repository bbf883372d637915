/*
 * Holds the reminder settings in private shared preferences: whether the daily alarm is on, and
 * its hour and minute. When nothing has been saved, an install reads as an enabled reminder at
 * 17:00.
 */
package bll.services;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsService {
    private static final String NOTIFICATIONS_PREFS = "Storage.NotificationsPrefs";
    private static final String IS_ALARM_ENABLED = "Storage.IsAlarmEnabled";
    private SharedPreferences _settings;

    private static final String ALARM_HOUR = "Storage.AlarmHour";
    private static final String ALARM_MINUTE = "Storage.AlarmMinute";

    public SettingsService(Context context) {
        _settings = context.getSharedPreferences(NOTIFICATIONS_PREFS, Context.MODE_PRIVATE);
    }

    public void setIsAlarmEnabled(boolean isAlarmEnabled) {
        SharedPreferences.Editor settingsEditor = _settings.edit();
        settingsEditor.putBoolean(IS_ALARM_ENABLED, isAlarmEnabled);
        settingsEditor.apply();
    }

    public boolean getIsAlarmEnabled() {
        // Defaults to true, so AlarmBootReceiver schedules a reminder even before the user has
        // saved any setting.
        return _settings.getBoolean(IS_ALARM_ENABLED, true);
    }

    /**
     * No range check is made; the value is stored as given.
     */
    public void setAlarmHour(int alarmHour) {
        SharedPreferences.Editor settingsEditor = _settings.edit();
        settingsEditor.putInt(ALARM_HOUR, alarmHour);
        settingsEditor.apply();
    }

    public int getAlarmHour() {
        // A 24-hour value. AlarmService uses it as HOUR_OF_DAY, and AlarmBroadcastReceiver
        // compares it with the current hour.
        return _settings.getInt(ALARM_HOUR, 17);
    }

    public void setAlarmMinute(int alarmMinute) {
        SharedPreferences.Editor settingsEditor = _settings.edit();
        settingsEditor.putInt(ALARM_MINUTE, alarmMinute);
        settingsEditor.apply();
    }

    public int getAlarmMinute() {
        return _settings.getInt(ALARM_MINUTE, 0);
    }
}
