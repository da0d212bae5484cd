/*
 * Background countdown that keeps an advertisement's close control disabled until it reaches zero.
 */
package jalravan.framework.advertisement;

import android.os.AsyncTask;

import jalravan.framework.StringIds;

final class CountdownTask extends
		AsyncTask<Void, Integer, Void> {
	
	final JalravanAdvertisementActivity activity;
	
	CountdownTask(JalravanAdvertisementActivity activity) {
		this.activity = activity;
	}
	
	/** Méthode de type countdown. Pause de 3 sec. */
	private Void countDown() {
		// Publishes 3, 2, 1, 0 one second apart, so 0 arrives about three seconds in.
		for (int countdown = 3; countdown >= 0; countdown--) {
			publishProgress(countdown);
			
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ie) {
			}
		}
		
		return null;
	}
	
	@Override
	protected final Void doInBackground(Void... params) {
		return countDown();
	}
	
	@Override
	protected final void onProgressUpdate(Integer... values) {
		final int countdownVal = values[0];
		
		// On the UI thread, 0 shows the close label and sets closeEnabled, which the activity
		// checks before closing; other values show the number.
		if (countdownVal == 0) {
			activity.closeButton.setText(StringIds.closeLabel);
			activity.closeButton.setClickable(true);
			activity.closeEnabled = true;
		} else {
			activity.closeButton.setText(activity.getString(StringIds.countdownLabel, countdownVal));
		}
	}
}
