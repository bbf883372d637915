package bll.Models;

import com.google.gson.annotations.SerializedName;

public enum ExerciseType {
    @SerializedName("0")
    Running(0),

    @SerializedName("1")
    Stretching(1),

    @SerializedName("2")
    Pullups(2),

    @SerializedName("3")
    Crunches(3),

    @SerializedName("4")
    Situps(4),

    /**
     * CalendarDay.getMainExercises treats values up to 5 as main, so a new main type needs a value
     * in that range.
     */
    @SerializedName("5")
    Pushups(5),

    @SerializedName("6")
    AustralianPullups(6),

    @SerializedName("7")
    NeckPullups(7),

    @SerializedName("8")
    UnderclingPullups(8),

    @SerializedName("9")
    SailorPushups(9),

    @SerializedName("10")
    RailingPushups(10),

    @SerializedName("11")
    NarrowPushups(11),

    @SerializedName("12")
    JumpsSitups(12),

    @SerializedName("13")
    LiftingKneesOnStick(13),

    @SerializedName("14")
    LiftingKneesOnFloor(14),

    @SerializedName("15")
    LiftingLegsOnStick(15),

    @SerializedName("16")
    LiftingLegsOnFloor(16),

    @SerializedName("17")
    JumpsOnChest(17),

    @SerializedName("18")
    Lunges(18);

    private final int value;

    ExerciseType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Looks up by numeric value, not by name. Returns null when no constant has that value.
     */
    public static ExerciseType findByValue(int key) {
        for (ExerciseType v : values()) {
            if (v.value == key) {
                return v;
            }
        }
        return null;
    }

    public String getName(){
        String exerciseName;

        // Switches on value rather than the constant. A new constant without a case here gets an
        // empty name.
        switch (value)
        {
            case 0: exerciseName = "Bieganie"; break;
            case 1: exerciseName = "Rozciąganie"; break;
            case 2: exerciseName = "Podciąganie"; break;
            case 3: exerciseName = "Brzuszki"; break;
            case 4: exerciseName = "Przysiady"; break;
            case 5: exerciseName = "Pompki klasyczne"; break;
            case 6: exerciseName = "Podciąganie australisjkie"; break;
            case 7: exerciseName = "Podciąganie do karku"; break;
            case 8: exerciseName = "Podciąganie podchwytem"; break;
            case 9: exerciseName = "Pompki marynarskie"; break;
            case 10: exerciseName = "Pompki na poręczach"; break;
            case 11: exerciseName = "Pompki wąsko"; break;
            case 12: exerciseName = "Przysiady z wyskokiem"; break;
            case 13: exerciseName = "Unoszenie kolan na drążku"; break;
            case 14: exerciseName = "Unoszenie kolan na podłodze"; break;
            case 15: exerciseName = "Unoszenie nóg na drążku"; break;
            case 16: exerciseName = "Unoszenie nóg na podłodze"; break;
            case 17: exerciseName = "Wskoki na skrzynię"; break;
            case 18: exerciseName = "Wykroki"; break;
            default: exerciseName = ""; break;
        }

        return exerciseName;
    }
}
