/*
 * Serializable exercise built from a title, a type and image ids. Intervals are not set by the
 * constructor and stay null until setIntervals is called.
 */
package bll.Models;

import java.io.Serializable;
import java.util.ArrayList;

public class Exercise implements Serializable {
    private String _title;
    private ExerciseType _type;
    private ExerciseIntervals _intervals;
    /**
     * getImages returns this same list, so changes made through it reach every holder of this
     * Exercise.
     */
    private ArrayList<Integer> _images; // drawable ids of the exercise images

    public Exercise(String title, ExerciseType type, ArrayList<Integer> images) {
        _title = title;
        _type = type;
        _images = images;
    }

    public String getTitle() {
        return _title;
    }

    public ExerciseType getType() {
        return _type;
    }

    public ArrayList<Integer> getImages() {
        return _images;
    }

    public ExerciseIntervals getIntervals() {
        return _intervals;
    }

    public void setIntervals(ExerciseIntervals intervals) {
        _intervals = intervals;
    }
}
