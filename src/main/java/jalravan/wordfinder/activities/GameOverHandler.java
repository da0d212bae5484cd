/*
 * Enables GameOverActivity's end button for any message, ignoring its what code, on the thread of
 * the handler's looper.
 */
package jalravan.wordfinder.activities;

import android.os.Handler;
import android.os.Message;

final class GameOverHandler extends Handler {
    final GameOverActivity activity;

    GameOverHandler(GameOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.activity.endButton.setEnabled(true);
    }
}
