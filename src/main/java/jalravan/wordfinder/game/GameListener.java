package jalravan.wordfinder.game;

import jalravan.wordfinder.custom.Tile;

/**
 * Callbacks for a word found, with its target tile, and for a reset.
 */
public interface GameListener {
	void onWordFound(Tile targetTile);

	void onReset();
}
