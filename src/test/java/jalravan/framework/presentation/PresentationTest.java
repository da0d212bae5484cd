/*
 * Opens the presentation from Home's quiz button and checks its items, selection and action
 * button. It also checks the reports sent to the local stats server, in the default locale and in
 * French.
 */
package jalravan.framework.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import jalravan.wordfinder.R;
import jalravan.wordfinder.activities.AppHost;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import stats.StatsServer;

/** The presentation of the publisher's apps and its reports: jobs 13 and 16 of JOBS.md. */
public class PresentationTest extends AppHost {

	private PresentationActivity openPresentation() {
		tap(startApp(), R.string.quiz);
		return open(PresentationActivity.class).get();
	}

	/**
	 * Selects a position, waits for the title to follow, then checks the subtitle shown with it.
	 */
	private static void select(PresentationActivity presentation, int position, int title, int subtitle) {
		presentation.coverFlow.setSelection(position);
		TextView titleText = presentation.findViewById(R.id.titleText);
		until(() -> presentation.getString(title).contentEquals(titleText.getText()));
		assertEquals(presentation.getString(subtitle), ((TextView) presentation.findViewById(R.id.subtitleText)).getText());
	}

	@Test
	public void theSelectedAppIsDownloadedOnceTheButtonUnlocks() throws Exception {
		StatsServer stats = statsServer();
		PresentationActivity presentation = openPresentation();
		// Six places outside French; DrawableIds' French place is not among them.
		assertEquals(6, presentation.coverFlow.getCount());
		ImageView item = (ImageView) presentation.coverFlow.getAdapter().getView(0, null, presentation.coverFlow);
		assertEquals(96 + 48 + 4, item.getDrawable().getIntrinsicHeight());
		// Position 2 is the third place, so it shows app 6's title and subtitle.
		select(presentation, 2, R.string.title_6, R.string.subtitle_6);

		Button action = presentation.findViewById(R.id.actionButton);
		// The button starts disabled and only enables after a while, so the test waits instead of
		// clicking at once.
		assertFalse(action.isEnabled());
		until(action::isEnabled);
		action.performClick();
		assertEquals(presentation.getString(R.string.url_6), shadowOf(app).getNextStartedActivity().getDataString());
		assertTrue(presentation.isFinishing());
		// ad=6 is the selected app, and clicked=true with source=c marks a click in the
		// presentation.
		assertEquals("/ad?app=2&ad=6&locale=en_US&clicked=true&source=c", stats.reports.poll(5, TimeUnit.SECONDS));
	}

	@Test
	@Config(qualifiers = "fr")
	public void inFrenchASeventhAppIsShownAndExitIsReported() throws Exception {
		StatsServer stats = statsServer();
		PresentationActivity presentation = openPresentation();
		// French adds a seventh place, app 13, at position 6.
		assertEquals(7, presentation.coverFlow.getCount());
		select(presentation, 6, R.string.title_13, R.string.subtitle_13);
		presentation.onBackPressed();
		// Back alone does not finish the screen; the close button does, and the report shows ad 13
		// with clicked=false.
		assertFalse(presentation.isFinishing());
		tap(presentation, R.string.closeLabel);
		assertTrue(presentation.isFinishing());
		assertEquals("/ad?app=2&ad=13&locale=fr&clicked=false&source=c", stats.reports.poll(5, TimeUnit.SECONDS));
	}
}
