/*
 * Fallback timer for the results screen: sleeps 2000 ms off the UI thread, then sends message 0 to
 * the handler. An interrupted sleep sends nothing.
 */
package jalravan.wordfinder.activities;

import android.os.Handler;

final class ResultatsDelayThread extends Thread {
    final ResultatsActivity activity;
    private final Handler handler;

    ResultatsDelayThread(ResultatsActivity activity, Handler handler) {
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
