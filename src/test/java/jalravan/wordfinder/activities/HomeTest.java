/*
 * Covers the app's entry: the splash and its delayed start of Home, the first-launch dictionary
 * for the locale, the free Home's animated icons and store links, the options menu and the back
 * key. Started activities are read one at a time from the Robolectric application shadow, so each
 * test checks them in the order the app starts them. Launch counts are read from the
 * PREFS_COMMENTAIRE preference.
 */
package jalravan.wordfinder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jalravan.framework.presentation.PresentationActivity;
import jalravan.wordfinder.R;
import jalravan.wordfinder.game.FoundWord;
import jalravan.wordfinder.game.GameState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.GZIPInputStream;

/** Start, the dictionary, Home and its menu: jobs 1 to 4 of JOBS.md, and the back key. */
public class HomeTest extends AppHost {

	@Test
	public void theSplashOpensHomeAfterItsDelayAndFinishes() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Right after setup the splash shows a single content view and has started nothing.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
		assertNull(shadowOf(app).getNextStartedActivity());
		// A splash left before its delay, as with the back key, opens nothing.
		Robolectric.buildActivity(SplashActivity.class, launch).setup().destroy();
		idleFor(1500);
		assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(splash.isFinishing());
		assertEquals(R.anim.enter, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.exit, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	@Config(qualifiers = "fr")
	public void theFirstLaunchBuildsTheDictionaryOfTheLocale() throws IOException {
		HomeActivity home = startApp();
		// While the dictionary builds, Home shows the chargementdico progress message.
		assertEquals(home.getString(R.string.chargementdico), shadowOf(home.progressDialog).getMessage());
		Set<String> french = new HashSet<>();
		// Reads the gzipped French word list one word per line; every word found on the first card
		// of level 1 must be in it.
		BufferedReader words = new BufferedReader(new InputStreamReader(new GZIPInputStream(app.getAssets().open("mots/mots_fr.wex"))));
		for (String word = words.readLine(); word != null; word = words.readLine())
			french.add(word);
		GameState.startLevel(1);
		for (Object word : GameState.database.nextCard(0).findWords())
			assertTrue(french.contains(((FoundWord) word).getWord()));
		// Unlike the free Home in the default locale, which hides ic_espace_detente, this Home
		// shows it.
		assertEquals(View.VISIBLE, home.findViewById(R.id.ic_espace_detente).getVisibility());
	}

	@Test
	public void theFreeHomeWobblesItsIconsAndOpensTheStore() {
		HomeActivity home = startApp();
		assertEquals(View.GONE, home.findViewById(R.id.ic_espace_detente).getVisibility());
		// The animation counter starts at 1 and reaches 3 after 3000 ms of idle time.
		assertEquals(1, home.counter);
		idleFor(3000);
		assertEquals(3, home.counter);

		home.findViewById(R.id.ic_qui_suis_je).performClick();
		assertEquals(app.getString(R.string.url_12), shadowOf(app).getNextStartedActivity().getDataString());
		// With activity checking on, the logo's store intent cannot be resolved, so the
		// erreurmarket dialog appears.
		shadowOf(app).checkActivities(true);
		home.findViewById(R.id.logo).performClick();
		DialogActivity error = open(DialogActivity.class).get();
		assertEquals(app.getString(R.string.erreurmarket), ((TextView) error.findViewById(R.id.texte)).getText());

		// Each Home launch adds one to the count: 1 after the first, 2 after the second.
		assertEquals(1, app.getSharedPreferences("PREFS_COMMENTAIRE", 0).getInt("PREFS_COMMENTAIRE", 0));
		Robolectric.buildActivity(HomeActivity.class).setup();
		assertEquals(2, app.getSharedPreferences("PREFS_COMMENTAIRE", 0).getInt("PREFS_COMMENTAIRE", 0));
	}

	@Test
	public void theMenuOpensRateMoreShareAndTheAboutPages() {
		HomeActivity home = startApp();
		// Menu items 2 to 4 start the store page, PresentationActivity and a share chooser whose
		// text is facebookpub filled with the store link; item 1 opens AProposActivity.
		shadowOf(home).clickMenuItem(2);
		assertEquals("market://details?id=jalravan.wordfinder", shadowOf(app).getNextStartedActivity().getDataString());
		shadowOf(home).clickMenuItem(3);
		assertEquals(PresentationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		shadowOf(home).clickMenuItem(4);
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(home.getString(R.string.facebookpub, "market://details?id=jalravan.wordfinder"), share.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(home).clickMenuItem(1);
		AProposActivity about = open(AProposActivity.class).get();
		TextView text = about.findViewById(R.id.texte);
		// The about text holds three pages split on §, and the test waits for each page to show in
		// turn.
		String[] pages = about.getString(R.string.apropostexte).split("§");
		assertEquals(3, pages.length);
		for (String page : pages)
			until(() -> page.contentEquals(text.getText()));
	}

	@Test
	public void backShowsThePromotionTwiceThenThePresentation() {
		// Back on the first two Homes opens PromotionActivity, and on the third it opens
		// PresentationActivity.
		startApp().onBackPressed();
		open(PromotionActivity.class);
		Robolectric.buildActivity(HomeActivity.class).setup().get().onBackPressed();
		open(PromotionActivity.class);
		Robolectric.buildActivity(HomeActivity.class).setup().get().onBackPressed();
		open(PresentationActivity.class);
	}
}
