/*
 * Gson-mapped training stage that lists the week numbers it covers and the days planned for it.
 * The getters return the stored arrays themselves, so writing into them changes the stage.
 */
package bll.Models;

import com.google.gson.annotations.SerializedName;

public class CalendarStageItem {
    @SerializedName("stage")
    private int _stage;

    @SerializedName("weeks")
    private Integer[] _weeks;

    @SerializedName("days")
    private CalendarDay[] _days;

    public CalendarStageItem(int stage, Integer[] weeks, CalendarDay[] days) {
        _stage = stage;
        _weeks = weeks;
        _days = days;
    }

    public int getStage() {
        return _stage;
    }

    public Integer[] getWeeks() {
        return _weeks;
    }

    public CalendarDay[] getDays() {
        return _days;
    }
}
