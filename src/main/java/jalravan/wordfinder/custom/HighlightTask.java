/*
 * Tints a tile with a given background for a delay, then restores it: blue if the tile is
 * highlighted by then, else the plain background. The background thread only sleeps.
 */
package jalravan.wordfinder.custom;

import android.os.AsyncTask;

import jalravan.wordfinder.R;

final class HighlightTask extends AsyncTask {

	private Tile tile;
	private int delay;
	private int colorResource;
	
	public HighlightTask(final Tile tile, final int delay, final int colorResource) {
		this.tile = tile;
		this.delay = delay;
		this.colorResource = colorResource;
	}
	
	private final Void pause() {
		try { Thread.sleep(delay); } catch (final InterruptedException e) { }
		return null;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return pause();
	}
	
	/**
	 * Reads highlighted when the delay ends, so a selection made during the flash keeps its blue.
	 */
	protected final void onPostExecute(final Object args) {
		tile.setBackgroundResource(tile.highlighted ? R.drawable.jeton_background_bleu : R.drawable.jeton);
	};
	
	protected final void onPreExecute() {
		tile.setBackgroundResource(colorResource);
		tile.invalidate();
	}

}
