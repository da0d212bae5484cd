package jalravan.wordfinder.activities;

import android.view.animation.Animation;

final class JeuDelayAnimListener implements Animation.AnimationListener {
    final JeuActivity activity;
    private final int speed;

    JeuDelayAnimListener(JeuActivity activity, int speed) {
        this.activity = activity;
        this.speed = speed;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Waits 800 ms when speed is 1, otherwise 400 ms.
        new JeuDelayTask(this, this.speed == 1 ? 800 : 400).execute();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}
