package jalravan.framework.presentation;

import android.view.View;
import android.widget.AdapterView;

/**
 * When an item in the Gallery is selected, this launches the text fade out animation.
 */
final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final PresentationActivity activity;

    GalleryItemSelectedListener(PresentationActivity activity) {
        this.activity = activity;
    }

    /**
     * The index has to be stored before the fade-out starts, because TextFadeListener reads it
     * when the fade-out ends.
     */
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        activity.titleText.startAnimation(activity.fadeOut);
        activity.subtitleText.startAnimation(activity.fadeOut);
    }

    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
