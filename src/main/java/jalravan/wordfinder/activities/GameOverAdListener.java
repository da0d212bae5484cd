/*
 * Enables GameOverActivity's end button on every ad event, whether an ad arrives, fails to load,
 * opens, closes or sends the user out of the app, so no ad outcome leaves the button disabled.
 */
package jalravan.wordfinder.activities;

import com.google.ads.AdListener;

final class GameOverAdListener implements AdListener {
    final GameOverActivity activity;

    GameOverAdListener(GameOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveAd() {
        this.activity.endButton.setEnabled(true);
    }

    @Override
    public final void onFailedToReceiveAd() {
        this.activity.endButton.setEnabled(true);
    }

    @Override
    public final void onPresentScreen() {
        this.activity.endButton.setEnabled(true);
    }

    @Override
    public final void onDismissScreen() {
        this.activity.endButton.setEnabled(true);
    }

    @Override
    public final void onLeaveApplication() {
        this.activity.endButton.setEnabled(true);
    }
}
