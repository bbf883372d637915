/*
 * Loads the training calendar from the TrainingsCalendar.json asset and answers lookups by week
 * and day. Each stage in the calendar lists the weeks it covers and its day plans. Stages are
 * searched in file order, and the first stage containing the week is used. Both lookups return
 * null when no stage or day matches.
 */
package bll.services;

import android.content.Context;

import bll.Models.CalendarDay;
import bll.Models.CalendarStageItem;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

public class TrainingCalendarService {
    private CalendarStageItem[] _calendarStageItems;

    public TrainingCalendarService(Context context) {
        initCalendarData(context);
    }

    private void initCalendarData(Context context) {
        if(_calendarStageItems == null) {
            String jsonFileContent = ResourceLoaderService.getFileContentFromAssets(context, "TrainingsCalendar.json");

            if(jsonFileContent != null) {
                Gson gson = new Gson();
                _calendarStageItems = gson.fromJson(jsonFileContent, CalendarStageItem[].class);
            }
        }
    }

    public CalendarStageItem[] getCalendarStageItems() {
        return _calendarStageItems;
    }

    public CalendarDay getDayPlan(int week, int day) {
        for(CalendarStageItem calendarStageItem : _calendarStageItems) {
            // contains compares by equals, so the int week is boxed and matched by value.
            ArrayList<Integer> weeks = new ArrayList<>(Arrays.asList(calendarStageItem.getWeeks()));
            if(weeks.contains(week)) {
                for(CalendarDay weekDay : calendarStageItem.getDays()) {
                    // If the first stage covering the week has no such day, later stages are still
                    // searched.
                    if(weekDay.getId() == day) {
                        return weekDay;
                    }
                }
            }
        }

        return null;
    }

    public ArrayList<CalendarDay> getWeeklyPlan(int week) {
        for(CalendarStageItem calendarStageItem : _calendarStageItems) {
            ArrayList<Integer> weeks = new ArrayList<>(Arrays.asList(calendarStageItem.getWeeks()));
            if(weeks.contains(week)) {
                // Returns a new list, so callers can change it without touching the stage's array.
                return new ArrayList<>(Arrays.asList(calendarStageItem.getDays()));
            }
        }

        return null;
    }

    public Boolean checkEndOfTrainingPlan(int currentWeek) {
        // Weeks 1 to 24 are in the plan; week 25 and later count as finished.
        return currentWeek > 24;
    }
}
