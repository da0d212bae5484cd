package jalravan.framework.advertisement;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import jalravan.framework.LayoutIds;
import jalravan.framework.ViewIds;
import jalravan.framework.activities.JalravanActivity;
import jalravan.framework.adverts.AppRegistry;
import jalravan.framework.language.Language;
import jalravan.framework.language.LanguageDetector;
import jalravan.framework.stats.StatsReporter;

import java.util.Locale;

/**
 * Activité de base pour l'affichage de publicités.
 *
 */
public abstract class JalravanAdvertisementActivity extends
		JalravanActivity {
	private int adId;
	private int appId;
	
	/**
	 * Stays false until CountdownTask reaches 0. Until then, the close button and back press do
	 * nothing.
	 */
	boolean closeEnabled = false;
	
	// Bouton de fermeture de la pubs
	Button closeButton;
	
	/**
	 * Retourne le contenu de la publicité.
	 * @return	La vue représentant le contenu de la publicité.
	 */
	protected abstract View createAdContent();
	
	/**
	 * Applique l'advert à la vue.
	 * @param adId		L'id de la publicité.
	 */
	protected final void applyAdvert(final int adId) {
		// An unregistered id leaves adId and the background unchanged and only logs.
		if (AppRegistry.hasAd(adId)) {
			this.adId = adId;
			
			RelativeLayout layout = ((RelativeLayout) findViewById(ViewIds.advertLayout));
			layout.setBackgroundResource(AppRegistry.getAdId(adId));
		} else {
			Log.e("Advert", "This app haven't pub...");
		}
	}
	
	public void bouton(View v) {
		String locale = Locale.getDefault().toString();
		
		// The open button reports the click and finishes, whether or not the URL could be opened.
		if (v.getId() == ViewIds.openAdButton) {
			openAdUrl(adId);
			StatsReporter.reportAdClick(appId, adId, locale, true, "p");
			
			finish();
		} else if (v.getId() == ViewIds.closeButton) {
			if (closeEnabled) {
				StatsReporter.reportAdClick(appId, adId, locale, false, "p");
				
				finish();
			}
		}
	}

	/**
	 * Implémentation de
	 * {@link android.app.Activity#onCreate(Bundle) Activity}.
	 * 
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.advertisement);

		
		// Contenu de la publicité.
		final View contentView = createAdContent();
		// A null content view leaves the content frame empty.
		if (contentView != null)
			((FrameLayout) findViewById(ViewIds.adContentFrame)).addView(contentView);
		
		// Le bouton de fermeture.
		closeButton = (Button) findViewById(ViewIds.closeButton);
		
		RelativeLayout layout = ((RelativeLayout) findViewById(ViewIds.advertLayout));
		
		appId = AppRegistry.getSourceId(this.getPackageName());
		// The default ad is chosen by detected language. A later applyAdvert call can replace it.
		if (LanguageDetector.detectLanguage(this) == Language.FRENCH) {
			adId = 13;
			
			layout.setBackgroundResource(AppRegistry.getAdId(13));
		} else {
			adId = 12;
			
			layout.setBackgroundResource(AppRegistry.getAdId(12));
		}

		// On démarre le timer.
		new CountdownTask(this).execute();
	}
	
	@Override
	public void onBackPressed() {
		if (closeEnabled) {
			StatsReporter.reportAdClick(appId, adId, Locale.getDefault().toString(), false, "p");
			
			super.onBackPressed();
		}
	}
}
