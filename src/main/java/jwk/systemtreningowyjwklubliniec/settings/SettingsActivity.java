/*
 * Settings screen for a daily training reminder. On open, it reads the stored enabled flag and, if
 * set, re-applies the stored hour and minute through setReminder, which saves them, shows them and
 * schedules the alarm. The switch saves the flag and then removes the reminder or schedules it
 * again. The time button opens a 24-hour picker, and the chosen time goes through the same
 * setReminder path.
 */
package jwk.systemtreningowyjwklubliniec.settings;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import bll.services.AlarmService;
import bll.services.SettingsService;

import java.util.Calendar;

import jwk.systemtreningowyjwklubliniec.R;

public class SettingsActivity extends AppCompatActivity {

    private AlarmService _alarmService;
    private SettingsService _settingsService;
    private Switch _remindersSwitch;
    private TextView _timeTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_activity);
        setTitle("Ustawienia");
        _alarmService = new AlarmService(this);
        _settingsService = new SettingsService(this);

        _timeTextView = findViewById(R.id.timeText);
        _remindersSwitch = findViewById(R.id.remindersSwitch);
        initNotificationsSwitch();
    }

    private void initNotificationsSwitch() {
        boolean isAlarmEnabled = _settingsService.getIsAlarmEnabled();
        if (isAlarmEnabled) {
            // Opening the screen reschedules the saved alarm and fills in the time label. The
            // label stays empty when reminders are off.
            setReminder(null, _settingsService.getAlarmHour(), _settingsService.getAlarmMinute());
        }
        // The switch is checked before the listener is attached, so restoring its state does not
        // fire the listener.
        _remindersSwitch.setChecked(isAlarmEnabled);
        _remindersSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            _settingsService.setIsAlarmEnabled(isChecked);
            if (!isChecked) {
                _alarmService.removeReminder();
            } else {
                setReminder(null, _settingsService.getAlarmHour(), _settingsService.getAlarmMinute());
            }
        });
    }

    public void setTime(View view) {
        Calendar calendar = Calendar.getInstance();
        // The picker starts at the current clock time, not the saved reminder time. The final true
        // selects 24-hour mode.
        TimePickerDialog dialog = new TimePickerDialog(
                this,
                (picker, hourOfDay, minute) -> setReminder(picker, hourOfDay, minute),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true);
        dialog.show();
    }

    /**
     * The settings are saved before the alarm is scheduled, and the label is zero-padded, so 7 and
     * 5 show as "07:05".
     */
    final void setReminder(TimePicker view, int hourOfDay, int minute) {
            _settingsService.setAlarmHour(hourOfDay);
            _settingsService.setAlarmMinute(minute);
            _timeTextView.setText(String.format("%02d:%02d", hourOfDay, minute));
            _alarmService.setReminder(hourOfDay, minute);
    }
}
