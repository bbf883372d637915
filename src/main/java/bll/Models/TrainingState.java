/*
 * Two training phases, each carrying a fixed Polish label that getValue returns.
 */
package bll.Models;

public enum TrainingState {
    Rest("Pomiń przerwę"),
    ExerciseInProgress("Zrobione");

    private final String value;

    TrainingState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
