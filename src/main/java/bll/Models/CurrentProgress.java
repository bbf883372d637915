/*
 * Mutable week-and-day position kept in public fields, with no checks on their values.
 */
package bll.Models;

public class CurrentProgress {
    public int CurrentWeek;
    public int CurrentDay;

    public CurrentProgress(int currentWeek, int currentDay) {
        CurrentWeek = currentWeek;
        CurrentDay = currentDay;
    }
}
