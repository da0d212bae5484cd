/*
 * Pauses 3000 ms between texts, then starts the activity's fadeOutAnimation on the text view,
 * unless every entry of texts has already been shown, which ends the cycle.
 */
package jalravan.wordfinder.activities;

import android.widget.TextView;

import jalravan.framework.tasks.TimedTask;

final class AProposDelayTask extends TimedTask {
    final AProposAnimListener animListener;
    private final TextView textView;

    AProposDelayTask(AProposAnimListener animListener, TextView textView) {
        super(3000);
        this.animListener = animListener;
        this.textView = textView;
    }

    @Override
    protected final void onTick() {
        if (this.animListener.activity.currentPage < this.animListener.activity.texts.length) {
            this.textView.startAnimation(this.animListener.activity.fadeOutAnimation);
        }
    }
}
