/*
 * Attached only to the fadeOut animation. When that animation ends, it loads the title and
 * subtitle for the current selection and starts fadeIn on both views, completing the swap that
 * GalleryItemSelectedListener begins.
 */
package jalravan.framework.presentation;

import android.view.animation.Animation;

import jalravan.framework.StringIds;
import jalravan.framework.language.Language;
import jalravan.framework.language.LanguageDetector;

/**
 * Listens to the fade animation and sets the text accordingly.
 */
final class TextFadeListener implements Animation.AnimationListener {
    final PresentationActivity activity;

    TextFadeListener(PresentationActivity activity) {
        this.activity = activity;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        // The extra French item has no row in PresentationItems.ITEMS. It is detected from the
        // gallery position and given its own strings instead of ITEMS being indexed with
        // selectedIndex.
        if ( (LanguageDetector.detectLanguage(activity) == Language.FRENCH) && 
				(activity.coverFlow.getSelectedItemPosition() == activity.coverFlow.getCount() - 1)) {
        	activity.titleText.setText(StringIds.frenchItemTitle);
    		activity.subtitleText.setText(StringIds.frenchItemSubtitle);
    	}
        else {
        	activity.titleText.setText(PresentationItems.ITEMS[activity.selectedIndex][1]);
        	activity.subtitleText.setText(PresentationItems.ITEMS[activity.selectedIndex][2]);            
        }
        activity.titleText.startAnimation(activity.fadeIn);
        activity.subtitleText.startAnimation(activity.fadeIn);
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
