/*
 * Loads running descriptions once per instance from the RunningData.json asset, parsed with Gson,
 * and looks up the description for a given week and day.
 */
package bll.services;

import android.content.Context;

import bll.Models.RunningDay;

import com.google.gson.Gson;

import rx.Observable;

public class RunningService {
    private RunningDay[] _runningItems;

    public RunningService(Context context) {
        initRunningData(context);
    }

    private void initRunningData(Context context) {
        if(_runningItems == null) {
            String jsonFileContent = ResourceLoaderService.getFileContentFromAssets(context, "RunningData.json");

            if(jsonFileContent != null) {
                Gson gson = new Gson();
                _runningItems = gson.fromJson(jsonFileContent, RunningDay[].class);
            }
        }
    }

    public String getDescriptionForRunningDay(int week, int day) {
        String description = "";

        // Takes the first matching entry in file order. If nothing matches, firstOrDefault yields
        // null and the method returns the empty string.
        RunningDay runningItem = Observable.from(_runningItems)
                .filter((d) -> d.getWeek() == week && d.getDay() == day)
                .toBlocking().firstOrDefault(null);

        if(runningItem != null) {
            description = runningItem.getDescription();
        }

        return description;
    }
}
