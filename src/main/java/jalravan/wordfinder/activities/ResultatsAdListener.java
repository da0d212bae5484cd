/*
 * Enables ResultatsActivity's continue button on each ad event, from a received or failed ad to
 * the ad screen opening, closing or leaving the app, so any reported ad outcome ends the wait.
 */
package jalravan.wordfinder.activities;

import com.google.ads.AdListener;

final class ResultatsAdListener implements AdListener {
    final ResultatsActivity activity;

    ResultatsAdListener(ResultatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveAd() {
        this.activity.continueButton.setEnabled(true);
    }

    @Override
    public final void onFailedToReceiveAd() {
        this.activity.continueButton.setEnabled(true);
    }

    @Override
    public final void onPresentScreen() {
        this.activity.continueButton.setEnabled(true);
    }

    @Override
    public final void onDismissScreen() {
        this.activity.continueButton.setEnabled(true);
    }

    @Override
    public final void onLeaveApplication() {
        this.activity.continueButton.setEnabled(true);
    }
}
