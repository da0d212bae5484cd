/*
 * Shows a banner advertisement through the advertisement base activity. The AdView is created
 * before super.onCreate, so createAdContent never returns null once onCreate has begun. An ad is
 * then requested, and applyAdvert receives 13 when the detected language is French and 12
 * otherwise; onDestroy releases the view before the base teardown.
 */
package jalravan.wordfinder.activities;

import android.os.Bundle;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import jalravan.framework.advertisement.JalravanAdvertisementActivity;
import jalravan.framework.language.Language;
import jalravan.framework.language.LanguageDetector;

public final class PromotionActivity extends JalravanAdvertisementActivity {

    private AdView adView;

    @Override
    protected final View createAdContent() {
        return adView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        super.onCreate(savedInstanceState);
        this.adView.loadAd(new AdRequest());
        if (LanguageDetector.detectLanguage(this) == Language.FRENCH) {
            this.applyAdvert(13);
        } else {
            this.applyAdvert(12);
        }
    }

    @Override
    protected final void onDestroy() {
        this.adView.destroy();
        super.onDestroy();
    }
}
