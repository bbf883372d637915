/*
 * Base activity that closes a training day. onCreate creates a CurrentProgressService, and the
 * other methods rely on it being set first. finishTrainingDay asks the service whether the week is
 * over. If it is not, progress advances at once. If it is, a yes/no dialog decides whether
 * progress advances or the week repeats. Every path ends in finishActivity, which notifies
 * progress listeners through CurrentProgressSingleton, sets an OK result and closes the screen.
 */
package jwk.systemtreningowyjwklubliniec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import bll.helpers.CurrentProgressSingleton;
import bll.services.CurrentProgressService;
import bll.services.MessageDialogAware;
import bll.services.MessageDialogService;

public class BaseTrainingActivity extends AppCompatActivity implements MessageDialogAware
{
    protected CurrentProgressService _currentProgressService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        _currentProgressService = new CurrentProgressService(this);
    }

    protected void finishTrainingDay()
    {
        checkEndOfWeek();
    }

    protected void setActivityResult()
    {
        Intent intent = new Intent();

        // A non-null parent means this activity is embedded, so the result is set on the parent
        // instead.
        if (getParent() == null)
        {
            setResult(Activity.RESULT_OK, intent);
        }
        else
        {
            getParent().setResult(Activity.RESULT_OK, intent);
        }
    }

    private void checkEndOfWeek()
    {
        boolean isEndOfWeek = _currentProgressService.checkEndOfWeek();
        if (isEndOfWeek)
        {
            // This branch does not finish the activity. That happens later in positiveSelected or
            // negativeSelected, once the user answers the dialog.
            MessageDialogService.show(this,
                    this,
                    "Uwaga! Ukończono plan tygodniowy.",
                    "Czy udało Ci się dokładnie wykonać plan treningowy z ostatniego tygodnia?",
                    "Tak, idę dalej!",
                    "Nie, chcę powtórzyć.");
        }
        else
        {
            _currentProgressService.incrementCurrentProgress();
            finishActivity();
        }
    }

    @Override
    public void positiveSelected()
    {
        _currentProgressService.incrementCurrentProgress();
        finishActivity();
    }

    @Override
    public void negativeSelected()
    {
        _currentProgressService.repeatWeek();
        finishActivity();
    }

    private void finishActivity()
    {
        // Listeners are notified before the result is set and the activity finishes.
        CurrentProgressSingleton.getInstance().notifyCurrentProgressChanged();
        setActivityResult();
        this.finish();
    }
}
