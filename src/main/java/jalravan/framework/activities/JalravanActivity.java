package jalravan.framework.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import jalravan.framework.AnimationIds;
import jalravan.framework.adverts.AppRegistry;

/**
 * Activité de base pour les applications.
 *
 */
public class JalravanActivity extends Activity {
	/** Active le format RGBA_8888 et le tramage de la fenêtre. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The 32-bit window format plus dithering applies to every activity built on this base.
		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
	}

	/** Effectue une transition lorsque l'on se ferme. */
	@Override
	public void finish() {
		super.finish();
		// overridePendingTransition must come right after finish() for this transition to replace
		// the default one.
		overridePendingTransition(AnimationIds.enterAnimation, AnimationIds.exitAnimation);
	}
	
	/** Effectue une transition lorsque l'on démarre une autre activité. */
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Subclasses calling startActivity, including openUrl and openAdUrl, get this same
		// transition.
		overridePendingTransition(AnimationIds.enterAnimation, AnimationIds.exitAnimation);
	}
	
	/**
	 * Charge la fonte.
	 * @param assetPath	Le chemin vers l'asset.
	 * @return	La fonte.
	 */
	public final Typeface loadTypeface(final String assetPath) {
		return Typeface.createFromAsset(getAssets(), assetPath);
	}

	/**
	 * Ouvre l'url si possible.
	 * @param url		L'url à ouvrir.
	 * @return	true si l'action est correctement réalisée.
	 */
	protected final boolean openUrl(final String url) {
		// Any exception, such as no app handling the URL, yields false instead of propagating.
		boolean result = true;
		
		try {
			Intent primePageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(primePageIntent);
		} catch (Exception ex) {
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Ouvre la page de publicité correspondant à l'id de la publicité.
	 * @param adId		L'id de la publicité.
	 * @return	true si tout se déroule correctement.
	 */
	public final boolean openAdUrl(final int adId) {
		// The market URL comes from AppRegistry; if it cannot be parsed or opened, the result is
		// false.
		boolean result = true;
		
		try {
			Intent primePageIntent = new Intent(Intent.ACTION_VIEW);
	        primePageIntent.setData(Uri.parse(AppRegistry.getMarketUrl(adId)));
			startActivity(primePageIntent);
		} catch (Exception ex) {
			result = false;
		}
		
		return result;
	}
	
	/**
	 * Afficher une seule fois sur trois.
	 * @return	true si la fois est la bonne pour afficher.
	 */
	protected final boolean cycleFinaleCounter() {
		// getPreferences is scoped to this activity's class, so each subclass keeps its own
		// counter.
		SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
		final int counter = prefs.getInt("JALRAVAN_PUB_FINALE", 0);
		final Editor edit = prefs.edit();
		
		// The stored value cycles 0, 1, 2, 0. Only the call that reads 2 returns true, so the
		// third call, sixth call and so on return true.
		if (counter < 2) { 
			edit.putInt("JALRAVAN_PUB_FINALE", counter + 1);
		} else {
			edit.putInt("JALRAVAN_PUB_FINALE", 0);
		}
		
		edit.commit();
		
		return counter == 2;
	}

	/**
	 * Afficher une fois sur deux.
	 * @return	true si la fois est la bonne pour afficher.
	 */
	protected final boolean cycleOneTimeCounter() {
		SharedPreferences prefs = getPreferences(Context.MODE_PRIVATE);
		// This counter starts at 1 and alternates 1, 2, 1. The first call returns false, the
		// second true, and so on.
		final int counter = prefs.getInt("JALRAVAN_ONE_TIME_IN_X", 1);
		final Editor edit = prefs.edit();
		
		if (counter < 2) { 
			edit.putInt("JALRAVAN_ONE_TIME_IN_X", counter + 1);
		} else {
			edit.putInt("JALRAVAN_ONE_TIME_IN_X", 1);
		}
		
		edit.commit();
		
		return counter >= 2;
	}
}
