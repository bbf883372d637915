/*
 * Counts a workout interval down once per second on the Android main thread. Each tick calls the
 * tick action, plays a countdown sound near the end, and calls the elapsed action when the count
 * reaches zero. registerActions must be called before startTimer, because the tick lambda calls
 * both actions without null checks.
 */
package bll.helpers;

import android.content.Context;

import bll.services.SoundPlayer;

import java.util.concurrent.TimeUnit;

import jwk.systemtreningowyjwklubliniec.R;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TimerController {

    private Action1<? super Long> _tickAction;
    private Action1<? super Long> _timeElapsedAction;
    /**
     * Seconds left; the tick lambda decrements it once per emission.
     */
    private int _duration;
    private Subscription _timerSubscription;
    private SoundPlayer _soundPlayer;

    public TimerController(Context context) {
        _soundPlayer = new SoundPlayer(context, R.raw.countdown_5_sec);
    }

    public void registerActions(Action1<? super Long> onTickAction, Action1<? super Long> onTimeElapsedAction) {
        _tickAction = onTickAction;
        _timeElapsedAction = onTimeElapsedAction;
    }

    public void startTimer(int duration) {
        _duration = duration;
        // interval emits 0, 1, 2, ... starting one second after subscription, and observeOn
        // delivers each value on the main thread.
        _timerSubscription = Observable.interval(1, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((t) -> {
                                            _tickAction.call(t);
                                            _duration--;

                                            // Checked after the decrement. With duration 10,
                                            // playSound is first called on the fourth tick
                                            // (duration 6) and again on each later tick.
                                            if(_duration <= 6){
                                                _soundPlayer.playSound();
                                            }

                                            // With duration 10 this fires on the tenth tick, t =
                                            // 9. A duration of 1 or less fires on the first tick.
                                            if(_duration <= 0) {
                                                _timeElapsedAction.call(t);
                                                stopTimer();
                                            }
                                        });
    }

    /**
     * Before any startTimer there is no subscription to end, so only the sound is stopped.
     */
    public void stopTimer() {
        if (_timerSubscription != null) {
            _timerSubscription.unsubscribe();
        }
        _soundPlayer.stopSound();
    }
}
