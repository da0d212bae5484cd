package jalravan.framework.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import jalravan.framework.LayoutIds;

/**
 * Activité splash de base. Dérive l'implémentation de {@link android.app.Activity Activity}.
 *
 */
public abstract class JalravanSplashActivity extends
		JalravanActivity {

	/**
	 * Méthode appelé lorsque le Splash viens à expiré.
	 * @see #onCreate(Bundle)
	 */
	protected abstract void onSplashTimeout();

	/**
	 * Created with the instance, so the handler is bound to the thread that constructs the
	 * activity.
	 */
	private Handler handler = new SplashHandler(this);
	
	/**
	 * Implémentation de {@link android.app.Activity#onCreate(Bundle) Activity}. 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.splash);
		
		// Démarre 1500 ms après l'appel de Create (après ça appel onSplashTimeOut)
		handler.sendEmptyMessageDelayed(0, 1500);
	}

	/** Un Splash quitté avant son délai, ou recréé, n'appelle pas onSplashTimeout. */
	@Override
	protected void onDestroy() {
		handler.removeMessages(0);
		super.onDestroy();
	}
}
