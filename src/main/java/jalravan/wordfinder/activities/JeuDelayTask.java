package jalravan.wordfinder.activities;

import jalravan.framework.tasks.TimedTask;

final class JeuDelayTask extends TimedTask {
    final JeuDelayAnimListener listener;

    JeuDelayTask(JeuDelayAnimListener listener, int delay) {
        super(delay);
        this.listener = listener;
    }

    @Override
    protected final void onTick() {
        // Skipped once the message has faded, so the fade and onAnimationDone do not run again.
        if (!this.listener.activity.messageFaded) {
            this.listener.activity.messageView.startAnimation(this.listener.activity.fadeAnimation);
            JeuActivity.onAnimationDone(this.listener.activity);
        }
    }
}
