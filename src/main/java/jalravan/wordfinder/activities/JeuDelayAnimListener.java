/*
 * When the observed animation ends, schedules a JeuDelayTask that, after a pause set by the
 * message color given at construction, fades out the game message and calls onAnimationDone.
 */
package jalravan.wordfinder.activities;

import android.view.animation.Animation;

final class JeuDelayAnimListener implements Animation.AnimationListener {
    final JeuActivity activity;
    private final int color;

    JeuDelayAnimListener(JeuActivity activity, int color) {
        this.activity = activity;
        this.color = color;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Waits 800 ms after a green message (color 1), otherwise 400 ms.
        new JeuDelayTask(this, this.color == 1 ? 800 : 400).execute();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}
