/*
 * Chooses the interval settings for an exercise from the plan week. Crunches get one fixed setting
 * in every week. For other exercises, weeks up to 4 form the first stage, 5 to 16 the second, and
 * 17 onward the third.
 */
package bll.services;

import bll.Models.ExerciseIntervals;

public class TrainingIntervalsService {

    public ExerciseIntervals getIntervalsForWeek(int weekNumber, Boolean isExerciseCrunches) {
        // Crunches are checked first, so the week is ignored for them. Week 0 or a negative week
        // falls into the first stage.
        return isExerciseCrunches ? getIntervalsForCrunches() :
                weekNumber <= 4 ? getIntervalsForStageFirst(weekNumber) :
                        weekNumber > 4 && weekNumber <= 16 ? getIntervalsForStageSecond(weekNumber) :
                                getIntervalsForStageThird();
    }

    private ExerciseIntervals getIntervalsForCrunches() {
        return new ExerciseIntervals(3, 0.8, 45);
    }

    private ExerciseIntervals getIntervalsForStageFirst(int weekNumber) {
        // Rest time shrinks each week: 90, 60, 45, then 40 seconds. A week below 1 matches no case
        // and keeps whatever rest the two-argument constructor sets.
        ExerciseIntervals exerciseIntervals = new ExerciseIntervals(2, 0.8);

        switch (weekNumber) {
            case 1:
                exerciseIntervals.setRestTimeInSeconds(90);
                break;
            case 2:
                exerciseIntervals.setRestTimeInSeconds(60);
                break;
            case 3:
                exerciseIntervals.setRestTimeInSeconds(45);
                break;
            case 4:
                exerciseIntervals.setRestTimeInSeconds(40);
                break;
        }

        return exerciseIntervals;
    }

    private ExerciseIntervals getIntervalsForStageSecond(int weekNumber) {
        ExerciseIntervals exerciseIntervals = new ExerciseIntervals(3, 0.7);

        // Three-week cycle of 90, 60 and 45 seconds of rest. For example, week 11 gets 90 s, week
        // 12 gets 60 s and week 13 gets 45 s.
        switch (weekNumber) {
            case 5:
            case 8:
            case 11:
            case 14:
                exerciseIntervals.setRestTimeInSeconds(90);
                break;
            case 6:
            case 9:
            case 12:
            case 15:
                exerciseIntervals.setRestTimeInSeconds(60);
                break;
            case 7:
            case 10:
            case 13:
            case 16:
                exerciseIntervals.setRestTimeInSeconds(45);
                break;
        }

        return exerciseIntervals;
    }

    private ExerciseIntervals getIntervalsForStageThird() {
        // Every week after 16 gets these same values, with no upper limit on the week.
        return new ExerciseIntervals(2, 0.6, 60);
    }
}
