/*
 * Persists the four fitness-test results (pushups, pullups, squats, crunches) in private shared
 * preferences. A zero in any field means there is no complete test. restartFitnessTest writes
 * zeros, and getFitnessTest returns null unless all four stored values are nonzero.
 */
package bll.services;

import android.content.Context;
import android.content.SharedPreferences;

import bll.Models.FitnessTest;

public class FitnessTestService {
    private SharedPreferences _settings;
    private static final String FITNESS_TEST_STORAGE_KEY = "Storage.FitnessTest";
    private static final String PUSHUPS_KEY = "PushupsTest";
    private static final String PULLUPS_KEY = "PullupsTest";
    private static final String SQUATS_KEY = "SquatsTest";
    private static final String CRUNCHES_KEY = "CrunchesTest";

    public FitnessTestService(Context context) {
        _settings = context.getSharedPreferences(FITNESS_TEST_STORAGE_KEY, Context.MODE_PRIVATE);
    }

    public void setFitnessTest(FitnessTest fitnessTest) {
        SharedPreferences.Editor settingsEditor = _settings.edit();
        // A zero result saved here reads back as no test at all.
        settingsEditor.putInt(PUSHUPS_KEY, fitnessTest.getPushups());
        settingsEditor.putInt(PULLUPS_KEY, fitnessTest.getPullups());
        settingsEditor.putInt(SQUATS_KEY, fitnessTest.getSquats());
        settingsEditor.putInt(CRUNCHES_KEY, fitnessTest.getCrunches());
        settingsEditor.apply();
    }

    public void restartFitnessTest() {
        SharedPreferences.Editor settingsEditor = _settings.edit();
        settingsEditor.putInt(PUSHUPS_KEY, 0);
        settingsEditor.putInt(PULLUPS_KEY, 0);
        settingsEditor.putInt(SQUATS_KEY, 0);
        settingsEditor.putInt(CRUNCHES_KEY, 0);
        settingsEditor.apply();
    }

    public FitnessTest getFitnessTest() {
        int pushups = _settings.getInt(PUSHUPS_KEY, 0);
        int pullups = _settings.getInt(PULLUPS_KEY, 0);
        int squats = _settings.getInt(SQUATS_KEY, 0);
        int crunches = _settings.getInt(CRUNCHES_KEY, 0);

        if(pushups != 0 && pullups != 0 && squats != 0 && crunches != 0) {
            // Arguments are passed in the order pushups, crunches, squats, pullups, which differs
            // from the storage order.
            return new FitnessTest(pushups, crunches, squats, pullups);
        }

        // Also returned on a fresh install, because missing keys default to 0. Callers must handle
        // null.
        return null;
    }
}
