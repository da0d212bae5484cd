/*
 * Drives the paid campaign through Robolectric in landscape, and every test first unlocks the app
 * through the PubActivity offer with the test store set to paid. The helpers are layered: unlock
 * feeds startCampaign, and toResults runs after winLevel or timeUp to reach ResultatsActivity.
 * Each check then reads either the static GameState, the views of the screen in front, or the
 * WORDFINDER_SAUVEGARDE preference. The steps must follow the order in which the app opens its
 * screens, since each open or openForResult call expects that screen next.
 */
package jalravan.wordfinder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jalravan.wordfinder.R;
import jalravan.wordfinder.custom.Plateau;
import jalravan.wordfinder.custom.Tile;
import jalravan.wordfinder.game.Cell;
import jalravan.wordfinder.game.CountdownTask;
import jalravan.wordfinder.game.FoundWord;
import jalravan.wordfinder.game.GameState;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The campaign, unlocked through a paid purchase: jobs 5, 8, 9 and 10 of JOBS.md. */
@Config(qualifiers = "land")
public class CampaignTest extends AppHost {

	/** Starts the app and buys the unlock on the paid store. */
	private HomeActivity unlock() {
		HomeActivity home = startApp();
		tap(home, R.string.jouer);
		PubActivity pub = open(PubActivity.class).get();
		// The store must be paid before yes is tapped; on an unpaid store PurchaseTest shows the
		// offer stays open and the app stays locked.
		store.setPaid(true);
		tap(pub, R.string.oui);
		until(pub::isFinishing);
		// The host's Home controller is paused and resumed so Home can pick up the unlock before
		// the caller taps Play again; the local reference from startApp is what gets returned.
		this.home.pause().resume();
		return home;
	}

	/** Unlocks the app and starts a campaign at difficulty normal. */
	private JeuActivity startCampaign() {
		HomeActivity home = unlock();
		tap(home, R.string.jouer);
		tap(open(NiveauActivity.class).get(), R.string.normal);
		JeuActivity game = open(JeuActivity.class).get();
		// The goals screen is expected over the first game of a run, so it is taken here before
		// any level ends.
		open(ObjectifsActivity.class);
		return game;
	}

	/** Goes from the end of a level through its dialog and the solution to the results. */
	private ResultatsActivity toResults(JeuActivity game) {
		// Each screen is opened for result on the game and its result is handed back, so
		// JeuActivity moves on in a fixed order: the end dialog, then the solution, then the
		// results.
		DialogActivity dialog = openForResult(game, DialogActivity.class);
		tap(dialog, R.string.ok);
		returnResult(dialog);
		SolutionActivity solution = openForResult(game, SolutionActivity.class);
		tap(solution, R.string.continuer);
		returnResult(solution);
		return openForResult(game, ResultatsActivity.class);
	}

	/**
	 * Casts to TextView, so an id of any other view type throws ClassCastException.
	 */
	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void aWonLevelGoesThroughSolutionAndResultsToTheNext() {
		JeuActivity game = startCampaign();
		winLevel(game);
		ResultatsActivity results = toResults(game);

		// The results for level index 0 read as level 1, and the next level, index 1, reads as
		// level 2 with 90 seconds; a win keeps all 3 lives and grants the time bonus.
		assertEquals(results.getString(R.string.niveau, 1), text(results, R.id.niveauprev));
		assertTrue(text(results, R.id.niveauprevtemps).startsWith("Time taken"));
		assertEquals(results.getString(R.string.nouveaubonus), text(results, R.id.nouveaubonus));
		assertTrue(GameState.hasTimeBonus());
		assertEquals(results.getString(R.string.vies, 3), text(results, R.id.vies));
		assertEquals(results.getString(R.string.niveau, 2), text(results, R.id.nextlevel));
		assertEquals(results.getString(R.string.temps, 90), text(results, R.id.nextleveltemps));
		tap(results, R.string.continuer);
		returnResult(results);

		// The level index is zero based, so continuing after the first level leaves it at 1.
		assertEquals(1, GameState.getLevelIndex());
		assertEquals(game.getString(R.string.vies, 3), text(game, R.id.vies));
		assertTrue(game.findViewById(R.id.bonustemps).isEnabled());
	}

