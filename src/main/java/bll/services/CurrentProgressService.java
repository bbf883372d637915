/*
 * Stores the user's place in the plan as a week and day pair in private shared preferences, with
 * six days per week. The getters treat a missing or non-positive value as 1, so a fresh install
 * reads as week 1, day 1. incrementCurrentProgress rolls day 6 over to day 1 of the next week.
 */
package bll.services;

import android.content.Context;
import android.content.SharedPreferences;

import bll.Models.CurrentProgress;

public class CurrentProgressService {

    private SharedPreferences _settings;
    private static final String CURRENT_PROGRESS_PREFS = "CurrentProgressPrefs";
    private static final String CURRENT_WEEK = "Storage.CurrentWeek";
    private static final String CURRENT_DAY = "Storage.CurrentDay";

    public CurrentProgressService(Context context) {
        _settings = context.getSharedPreferences(CURRENT_PROGRESS_PREFS, Context.MODE_PRIVATE);
    }

    public int getCurrentWeek() {
        int currentWeek = _settings.getInt(CURRENT_WEEK, 0);
        return currentWeek > 0 ? currentWeek : 1;
    }

    public void setCurrentWeek(int week) {
        SharedPreferences.Editor settingsEditor = _settings.edit();
        settingsEditor.putInt(CURRENT_WEEK, week);
        settingsEditor.apply();
    }

    public int getCurrentDay() {
        int currentDay = _settings.getInt(CURRENT_DAY, 0);
        return currentDay > 0 ? currentDay : 1;
    }

    public void setCurrentDay(int day) {
        SharedPreferences.Editor settingsEditor = _settings.edit();
        settingsEditor.putInt(CURRENT_DAY, day);
        settingsEditor.apply();
    }

    public CurrentProgress getCurrentProgress() {
        return new CurrentProgress(getCurrentWeek(), getCurrentDay());
    }

    /**
     * True on day 6 or later. This is the same test incrementCurrentProgress uses to start a new
     * week.
     */
    public Boolean checkEndOfWeek() {
        int currentDay = getCurrentDay();
        return currentDay + 1 > 6;
    }

    public void incrementCurrentProgress() {
        int currentDay = getCurrentDay();
        int currentWeek = getCurrentWeek();

        // Week 2 day 6 becomes week 3 day 1, and week 2 day 3 becomes day 4. The week has no upper
        // limit here.
        if(currentDay + 1 > 6) {
            currentDay = 1;
            currentWeek++;
        }
        else {
            currentDay++;
        }

        setCurrentDay(currentDay);
        setCurrentWeek(currentWeek);
    }

    public void repeatWeek() {
        // Only the day is reset. The week stays, so the same week is done again from day 1.
        setCurrentDay(1);
    }
}
