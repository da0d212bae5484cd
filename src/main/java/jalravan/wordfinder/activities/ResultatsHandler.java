/*
 * Enables ResultatsActivity's continue button on any message, whatever its code, once
 * ResultatsDelayThread's delay has passed.
 */
package jalravan.wordfinder.activities;

import android.os.Handler;
import android.os.Message;

final class ResultatsHandler extends Handler {
    final ResultatsActivity activity;

    ResultatsHandler(ResultatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.activity.continueButton.setEnabled(true);
    }
}
