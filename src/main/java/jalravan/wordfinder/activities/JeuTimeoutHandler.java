/*
 * Handles the time-out signal of JeuActivity: a message with what 1 ends the level through
 * onTimeUp and opens DialogActivity with the time-up text, unless the level is already won.
 */
package jalravan.wordfinder.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import jalravan.wordfinder.R;

final class JeuTimeoutHandler extends Handler {
    final JeuActivity activity;

    JeuTimeoutHandler(JeuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1 && !this.activity.levelWon) {
            JeuActivity.onTimeUp(this.activity);
            Intent intentDialog = new Intent(this.activity, DialogActivity.class);
            intentDialog.putExtra("intentContenu", this.activity.getString(R.string.tempsfini));
            // Request code 2 lets JeuActivity recognize this dialog's result.
            this.activity.startActivityForResult(intentDialog, 2);
        }
    }
}
