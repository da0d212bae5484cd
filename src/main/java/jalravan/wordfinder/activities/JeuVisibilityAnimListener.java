/*
 * Applies a final visibility to a text view once the observed animation ends, so a fade can leave
 * the view shown or hidden. The choice is fixed at construction.
 */
package jalravan.wordfinder.activities;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

final class JeuVisibilityAnimListener implements Animation.AnimationListener {
    final JeuActivity activity;
    private final TextView textView;
    /**
     * True gives VISIBLE at the end, false gives INVISIBLE.
     */
    private final boolean visible;

    JeuVisibilityAnimListener(JeuActivity activity, TextView textView, boolean visible) {
        this.activity = activity;
        this.textView = textView;
        this.visible = visible;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE, so a hidden view keeps its layout space.
        this.textView.setVisibility(this.visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}
