/*
 * Wraps a MediaPlayer for one raw sound resource. It replaces the player with a fresh one whenever
 * playback completes or is stopped, so the next playSound starts from the beginning.
 */
package bll.services;

import android.content.Context;
import android.media.MediaPlayer;

public class SoundPlayer {
    private Context _context;
    private int _soundId;
    private MediaPlayer _mediaPlayer;

    public SoundPlayer(Context context, int soundId) {
        _context = context;
        _soundId = soundId;
        this.initMediaPlayer();
    }

    private void initMediaPlayer() {
        _mediaPlayer = MediaPlayer.create(_context, _soundId);
        _mediaPlayer.setOnCompletionListener((p) -> {
            reInitMediaPlayer();
        });
    }

    private void reInitMediaPlayer() {
        // A stopped MediaPlayer cannot start again without prepare, so the old one is released and
        // a new one is created.
        _mediaPlayer.stop();
        _mediaPlayer.release();
        this.initMediaPlayer();
    }

    public void playSound() {
        _mediaPlayer.start();
    }

    /**
     * When nothing is playing, the player is left as it is.
     */
    public void stopSound() {
        if(_mediaPlayer.isPlaying()) {
            reInitMediaPlayer();
        }
    }
}
