/*
 * Base for strength-training screens that holds the workout state its subclasses fill in. It sends
 * the one done button either to finishing the current exercise or to skipping the rest, depending
 * on the training state.
 */
package jwk.systemtreningowyjwklubliniec;

import bll.Models.Exercise;
import bll.Models.SuperserieType;
import bll.Models.TrainingState;

import java.util.ArrayList;

public abstract class BaseStrengthTrainingActivity extends BaseTrainingActivity
{
    protected TrainingState _trainingState;

    protected boolean _isSuperserieTextVisible;
    protected String _buttonText;
    protected int _restOrReps;
    protected int _currentExerciseNumber;
    protected ArrayList<Exercise> _exercises;
    protected int _currentSerieNumber;
    protected SuperserieType _superserieType;

    protected abstract void done();
    protected abstract void skipRest();

    public void doneTapped()
    {
        // Every state other than ExerciseInProgress is handled as a rest, so the same tap skips
        // it.
        if (_trainingState == TrainingState.ExerciseInProgress)
        {
            done();
        }
        else
        {
            skipRest();
        }
    }
}
