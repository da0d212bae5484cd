package jalravan.framework.tasks;

import android.os.AsyncTask;

/**
 * Waits the given delay off the UI thread, then calls onTick on it.
 */
public abstract class TimedTask extends AsyncTask<Void, Void, Void> {
	private final int delay;

	/**
	 * @param delay		the wait in ms
	 */
	protected TimedTask(final int delay) {
		this.delay = delay;
	}

	protected abstract void onTick();

	@Override
	protected final Void doInBackground(final Void... params) {
		// An interrupt only ends the wait early.
		try { Thread.sleep(delay); } catch (final InterruptedException e) { }
		return null;
	}

	@Override
	protected final void onPostExecute(final Void result) {
		onTick();
	}
}
