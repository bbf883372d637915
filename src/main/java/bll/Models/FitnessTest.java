/*
 * Fitness test result holding four counts (pushups, crunches, squats, pullups). The counts are
 * fixed in the constructor and have no setters.
 */
package bll.Models;

public class FitnessTest {
    private int _pushups;
    private int _crunches;
    private int _squats;
    private int _pullups;

    public FitnessTest(int pushups, int crunches, int squats, int pullups) {
        _pushups = pushups;
        _crunches = crunches;
        _squats = squats;
        _pullups = pullups;
    }

    public int getPushups() {
        return _pushups;
    }

    public int getCrunches() {
        return _crunches;
    }

    public int getSquats() {
        return _squats;
    }

    public int getPullups() {
        return _pullups;
    }
}
