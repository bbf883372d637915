/*
 * Gson-mapped running plan entry: a text description keyed by week and day number. It has no
 * setters, so it cannot change after it is created.
 */
package bll.Models;

import com.google.gson.annotations.SerializedName;

public class RunningDay {
    @SerializedName("week")
    private int _week;

    @SerializedName("day")
    private int _day;

    @SerializedName("description")
    private String _description;

    public RunningDay(int week, int day, String description) {
        _week = week;
        _day = day;
        _description = description;
    }

    public int getWeek() {
        return _week;
    }

    public int getDay() {
        return _day;
    }

    public String getDescription() {
        return _description;
    }
}
