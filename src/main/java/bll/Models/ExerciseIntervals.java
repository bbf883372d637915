/*
 * Serializable set of workout parameters for one exercise: series count, rest time and a share of
 * a test result. Repetitions are not passed in. They are worked out later by setRepetitions from a
 * raw count and the stored percentage.
 */
package bll.Models;

import java.io.Serializable;

public class ExerciseIntervals implements Serializable {
    private int _seriesCount;
    private int _repetitions;
    private int _restTimeInSeconds;
    private double _percentOfTest;

    /**
     * Leaves every field at zero, so a later setRepetitions call always yields 0.
     */
    public  ExerciseIntervals(){

    }

    public ExerciseIntervals(int seriesCount, double percentOfTest, int restTimeInSeconds) {
        _seriesCount = seriesCount;
        _percentOfTest = percentOfTest;
        _restTimeInSeconds = restTimeInSeconds;
    }

    /**
     * Rest time stays 0 until setRestTimeInSeconds is called.
     */
    public ExerciseIntervals(int seriesCount, double percentOfTest) {
        _seriesCount = seriesCount;
        _percentOfTest = percentOfTest;
    }

    public int getSeriesCount() {
        return _seriesCount;
    }

    public double getPercentOfTest() {
        return _percentOfTest;
    }

    public int getRestTimeInSeconds() {
        return _restTimeInSeconds;
    }

    public void setRestTimeInSeconds(int restTimeInSeconds) {
        _restTimeInSeconds = restTimeInSeconds;
    }

    public int getRepetitions() {
        return _repetitions;
    }

    /**
     * Must be called after the percentage is set. The product is truncated, not rounded: 15 * 0.5
     * = 7.5 gives 7, and 20 * 0.75 gives 15.
     */
    public void setRepetitions(int repsInFitnessTest) {
        _repetitions = (int) (repsInFitnessTest*_percentOfTest);
    }
}
