/*
 * Blinks the next unfilled dot of a LevelIndicator, then marks it filled; each progress update
 * flips blinkOn on the UI thread and redraws it.
 */
package jalravan.wordfinder.custom;

import android.os.AsyncTask;

final class BlinkTask extends AsyncTask {

	private LevelIndicator indicator;
	
	public BlinkTask(final LevelIndicator indicator) {
		this.indicator = indicator;
		this.indicator.blinkOn = false;
	}

	private final Void blink() {
		indicator.animating = true;
		
		// Five 350 ms flips from false end with blinkOn true; the last publish, after filled++,
		// flips it back to false.
		for (int i = 0; i < 5; i++) {
			try { Thread.sleep(350); } catch (final InterruptedException e) { }
			publishProgress();
		}
		         
		indicator.animating = false;
		indicator.filled++;

		publishProgress();
		return null;
	}
			
	@Override
	protected final Object doInBackground(final Object... params) {
		return blink();
	}
			
	protected final void onProgressUpdate(final Object... args) {
		indicator.blinkOn = !indicator.blinkOn;			
		indicator.invalidate();
	}

}
