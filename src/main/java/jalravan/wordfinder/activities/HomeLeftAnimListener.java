package jalravan.wordfinder.activities;

import android.view.animation.Animation;

/**
 * When the left swing of a cycle ends, moves to the next stage and swings right again; the right
 * swing's HomeAnimListener decides whether another cycle follows.
 */
final class HomeLeftAnimListener implements Animation.AnimationListener {
    final HomeActivity activity;

    HomeLeftAnimListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.activity.counter++;
        this.activity.startRightRotation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}
