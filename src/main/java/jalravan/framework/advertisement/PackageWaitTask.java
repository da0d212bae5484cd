/*
 * Polls the installed packages in the background until the advertised app appears or cancel() is
 * called, then tells the unlock screen through its handler.
 */
package jalravan.framework.advertisement;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;

import jalravan.framework.adverts.AppRegistry;

final class PackageWaitTask extends
		AsyncTask<Void, Void, Void> {
	final JalravanUnlockContentActivity activity;
	
	private Handler handler;
	
	private int adId;
	
	public PackageWaitTask(JalravanUnlockContentActivity activity,
			Handler handler, int adId) {
		this.activity = activity;
		this.handler = handler;
		this.adId = adId;
	}
	
	/**
	 * Volatile because cancel() runs on the UI thread while the loop reads the flag on the worker
	 * thread.
	 */
	private volatile boolean cancelled;
	
	/** Attend que le paquet de la publicité soit installé, en vérifiant toutes les 200 ms. */
	private Void waitForPackage() {
		final PackageManager packageManager = activity.getPackageManager();
		while (!cancelled) {
			for (PackageInfo pi : packageManager.getInstalledPackages(0)) {
				if (pi.packageName.equals(AppRegistry.getPackageName(adId))) {
					publishProgress();
					return null;
				}
			}
			
			try {
				Thread.sleep(200);
			} catch (InterruptedException ie) {
				// Nothing to do...
			}
		}
		return null;
	}
	
	public final void cancel() {
		cancelled = true;
	}
	
	@Override
	protected final Void doInBackground(Void... params) {
		return waitForPackage();
	}

	/**
	 * Runs on the UI thread, where the empty message makes UnlockHandler mark the content
	 * unlocked.
	 */
	@Override
	protected final void onProgressUpdate(Void... values) {
		handler.sendEmptyMessage(0);
	}
}
