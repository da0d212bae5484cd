package jalravan.wordfinder.activities;

import android.view.animation.Animation;

final class HomeAnimListener implements Animation.AnimationListener {
    final HomeActivity activity;

    HomeAnimListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // While counter is below 3, the next cycle is started. From 3 on, the intro ends with the
        // last left swing.
        if (this.activity.counter < 3) {
            HomeActivity.startRotationCycle(this.activity);
        } else {
            HomeActivity.startLeftRotation(this.activity);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}
