/*
 * Frees each MediaPlayer once its sound finishes playing, by releasing it in the completion
 * callback.
 */
package jalravan.wordfinder.activities;

import android.media.MediaPlayer;

final class JeuSoundListener implements MediaPlayer.OnCompletionListener {
    final JeuActivity activity;

    JeuSoundListener(JeuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.release();
    }
}
