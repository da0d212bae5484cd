package jalravan.framework.activities;

import android.os.Handler;
import android.os.Message;

/** Handler de l'activité splash. 
 *  Doit attendre le temps de l'implémentation puis appeler onSplashTimeout.
 */
final class SplashHandler extends Handler {
	
	/** Activité parente du handler. Permet d'appeler onSplashTimeout */
	final JalravanSplashActivity activity;
	
	/** Constructeur. */
	SplashHandler(JalravanSplashActivity activity) {
		// Keeps a strong reference to the activity until the pending delayed message is handled.
		this.activity = activity;
	}
	
	/**
	 * Implémentation de {@link android.os.Handler#handleMessage(Message)}.
	 * @see android.os.Handler#handleMessage(Message)
	 */
	@Override
	public final void handleMessage(Message msg) {
		activity.onSplashTimeout();
		super.handleMessage(msg);
	}
}
