/*
 * Holds the app's fixed catalogue of exercises, built once when the class loads and handed out by
 * getExercises. Each entry pairs a Polish title, an ExerciseType and a list of drawable resource
 * ids. The list and each image list are filled by instance initializer blocks inside anonymous
 * ArrayList subclasses. No entry sets intervals, so every Exercise here starts with null
 * intervals.
 */
package bll;

import bll.Models.Exercise;
import bll.Models.ExerciseType;

import java.util.ArrayList;

import jwk.systemtreningowyjwklubliniec.R;

/**
 * The anonymous ArrayList subclasses below are Serializable but declare no serialVersionUID, which
 * would otherwise raise a compiler warning for each of them.
 */
@SuppressWarnings("serial")
public class ExercisesFactory {
    /**
     * One shared list for the whole process, with 18 entries in this order. The order is not
     * ExerciseType order: index 1 is Crunches (value 3), so a list index cannot stand in for a
     * type value. No entry has type Stretching.
     */
    private final static ArrayList<Exercise> _exercises = new ArrayList<Exercise>() {{
        // The only entry with a single image, and the only title that differs from its type's
        // getName ("Bieganie"), because it names stretching as well.
        add(new Exercise("Bieganie + Stretching",
                ExerciseType.Running,
                new ArrayList<Integer>() {{
                    add(R.drawable.bieganie);
                }}
        ));

        // From here on, every entry has exactly two images, added in a-then-b order.
        add(new Exercise("Brzuszki",
                ExerciseType.Crunches,
                new ArrayList<Integer>() {{
                    add(R.drawable.brzuszki_a);
                    add(R.drawable.brzuszki_b);
                }}
        ));

        add(new Exercise("Podciąganie",
                ExerciseType.Pullups,
                new ArrayList<Integer>() {{
                    add(R.drawable.podciaganie_a);
                    add(R.drawable.podciaganie_b);
                }}
        ));

        add(new Exercise("Podciąganie australisjkie",
                ExerciseType.AustralianPullups,
                new ArrayList<Integer>() {{
                    add(R.drawable.podciaganie_australijskie_a);
                    add(R.drawable.podciaganie_australijskie_b);
                }}
        ));

        add(new Exercise("Podciąganie do karku",
                ExerciseType.NeckPullups,
                new ArrayList<Integer>() {{
                    add(R.drawable.podciaganie_do_karku_a);
                    add(R.drawable.podciaganie_do_karku_b);
                }}
        ));

        add(new Exercise("Podciąganie podchwytem",
                ExerciseType.UnderclingPullups,
                new ArrayList<Integer>() {{
                    add(R.drawable.podciaganie_podchwytem_a);
                    add(R.drawable.podciaganie_podchwytem_b);
                }}
        ));

        add(new Exercise("Pompki marynarskie",
                ExerciseType.SailorPushups,
                new ArrayList<Integer>() {{
                    add(R.drawable.pompki_marynarskie_a);
                    add(R.drawable.pompki_marynarskie_b);
                }}
        ));

        add(new Exercise("Pompki klasyczne",
                ExerciseType.Pushups,
                new ArrayList<Integer>() {{
                    add(R.drawable.pompki_klasyczne_a);
                    add(R.drawable.pompki_klasyczne_b);
                }}
        ));

        add(new Exercise("Pompki na poręczach",
                ExerciseType.RailingPushups,
                new ArrayList<Integer>() {{
                    add(R.drawable.pompki_na_poreczach_a);
                    add(R.drawable.pompki_na_poreczach_b);
                }}
        ));

        add(new Exercise("Pompki wąsko",
                ExerciseType.NarrowPushups,
                new ArrayList<Integer>() {{
                    add(R.drawable.pompki_wasko_a);
                    add(R.drawable.pompki_wasko_b);
                }}
        ));

        add(new Exercise("Przysiady",
                ExerciseType.Situps,
                new ArrayList<Integer>() {{
                    add(R.drawable.przysiady_a);
                    add(R.drawable.przysiady_b);
                }}
        ));

        add(new Exercise("Przysiady z wyskokiem",
                ExerciseType.JumpsSitups,
                new ArrayList<Integer>() {{
                    add(R.drawable.przysiady_z_wyskokiem_a);
                    add(R.drawable.przysiady_z_wyskokiem_b);
                }}
        ));

        add(new Exercise("Unoszenie kolan na drążku",
                ExerciseType.LiftingKneesOnStick,
                new ArrayList<Integer>() {{
                    add(R.drawable.unoszenie_kolan_na_drazku_a);
                    add(R.drawable.unoszenie_kolan_na_drazku_b);
                }}
        ));

        add(new Exercise("Unoszenie kolan na podłodze",
                ExerciseType.LiftingKneesOnFloor,
                new ArrayList<Integer>() {{
                    add(R.drawable.unoszenie_kolan_a);
                    add(R.drawable.unoszenie_kolan_b);
                }}
        ));

        add(new Exercise("Unoszenie nóg na drążku",
                ExerciseType.LiftingLegsOnStick,
                new ArrayList<Integer>() {{
                    add(R.drawable.unoszenie_nog_na_drazku_a);
                    add(R.drawable.unoszenie_nog_na_drazku_b);
                }}
        ));

        add(new Exercise("Unoszenie nóg na podłodze",
                ExerciseType.LiftingLegsOnFloor,
                new ArrayList<Integer>() {{
                    add(R.drawable.unoszenie_nog_a);
                    add(R.drawable.unoszenie_nog_b);
                }}
        ));

        add(new Exercise("Wskoki na skrzynię",
                ExerciseType.JumpsOnChest,
                new ArrayList<Integer>() {{
                    add(R.drawable.wskoki_na_skrzynie_a);
                    add(R.drawable.wskoki_na_skrzynie_b);
                }}
        ));

        add(new Exercise("Wykroki",
                ExerciseType.Lunges,
                new ArrayList<Integer>() {{
                    add(R.drawable.wykroki_a);
                    add(R.drawable.wykroki_b);
                }}
        ));
    }};

    /**
     * Returns the static list itself, not a copy. Adding, removing or reordering entries, or
     * calling setIntervals on an element, changes what every later caller sees.
     */
    public static ArrayList<Exercise> getExercises() {
        return _exercises;
    }
}
