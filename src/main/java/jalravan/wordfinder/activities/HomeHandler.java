/*
 * Shows and hides the dictionary loading dialog for HomeActivity from messages: what 0 opens an
 * indeterminate ProgressDialog and stores it in the activity, and what 1 dismisses it and notifies
 * GameState.database through onLoaded. Other codes are ignored.
 */
package jalravan.wordfinder.activities;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import jalravan.wordfinder.R;
import jalravan.wordfinder.game.GameState;

final class HomeHandler extends Handler {
    final HomeActivity activity;

    HomeHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.activity.progressDialog =
                        ProgressDialog.show(this.activity, this.activity.getString(R.string.mercidepatienter),
                                this.activity.getString(R.string.chargementdico), true);
                break;
            case 1:
                // Needs a prior message 0, which stored the dialog being dismissed here.
                this.activity.progressDialog.dismiss();
                GameState.database.onLoaded();
                break;
            default:
                break;
        }
    }
}
