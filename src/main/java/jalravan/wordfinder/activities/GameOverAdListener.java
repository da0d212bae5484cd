package jalravan.wordfinder.activities;

import com.google.ads.c_2;

/**
 * Each of the five ad callbacks enables the button, so whichever arrives first unlocks it.
 */
final class GameOverAdListener implements c_2 {
    final GameOverActivity activity;

    GameOverAdListener(GameOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        this.activity.endButton.setEnabled(true);
    }

    @Override
    public final void b() {
        this.activity.endButton.setEnabled(true);
    }

    @Override
    public final void c() {
        this.activity.endButton.setEnabled(true);
    }

    @Override
    public final void d() {
        this.activity.endButton.setEnabled(true);
    }

    @Override
    public final void e() {
        this.activity.endButton.setEnabled(true);
    }
}
