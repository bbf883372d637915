/*
 * Stopwatch screen that shows elapsed time as HH:MM:SS. startClick sets the start time, or moves
 * it back by the elapsed time when resuming after a stop. It then posts a Runnable that recomputes
 * the elapsed time from the wall clock and reposts itself every 100 ms. stopClick cancels that
 * loop and marks the clock as stopped, and resetClick clears the flag and the display. Start and
 * reset are shown while idle, and only stop is shown while running.
 */
package jwk.systemtreningowyjwklubliniec.running;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import jwk.systemtreningowyjwklubliniec.R;

public class RunningTimerActivity extends AppCompatActivity {

    /**
     * The tick interval in milliseconds only sets how often the display refreshes. Time is always
     * measured from startTime, so ticks do not add drift.
     */
    private final int REFRESH_RATE = 100;
    private long elapsedTime;
    private long startTime;
    private Handler mHandler = new Handler();
    private boolean stopped = false;

    private Runnable startTimer = new Runnable() {
        public void run() {
            elapsedTime = System.currentTimeMillis() - startTime;
            updateTimer(elapsedTime);
            mHandler.postDelayed(this, REFRESH_RATE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.running_timer_activity);
        setTitle("Czasomierz");

        TextView time = findViewById(R.id.timeText);
        time.setText("00:00:00");
        hideStopButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tick loop would otherwise keep reposting itself after the screen is gone.
        mHandler.removeCallbacks(startTimer);
    }

    public void resetClick(View view) {
        // elapsedTime is left as it is, but because stopped is false the next start ignores it and
        // counts from zero.
        stopped = false;
        TextView timeText = findViewById(R.id.timeText);
        timeText.setText("00:00:00");
    }

    public void startClick(View view) {
        showStopButton();
        // When resuming, the start is shifted back by the time already counted. For example,
        // stopped at 5000 ms and restarted at clock 20000 gives startTime 15000, so the next tick
        // shows 00:00:05.
        if (stopped) {
            startTime = System.currentTimeMillis() - elapsedTime;
        } else {
            startTime = System.currentTimeMillis();
        }
        // Removing the callback first ensures only one tick loop runs even if start is pressed
        // twice.
        mHandler.removeCallbacks(startTimer);
        mHandler.postDelayed(startTimer, 0);
    }

    public void stopClick(View view) {
        hideStopButton();
        mHandler.removeCallbacks(startTimer);
        stopped = true;
    }

    private void showStopButton() {
        findViewById(R.id.startButton).setVisibility(View.GONE);
        findViewById(R.id.resetButton).setVisibility(View.GONE);
        findViewById(R.id.stopButton).setVisibility(View.VISIBLE);
    }

    private void hideStopButton() {
        findViewById(R.id.startButton).setVisibility(View.VISIBLE);
        findViewById(R.id.resetButton).setVisibility(View.VISIBLE);
        findViewById(R.id.stopButton).setVisibility(View.GONE);
    }

    private void updateTimer(long time) {
        // Minutes and seconds subtract the whole larger units. For example, 3725000 ms gives 1 h,
        // 62-60=2 min and 3725-3720=5 s, which shows as "01:02:05". Hours above 99 simply print
        // more digits.
        String hms = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(time),
                TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)),
                TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));
        TextView timer = findViewById(R.id.timeText);
        timer.setText(hms);
    }
}
