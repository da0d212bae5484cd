/*
 * Counts down on a background thread before the presentation's action button can be used.
 * doInBackground publishes 3, 2, 1, 0 one second apart. onProgressUpdate runs on the UI thread: it
 * shows the number in the button label and, at 0, restores the plain label, enables the button and
 * sets canExit.
 */
package jalravan.framework.presentation;

import android.os.AsyncTask;

import jalravan.framework.StringIds;

/**
 * Displays a countdown to enable the button.
 */
final class CountdownTask extends AsyncTask<Void, Integer, Void> {
    final PresentationActivity activity;

    CountdownTask(PresentationActivity activity) {
        this.activity = activity;
    }

    private Void countdown() {
        for (int i = 3; i >= 0; --i) {
            publishProgress(i);
            try
            {
                Thread.sleep(1000L);
            }
            catch (InterruptedException ex)
            {
                // An interrupt only cuts that one wait short; the loop goes on to the next number.
                ex.printStackTrace();
            }
        }

        return null;
    }

    @Override
    protected final Void doInBackground(Void... args) {
        return countdown();
    }

    @Override
    protected final void onProgressUpdate(Integer... param) {
        super.onProgressUpdate(param);
        if (param[0] != 0) {
            activity.actionButton.setText(activity.getString(StringIds.actionButtonLabel) + " (" + param[0] + ")");
            activity.actionButton.invalidate();
        } else {
            activity.actionButton.setText(activity.getString(StringIds.actionButtonLabel));
            activity.actionButton.setEnabled(true);
            activity.canExit = true;
        }
    }
}
