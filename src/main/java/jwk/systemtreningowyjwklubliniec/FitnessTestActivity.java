/*
 * Collects fitness test results for pushups, pullups, squats and crunches from four text fields.
 * It saves them only when all four meet fixed minimums. Tapping done parses the fields and builds
 * a FitnessTest, then checks it. A shortfall shows a long toast that lists each unmet minimum. A
 * passing test is stored through FitnessTestService, progress listeners are notified, and the
 * screen closes through onBackPressed.
 */
package jwk.systemtreningowyjwklubliniec;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import bll.Models.FitnessTest;
import bll.helpers.CurrentProgressSingleton;
import bll.services.FitnessTestService;

public class FitnessTestActivity extends AppCompatActivity
{
    /**
     * Minimum repetitions per exercise. A result below any one of these blocks saving.
     */
    private static final int MINIMUM_PUSHUPS = 25;
    private static final int MINIMUM_CRUNCHES = 40;
    private static final int MINIMUM_PULLUPS = 8;
    private static final int MINIMUM_SQUATS = 30;

    private FitnessTestService _fitnessTestService;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fitness_test_activity);
        setTitle("Test sprawności");

        _fitnessTestService = new FitnessTestService(this);

        Button doneButton = findViewById(R.id.doneButton);
        doneButton.setOnClickListener(v -> acceptFitnessTest());
    }

    private void acceptFitnessTest()
    {
        int pushups, pullups, squats, crunches;

        // An empty or non-numeric field throws NumberFormatException, so one bad field aborts the
        // whole submission with a short toast.
        try
        {
            pushups = Integer.parseInt(((EditText) findViewById(R.id.pushupsText)).getText().toString());
            pullups = Integer.parseInt(((EditText) findViewById(R.id.pullupsText)).getText().toString());
            squats = Integer.parseInt(((EditText) findViewById(R.id.squatsText)).getText().toString());
            crunches = Integer.parseInt(((EditText) findViewById(R.id.crunchesText)).getText().toString());
        }
        catch (NumberFormatException e)
        {
            Toast.makeText(this, "Wypełnij poprawnie wszystkie pola.", Toast.LENGTH_SHORT).show();
            return;
        }

        // The constructor takes pushups, crunches, squats, pullups, which is not the order the
        // fields were parsed in.
        FitnessTest test = new FitnessTest(pushups, crunches, squats, pullups);

        String warnString = checkRequiredRepetitions(test);
        // An empty warning string means every minimum was met.
        if (!warnString.isEmpty())
        {
            String warnTitle = "Wykonano zbyt mało powtórzeń! Aby trening był odpowiedni powinieneś wykonać conajmniej:\n";
            Toast.makeText(this, warnTitle + warnString, Toast.LENGTH_LONG).show();
        }
        else
        {
            _fitnessTestService.setFitnessTest(test);
            CurrentProgressSingleton.getInstance().notifyCurrentProgressChanged();
            onBackPressed();
        }
    }

    /**
     * Builds one line per failed minimum, each "- <minimum> <name>" plus a newline, checked in the
     * order pushups, crunches, pullups, squats. For example, 20 pushups and 35 crunches with the
     * rest passing give two lines, naming 25 and 40.
     */
    private String checkRequiredRepetitions(FitnessTest test)
    {
        StringBuilder warnMessageBuilder = new StringBuilder();

        if (test.getPushups() < MINIMUM_PUSHUPS)
        {
            warnMessageBuilder.append("- ").append(MINIMUM_PUSHUPS).append(" pompek").append("\n");
        }

        if (test.getCrunches() < MINIMUM_CRUNCHES)
        {
            warnMessageBuilder.append("- ").append(MINIMUM_CRUNCHES).append(" brzuszków").append("\n");
        }

        if (test.getPullups() < MINIMUM_PULLUPS)
        {
            warnMessageBuilder.append("- ").append(MINIMUM_PULLUPS).append(" podciągnięć").append("\n");
        }

        if (test.getSquats() < MINIMUM_SQUATS)
        {
            warnMessageBuilder.append("- ").append(MINIMUM_SQUATS).append(" przysiadów").append("\n");
        }

        return warnMessageBuilder.toString();
    }
}
