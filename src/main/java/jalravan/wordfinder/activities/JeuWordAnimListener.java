/*
 * Marks the selected tiles during the animation of a found word: at start each tile in
 * selectedTiles gets the jeton_background_vert background, and at end nouveauMot(null) runs before
 * the tiles get jeton_background back.
 */
package jalravan.wordfinder.activities;

import android.view.animation.Animation;

import jalravan.wordfinder.R;
import jalravan.wordfinder.custom.Tile;

import java.util.Iterator;

final class JeuWordAnimListener implements Animation.AnimationListener {
    final JeuActivity activity;

    JeuWordAnimListener(JeuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Runs first, so the tiles reset below are those in selectedTiles after nouveauMot
        // returns.
        this.activity.nouveauMot(null);
        Iterator it = this.activity.selectedTiles.iterator();
        while (it.hasNext()) {
            ((Tile) it.next()).setBackgroundResource(R.drawable.jeton_background);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {
        Iterator it = this.activity.selectedTiles.iterator();
        while (it.hasNext()) {
            ((Tile) it.next()).setBackgroundResource(R.drawable.jeton_background_vert);
        }
    }
}
