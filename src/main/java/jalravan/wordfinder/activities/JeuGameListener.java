package jalravan.wordfinder.activities;

import jalravan.wordfinder.custom.Tile;
import jalravan.wordfinder.game.GameListener;

/**
 * Forwards game events: a reset re-checks the current word, and a selected tile goes to
 * selectTile.
 */
final class JeuGameListener implements GameListener {
    final JeuActivity activity;

    JeuGameListener(JeuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReset() {
        this.activity.checkWord();
    }

    @Override
    public final void onTileSelected(Tile tile) {
        this.activity.selectTile(tile);
    }
}
