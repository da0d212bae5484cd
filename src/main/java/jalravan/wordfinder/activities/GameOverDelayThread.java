/*
 * Waits 2000 ms off the UI thread, then sends message 0 to the given handler; if the sleep is
 * interrupted, no message is sent.
 */
package jalravan.wordfinder.activities;

import android.os.Handler;

final class GameOverDelayThread extends Thread {
    final GameOverActivity activity;
    private final Handler handler;

    GameOverDelayThread(GameOverActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            sleep(2000);
            this.handler.sendEmptyMessage(0);
        } catch (InterruptedException e) {}
    }
}