	@Test
	public void quittingSavesProgressAndHomeOffersItBack() {
		JeuActivity game = startCampaign();
		winLevel(game);
		ResultatsActivity results = toResults(game);
		tap(results, R.string.continuer);
		returnResult(results);

		// Back on a running campaign asks before quitting, and confirming finishes the game with
		// its progress saved.
		game.onBackPressed();
		DialogActivity quit = openForResult(game, DialogActivity.class);
		assertEquals(game.getString(R.string.confirmerquitnormal), text(quit, R.id.texte));
		tap(quit, R.string.oui);
		returnResult(quit);
		assertTrue(game.isFinishing());

		// A resumed Home sees the saved game and offers to restore it when Play is tapped.
		home.pause().resume();
		tap(home.get(), R.string.jouer);
		DialogActivity resume = openForResult(home.get(), DialogActivity.class);
		assertEquals(game.getString(R.string.restaurerpartie), text(resume, R.id.texte));
		tap(resume, R.string.oui);
		returnResult(resume);
		JeuActivity restored = open(JeuActivity.class).get();
		assertEquals(1, GameState.getLevelIndex());
		assertTrue(restored.findViewById(R.id.bonustemps).isEnabled());
		assertFalse(restored.findViewById(R.id.bonusaide).isEnabled());

		// The countdown is a private field reached by reflection; starting from 100 ticks and
		// ending above 390 means the time bonus added more than 290.
		CountdownTask countdown = ReflectionHelpers.getField(restored, "countdown");
		ReflectionHelpers.setField(countdown, "remainingTicks", 100);
		tap(restored, R.string.nouveaumot);
		restored.bonustemps(restored.findViewById(R.id.bonustemps));
		assertEquals(restored.getString(R.string.bonustemps), text(restored, R.id.message));
		assertTrue((int) ReflectionHelpers.getField(countdown, "remainingTicks") > 390);
		// The time bonus can be used once, so after use it is gone from GameState.
		assertFalse(GameState.hasTimeBonus());

		home.pause().resume();
		tap(home.get(), R.string.jouer);
		DialogActivity again = openForResult(home.get(), DialogActivity.class);
		// Declining the restore leads to the difficulty choice, as a new campaign would.
		tap(again, R.string.non);
		returnResult(again);
		open(NiveauActivity.class);
	}

	@Test
	public void losingEveryLifeEndsOnTheGameOverScreen() {
		JeuActivity game = startCampaign();
		// Each time up costs one of the 3 lives, so the results show 2, then 1, then 0.
		for (int lives = 2; lives >= 0; lives--) {
			timeUp(game);
			ResultatsActivity results = toResults(game);
			assertEquals(results.getString(R.string.vies, lives), text(results, R.id.vies));
			// The help bonus stays available through every loss.
			assertTrue(GameState.hasHelpBonus());
			if (lives == 2) {
				tap(results, R.string.continuer);
				returnResult(results);
				// The help bonus is expected to mark the last cell of the first word on the card
				// in green.
				FoundWord word = (FoundWord) GameState.foundWords.get(0);
				game.findViewById(R.id.bonusaide).performClick();
				Cell cell = word.getLastCell();
				// The board's children are TableRows indexed by row, and each row's children are
				// tiles indexed by column.
				Tile tile = (Tile) ((android.widget.TableRow) ((Plateau) game.findViewById(R.id.plateau)).getChildAt(cell.row)).getChildAt(cell.column);
				assertEquals(R.drawable.jeton_background_vert, shadowOf(tile.getBackground()).getCreatedFromResId());
			} else if (lives == 0) {
				// With no life left the cup shows the perdu drawable, and continue opens
				// GameOverActivity directly instead of returning to the game.
				assertEquals(R.drawable.perdu, shadowOf(((ImageView) results.findViewById(R.id.coupe)).getDrawable()).getCreatedFromResId());
				tap(results, R.string.continuer);
				GameOverActivity over = open(GameOverActivity.class).get();
				assertEquals(over.getString(R.string.finalperdu), text(over, R.id.message));
				assertTrue(over.findViewById(R.id.terminer).isEnabled());
				tap(over, R.string.terminer);
				assertTrue(over.isFinishing());
				// Ending the lost game clears the saved game and starts no further activity.
				assertNull(app.getSharedPreferences("WORDFINDER_SAUVEGARDE", 0).getString("WORDFINDER_SAUVEGARDE", null));
				assertNull(shadowOf(app).getNextStartedActivity());
			} else {
				tap(results, R.string.continuer);
				returnResult(results);
			}
		}
	}

	@Test
	public void winningTheLastLevelEndsOnTheWinnerScreen() {
		HomeActivity home = unlock();
		// The save is written straight into preferences so the restore starts at level index 19,
		// which the assertion after the restore checks.
		app.getSharedPreferences("WORDFINDER_SAUVEGARDE", 0).edit().putString("WORDFINDER_SAUVEGARDE", "19;1;false;false;1").commit();
		tap(home, R.string.jouer);
		DialogActivity resume = openForResult(home, DialogActivity.class);
		tap(resume, R.string.oui);
		returnResult(resume);
		JeuActivity game = open(JeuActivity.class).get();
		assertEquals(19, GameState.getLevelIndex());
		winLevel(game);
		ResultatsActivity results = toResults(game);
		// Winning this level shows the medaille drawable, and continue leads to the finalgagne end
		// screen.
		assertEquals(R.drawable.medaille, shadowOf(((ImageView) results.findViewById(R.id.coupe)).getDrawable()).getCreatedFromResId());
		tap(results, R.string.continuer);
		GameOverActivity over = open(GameOverActivity.class).get();
		assertEquals(over.getString(R.string.finalgagne), text(over, R.id.message));
		tap(over, R.string.terminer);
	}
}
