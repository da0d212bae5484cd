package jalravan.wordfinder.game;

import jalravan.wordfinder.custom.Tile;

/**
 * Callbacks for a tile added to the selection, and for a reset that ends it.
 */
public interface GameListener {
	void onTileSelected(Tile tile);

	void onReset();
}
