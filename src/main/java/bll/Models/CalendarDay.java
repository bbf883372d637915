/*
 * Gson-mapped plan day holding an id, the exercise types to do that day and the day's superseries
 * group. getExercises wraps the array in a new list, so callers can change that list without
 * touching the day. getMainExercises filters the same array by each type's numeric value.
 */
package bll.Models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

public class CalendarDay {
    @SerializedName("id")
    private int _id;

    @SerializedName("exercises")
    private ExerciseType[] _exercises;

    @SerializedName("superseries")
    private SuperserieType _superserie;

    public CalendarDay(int id, ExerciseType[] exercises, SuperserieType superserie) {
        _id = id;
        _exercises = exercises;
        _superserie = superserie;
    }

    public int getId() {
        return _id;
    }

    public ArrayList<ExerciseType> getExercises() {
        return new ArrayList<>(Arrays.asList(_exercises));
    }

    /**
     * Keeps the array's order. For example, [Running, NarrowPushups, Pullups] gives [Running,
     * Pullups], since 11 is above Pushups' 5. A day with no main types gives an empty list.
     */
    public ArrayList<ExerciseType> getMainExercises() {
        var mainExercises = new ArrayList<ExerciseType>();

        for(var type:_exercises){
            // Running through Pushups count as main. Renumbering ExerciseType shifts this split.
            if(type.getValue()<=ExerciseType.Pushups.getValue())
                mainExercises.add(type);
        }

        return mainExercises;
    }

    public SuperserieType getSuperserie() {
        return _superserie;
    }
}
