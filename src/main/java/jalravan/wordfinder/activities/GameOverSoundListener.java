/*
 * Releases the MediaPlayer as soon as its playback completes, so each finished sound frees its
 * player.
 */
package jalravan.wordfinder.activities;

import android.media.MediaPlayer;

final class GameOverSoundListener implements MediaPlayer.OnCompletionListener {
    final GameOverActivity activity;

    GameOverSoundListener(GameOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.release();
    }
}
