/*
 * Links one animation to the next: when the animation this listener observes ends, fadeInAnimation
 * restarts on the same text view. The activity reference is only used to reach that shared
 * animation object, and start and repeat events are ignored.
 */
package jalravan.wordfinder.activities;

import android.view.animation.Animation;
import android.widget.TextView;

/**
 * Starts fadeInAnimation each time the observed animation ends.
 */
final class AProposEndAnimListener implements Animation.AnimationListener {
    final AProposActivity activity;
    private final TextView textView;

    AProposEndAnimListener(AProposActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.textView.startAnimation(this.activity.fadeInAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}
