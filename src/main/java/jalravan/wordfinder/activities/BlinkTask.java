/*
 * Runs a background loop that flips a flag every 500 ms and publishes progress, so the UI thread
 * sets each given view to INVISIBLE or VISIBLE in turn. Cancelling the task ends the loop.
 */
package jalravan.wordfinder.activities;

import android.os.AsyncTask;
import android.view.View;

// Toggles the visibility of the given views every half second until cancelled
final class BlinkTask extends AsyncTask {
    private boolean blinkOn;
    private View[] views;

    public BlinkTask(View[] views) {
        this.views = views;
    }

    private Void blink() {
        while (!isCancelled()) {
            try {
                // An interrupt, as from cancel(true), cuts the sleep short, and the loop condition
                // then sees the cancellation.
                Thread.sleep(500);
            } catch (InterruptedException e) {}
            this.blinkOn = !this.blinkOn;
            publishProgress();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return blink();
    }

    @Override
    protected final void onProgressUpdate(Object... values) {
        // Null entries are skipped.
        for (View view : this.views) {
            if (view != null) {
                view.setVisibility(this.blinkOn ? View.INVISIBLE : View.VISIBLE);
            }
        }
    }
}
