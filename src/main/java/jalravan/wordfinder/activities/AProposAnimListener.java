/*
 * Drives the text cycle of AProposActivity: when the observed animation starts, the view gets the
 * activity's next text, and when it ends, an AProposDelayTask is launched that later starts the
 * fade-out.
 */
package jalravan.wordfinder.activities;

import android.view.animation.Animation;
import android.widget.TextView;

final class AProposAnimListener implements Animation.AnimationListener {
    final AProposActivity activity;
    private final TextView textView;

    AProposAnimListener(AProposActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Passes this listener, so the task can reach the activity's shared state.
        new AProposDelayTask(this, textView).execute();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {
        // Shows texts[currentPage] and then advances it. AProposDelayTask keeps the index below
        // texts.length.
        this.textView.setText(this.activity.texts[this.activity.currentPage++]);
    }
}
