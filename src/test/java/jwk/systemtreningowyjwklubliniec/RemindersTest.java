/*
 * Checks the daily training reminder. The settings screen is opened from the main menu, and its
 * time picker and switch write through SettingsService and schedule or cancel an alarm in
 * Robolectric's AlarmManager shadow. The alarm broadcast receiver decides whether to start the
 * reminder service, that service posts a notification opening MainActivity, and a boot broadcast
 * reschedules the alarm. Settings are seeded through the same service the app reads, before each
 * test acts.
 */
package jwk.systemtreningowyjwklubliniec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import bll.helpers.alarms.AlarmBroadcastReceiver;
import bll.helpers.alarms.AlarmReceiverService;
import bll.services.AlarmService;
import bll.services.SettingsService;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import jwk.systemtreningowyjwklubliniec.settings.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private final Application _app = RuntimeEnvironment.getApplication();
    private final SettingsService _settings = new SettingsService(_app);
    /**
     * Shadow over the app's AlarmManager; the next scheduled alarm is peeked from it.
     */
    private final ShadowAlarmManager _alarms = shadowOf((AlarmManager) _app.getSystemService(Context.ALARM_SERVICE));

    private SettingsActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.settings);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /**
     * A reminder counts as set when the next alarm wakes the device, repeats once a day, and fires
     * at the given hour and minute in the default time zone.
     */
    private void assertDailyAlarmAt(int hour, int minute) {
        ShadowAlarmManager.ScheduledAlarm alarm = _alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
    }

    private static int currentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsShowTheReminderAndPickingATimeStoresItAndSetsTheDailyAlarm() {
        SettingsActivity settings = openSettings();
        // Reminders default to on at 17:00, and by the time settings are open a 17:00 alarm is
        // already scheduled.
        assertTrue(((Switch) settings.findViewById(R.id.remindersSwitch)).isChecked());
        TextView time = settings.findViewById(R.id.timeText);
        assertEquals("17:00", time.getText().toString());
        assertDailyAlarmAt(17, 0);

        time.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(picker).getIs24HourView());
        // The picker runs in 24-hour mode. Choosing 7:05 shows it zero-padded, stores both parts
        // and moves the alarm.
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's posted click handling run before the checks.
        idle();

        assertEquals("07:05", time.getText().toString());
        assertEquals(7, _settings.getAlarmHour());
        assertEquals(5, _settings.getAlarmMinute());
        assertDailyAlarmAt(7, 5);
    }

    @Test
    public void remindersSwitchOffCancelsTheAlarmAndOnSetsItAgainAtTheStoredTime() {
        // 20:15 is stored before the screen opens, so switching reminders back on must reuse that
        // time.
        _settings.setAlarmHour(20);
        _settings.setAlarmMinute(15);
        Switch reminders = openSettings().findViewById(R.id.remindersSwitch);

        // Turning reminders off stores the flag and leaves no scheduled alarm.
        reminders.performClick();
        assertFalse(_settings.getIsAlarmEnabled());
        assertNull(_alarms.peekNextScheduledAlarm());

        reminders.performClick();
        assertTrue(_settings.getIsAlarmEnabled());
        assertDailyAlarmAt(20, 15);
    }

    @Test
    public void alarmPostsTheReminderThatOpensTheMainScreen() {
        // The stored hour is set to the current hour so the receiver's hour check passes when the
        // alarm fires.
        _settings.setAlarmHour(currentHour());
        new AlarmService(_app).setReminder(currentHour(), 0);
        // Firing the alarm delivers its broadcast, and AlarmReceiverService is expected to start.
        _alarms.fireAlarm(_alarms.peekNextScheduledAlarm());
        idle();

        Intent service = shadowOf(_app).getNextStartedService();
        assertEquals(AlarmReceiverService.class.getName(), service.getComponent().getClassName());
        // The service is built and started by hand with the received intent, and it posts
        // notification id 1.
        Robolectric.buildService(AlarmReceiverService.class, service).create().startCommand(0, 1);
        Notification reminder = shadowOf((NotificationManager) _app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Czas na trening!", shadowOf(reminder).getContentText());
        // The notification's content intent is an activity PendingIntent for MainActivity.
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertTrue(shadowOf(reminder.contentIntent).isActivityIntent());
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void alarmBroadcastStartsTheReminderOnlyWithinAnHourOfTheSetHourAndWithRemindersOn() {
        // Each case is an hour offset from now and whether the service should start. One hour
        // either way starts it, and two hours does not.
        int[][] hourOffsetStarts = {{-1, 1}, {1, 1}, {-2, 0}, {2, 0}};
        for (int[] c : hourOffsetStarts) {
            _settings.setAlarmHour(currentHour() + c[0]);
            _app.sendBroadcast(new Intent(_app, AlarmBroadcastReceiver.class));
            idle();
            // getNextStartedService removes what it returns, so each pass sees only the start
            // caused by its own broadcast.
            assertEquals("offset " + c[0], c[1] == 1, shadowOf(_app).getNextStartedService() != null);
        }

        // Even at the exact hour, disabled reminders start nothing.
        _settings.setAlarmHour(currentHour());
        _settings.setIsAlarmEnabled(false);
        _app.sendBroadcast(new Intent(_app, AlarmBroadcastReceiver.class));
        idle();
        assertNull(shadowOf(_app).getNextStartedService());
    }

    @Test
    public void bootSchedulesTheReminderAtTheStoredTimeOnlyWhenRemindersAreOn() {
        _settings.setAlarmHour(6);
        _settings.setAlarmMinute(30);
        _settings.setIsAlarmEnabled(false);
        // With reminders off, a boot broadcast leaves no alarm. With them on, it schedules the
        // stored 6:30.
        _app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertNull(_alarms.peekNextScheduledAlarm());

        _settings.setIsAlarmEnabled(true);
        _app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertDailyAlarmAt(6, 30);
    }
}
