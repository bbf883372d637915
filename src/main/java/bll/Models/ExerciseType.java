/*
 * Exercise kinds, each carrying an explicit int value. Gson reads and writes a constant as the
 * string form of that value through @SerializedName. findByValue maps an int back to a constant,
 * and getName gives the Polish display name. CalendarDay splits main exercises from the rest by
 * comparing these values, so their numbering carries meaning.
 */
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

    /**
     * Set equal to each constant's position, but it is stored separately, so it stays fixed if
     * constants are reordered.
     */
    private final int value;

    ExerciseType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan over all constants. A key that no constant carries, such as 19 or -1, returns
     * null, so callers must handle a null result.
     */
    public static ExerciseType findByValue(int key) {
        for (ExerciseType v : values()) {
            if (v.value == key) {
                return v;
            }
        }
        return null;
    }

    /**
     * Names match the ExercisesFactory titles, except Running, whose catalogue title also names
     * stretching.
     */
    public String getName(){
        String exerciseName;

        // A new constant without a case here gets an empty name.
        switch (this)
        {
            case Running: exerciseName = "Bieganie"; break;
            case Stretching: exerciseName = "Rozciąganie"; break;
            case Pullups: exerciseName = "Podciąganie"; break;
            case Crunches: exerciseName = "Brzuszki"; break;
            case Situps: exerciseName = "Przysiady"; break;
            case Pushups: exerciseName = "Pompki klasyczne"; break;
            case AustralianPullups: exerciseName = "Podciąganie australisjkie"; break;
            case NeckPullups: exerciseName = "Podciąganie do karku"; break;
            case UnderclingPullups: exerciseName = "Podciąganie podchwytem"; break;
            case SailorPushups: exerciseName = "Pompki marynarskie"; break;
            case RailingPushups: exerciseName = "Pompki na poręczach"; break;
            case NarrowPushups: exerciseName = "Pompki wąsko"; break;
            case JumpsSitups: exerciseName = "Przysiady z wyskokiem"; break;
            case LiftingKneesOnStick: exerciseName = "Unoszenie kolan na drążku"; break;
            case LiftingKneesOnFloor: exerciseName = "Unoszenie kolan na podłodze"; break;
            case LiftingLegsOnStick: exerciseName = "Unoszenie nóg na drążku"; break;
            case LiftingLegsOnFloor: exerciseName = "Unoszenie nóg na podłodze"; break;
            case JumpsOnChest: exerciseName = "Wskoki na skrzynię"; break;
            case Lunges: exerciseName = "Wykroki"; break;
            default: exerciseName = ""; break;
        }

        return exerciseName;
    }
}
