/*
 * Drives the promotion and the unlock screen as a user would through AppHost, and checks each
 * report that reaches the local stats server. App 2 is the host app here: the promotion reports it
 * as app=2, and the unlock screen is opened with 2 as its excluded id.
 */
package jalravan.framework.advertisement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;

import jalravan.wordfinder.R;
import jalravan.wordfinder.activities.AppHost;
import jalravan.wordfinder.activities.PromotionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import stats.StatsServer;

/** The promotion ad, the unlock by an installed app and their reports: jobs 12, 14 and 16 of JOBS.md. */
public class AdvertisementTest extends AppHost {

	/**
	 * Backing out of Home must start the promotion, since open checks that it is the next started
	 * activity.
	 */
	private PromotionActivity openPromotion() {
		startApp().onBackPressed();
		return open(PromotionActivity.class).get();
	}

	@Test
	public void thePromotionClosesAfterItsCountdownAndReportsIt() throws Exception {
		StatsServer stats = statsServer();
		PromotionActivity promotion = openPromotion();
		// Outside French, the background is app 12's ad_en from the registry.
		assertEquals(R.drawable.ad_en, shadowOf(promotion.findViewById(R.id.advertLayout).getBackground()).getCreatedFromResId());
		assertTrue(((ViewGroup) promotion.findViewById(R.id.adContentFrame)).getChildAt(0) instanceof AdView);
		Button close = promotion.findViewById(R.id.closeButton);
		// During each count from 3 down to 1, neither back nor the close button may finish the
		// screen.
		for (int count = 3; count > 0; count--) {
			String label = promotion.getString(R.string.countdownLabel, count);
			until(() -> label.contentEquals(close.getText()));
			promotion.onBackPressed();
			close.performClick();
			assertFalse(promotion.isFinishing());
		}
		// Back finishes the screen only once the label reads closeLabel.
		until(() -> promotion.getString(R.string.closeLabel).contentEquals(close.getText()));
		promotion.onBackPressed();
		assertTrue(promotion.isFinishing());
		// clicked=false with source=p: the ad was closed from the promotion.
		assertEquals("/ad?app=2&ad=12&locale=en_US&clicked=false&source=p", stats.reports.poll(5, TimeUnit.SECONDS));
	}

	@Test
	@Config(qualifiers = "fr")
	public void inFrenchThePromotionShowsTheFrenchAdAndOpensItsApp() throws Exception {
		StatsServer stats = statsServer();
		PromotionActivity promotion = openPromotion();
		assertEquals(R.drawable.ad_fr, shadowOf(promotion.findViewById(R.id.advertLayout).getBackground()).getCreatedFromResId());
		tap(promotion, R.string.openLabel);
		// App 13's package in AppRegistry gives this market link.
		assertEquals("market://details?id=jalravan.espacedetente", shadowOf(app).getNextStartedActivity().getDataString());
		assertTrue(promotion.isFinishing());
		assertEquals("/ad?app=2&ad=13&locale=fr&clicked=true&source=p", stats.reports.poll(5, TimeUnit.SECONDS));
	}

	private JalravanUnlockContentActivity openUnlock() {
		// Excluding 2 drops the host app from the registry's eight ids, which leaves seven rows.
		Intent caller = new Intent(app, JalravanUnlockContentActivity.class).putExtra("intentTextDebut", "Pick one")
				.putExtra("intentTextFin", "Unlocked").putExtra("intentExclude", 2);
		return Robolectric.buildActivity(JalravanUnlockContentActivity.class, caller).setup().get();
	}

	@Test
	public void installingAnAdvertisedAppUnlocksTheContent() throws Exception {
		StatsServer stats = statsServer();
		JalravanUnlockContentActivity unlock = openUnlock();
		ListView list = unlock.findViewById(R.id.advertList);
		assertEquals(7, list.getCount());
		for (int position = 0; position < 7; position++)
			assertNotEquals(2, list.getAdapter().getItem(position));
		// Row 0 holds id 0, whose package is jalravan.quiz.
		shadowOf(list).performItemClick(0);
		assertEquals("market://details?id=jalravan.quiz", shadowOf(app).getNextStartedActivity().getDataString());
		// While it waits, the screen shows the progress bar and a prompt that names the app.
		assertEquals(View.VISIBLE, unlock.findViewById(R.id.progressBar).getVisibility());
		assertEquals(unlock.getString(R.string.installPrompt, "Quiz"), ((TextView) unlock.findViewById(R.id.unlockText)).getText());

		PackageInfo installed = new PackageInfo();
		installed.packageName = "jalravan.quiz";
		shadowOf(app.getPackageManager()).installPackage(installed);
		until(() -> unlock.findViewById(R.id.unlockedView).getVisibility() == View.VISIBLE);
		assertEquals("Unlocked", ((TextView) unlock.findViewById(R.id.unlockText)).getText());
		unlock.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
		// ad=0 is Quiz's id, the row chosen above.
		assertEquals("/unlock?exclude=2&ad=0&unlocked=true", stats.reports.poll(5, TimeUnit.SECONDS));
	}

	@Test
	public void backBeforeTheInstallCancels() throws Exception {
		StatsServer stats = statsServer();
		JalravanUnlockContentActivity unlock = openUnlock();
		// With id 2 gone, row 1 is id 3, which the cancel report carries.
		shadowOf((ListView) unlock.findViewById(R.id.advertList)).performItemClick(1);
		tap(unlock, R.string.cancelLabel);
		assertTrue(unlock.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(unlock).getResultCode());
		assertEquals("/unlock?exclude=2&ad=3&unlocked=false", stats.reports.poll(5, TimeUnit.SECONDS));
	}
}
