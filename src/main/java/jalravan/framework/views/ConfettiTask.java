package jalravan.framework.views;

import android.os.AsyncTask;
import android.os.SystemClock;

/**
 * Animates Confetti in the background of the view.
 *
 */
final class ConfettiTask extends AsyncTask {
	@SuppressWarnings("javadoc")
	final ConfettiView view;
	
	/**
	 * Instantiates the task.
	 * @param view		the View holding the Confetti particles
	 */
	public ConfettiTask (ConfettiView view)	{
		super();
		this.view = view;
	}

	@Override
	protected final Object doInBackground(Object... params)	{
		while (!isCancelled())	{
			// About 25 ticks per second.
			SystemClock.sleep(40);
			//Trigger the loop on the UI thread
			publishProgress();
		}
		return null;
	}
	
	@Override
	protected final void onPreExecute()	{}
	
	@Override
	protected final void onPostExecute(Object result) {}
	
	/**
	 * Runs on the UI thread, so the particles can be moved and the view invalidated here;
	 * particles exist before the task is created.
	 */
	@Override
	protected final void onProgressUpdate(Object... values) {
		//Move each particle and invalidate
		for(Particle v : view.particles)
			v.move();
		view.invalidate();
	}
}
