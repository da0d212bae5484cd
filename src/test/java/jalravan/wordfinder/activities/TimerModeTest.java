/*
 * Tests timer mode in landscape: the level list, the dialog that follows a win, best times, the
 * solution screen, the free limit and the rate prompt. openLevelList refreshes Home and opens
 * SelectionNiveauActivity. win picks a level, sets the countdown so the win takes a given number
 * of seconds, plays it and returns the solution opened for result. dialogAfter continues from that
 * solution and reads the next dialog. Best times are seeded and read through TimerStore, so each
 * test's outcome depends on the times saved before it.
 */
package jalravan.wordfinder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import jalravan.wordfinder.R;
import jalravan.wordfinder.custom.Plateau;
import jalravan.wordfinder.data.TimerStore;
import jalravan.wordfinder.game.Cell;
import jalravan.wordfinder.game.FoundWord;
import jalravan.wordfinder.game.GameState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Timer mode, its solution screen and the rate prompt: jobs 6, 8, 10 and 15 of JOBS.md. */
@Config(qualifiers = "land")
public class TimerModeTest extends AppHost {

	private ListView openLevelList() {
		// Home is started only once per test, and it is paused and resumed before each visit so it
		// is in front for the chrono tap.
		if (home == null)
			startApp();
		home.pause().resume();
		tap(home.get(), R.string.chrono);
		return open(SelectionNiveauActivity.class).get().findViewById(R.id.liste);
	}

	/** Plays the level at this position to a win in this many seconds, up to its solution. */
	private SolutionActivity win(int position, int seconds) {
		shadowOf(openLevelList()).performItemClick(position);
		JeuActivity game = open(JeuActivity.class).get();
		// The goals screen is expected only until the objectifs key is saved, which the first game
		// does.
		if (!app.getSharedPreferences("WORDFINDER_SAUVEGARDE", 0).contains("objectifs"))
			open(ObjectifsActivity.class);
		Object countdown = ReflectionHelpers.getField(game, "countdown");
		// Ticks count tenths of a second here: a target of 90 with 30 seconds leaves 600 ticks, so
		// the win lands at 30 seconds.
		ReflectionHelpers.setField(countdown, "remainingTicks", GameState.getTarget(position) * 10 - seconds * 10);
		winLevel(game);
		DialogActivity won = openForResult(game, DialogActivity.class);
		assertEquals(game.getString(R.string.reussi), ((TextView) won.findViewById(R.id.texte)).getText());
		tap(won, R.string.ok);
		returnResult(won);
		return openForResult(game, SolutionActivity.class);
	}

	private String dialogAfter(SolutionActivity solution) {
		tap(solution, R.string.continuer);
		returnResult(solution);
		DialogActivity dialog = open(DialogActivity.class).get();
		return ((TextView) dialog.findViewById(R.id.texte)).getText().toString();
	}

	@Test
	public void theLevelListShowsLocksTicksMedalsAndBestTimes() {
		startApp();
		new TimerStore(app).saveTime(0, 20);
		new TimerStore(app).saveTime(1, 40);
		ListView list = openLevelList();
		// With 20 and 40 seconds saved for levels 0 and 1, levels 0 to 2 are ticked and level 3 is
		// padlocked, 20 seconds earns gold and 40 silver, and unplayed levels show aucun.
		int[] images = { R.drawable.tick, R.drawable.tick, R.drawable.tick, R.drawable.cadenas };
		int[] medals = { R.drawable.gold, R.drawable.silver, 0, 0 };
		String[] times = { "00 : 20", "00 : 40", app.getString(R.string.aucun), app.getString(R.string.aucun) };
		for (int position = 0; position < 4; position++) {
			View item = list.getAdapter().getView(position, null, list);
			assertEquals(images[position], shadowOf(((ImageView) item.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
			ImageView medal = item.findViewById(R.id.medaille);
			assertEquals(medals[position], medal.getDrawable() == null ? 0 : shadowOf(medal.getDrawable()).getCreatedFromResId());
			assertEquals(app.getString(R.string.meilleurtemps, times[position]), ((TextView) item.findViewById(R.id.meilleurtemps)).getText());
		}
		assertEquals(20, list.getCount());
	}

	@Test
	public void theLevelListOpenedBeforeHomeStillGetsTheDictionary() {
		// As when Android brings the level list back first, on a database not made yet.
		ListView list = Robolectric.buildActivity(SelectionNiveauActivity.class).setup().get().findViewById(R.id.liste);
		assertEquals(20, list.getCount());
		// Waits until no DatabaseInitThread is alive, then checks that the cartes table has rows.
		until(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getSimpleName().equals("DatabaseInitThread")));
		SQLiteDatabase database = SQLiteDatabase.openDatabase(app.getDatabasePath("wordfinder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		assertTrue(DatabaseUtils.queryNumEntries(database, "cartes") > 0);
		database.close();
	}

	@Test
	public void aFinishedLevelRecordsItsTimeAndSaysHowItWent() {
		startApp();
		// A first win in 30 seconds gives arcadegagne formatted with 2.
		assertEquals(app.getString(R.string.arcadegagne, 2), dialogAfter(win(0, 30)));

		// A faster 20-second win first opens PubActivity on continue, then the arcaderecord
		// dialog.
		SolutionActivity solution = win(0, 20);
		tap(solution, R.string.continuer);
		open(PubActivity.class);
		assertEquals(app.getString(R.string.arcaderecord), dialogAfter(solution));

		// A slower 40-second win keeps the best time at 20.
		solution = win(0, 40);
		tap(solution, R.string.continuer);
		returnResult(solution);
		assertEquals(20, new TimerStore(app).getAllTimes()[0]);
	}

	@Test
	public void theSolutionMarksATappedWordAndOpensItsDefinition() {
		SolutionActivity solution = win(0, 10);
		LinearLayout words = solution.findViewById(R.id.liste);
		// The solution lists one view per word on the card, the first drawn in #04EE04.
		assertEquals(GameState.foundWords.size(), words.getChildCount());
		assertEquals(Color.parseColor("#04EE04"), ((TextView) words.getChildAt(0)).getCurrentTextColor());

		// Tapping the second word marks each of its tiles green, and definition opens a Wiktionary
		// search for the word in lower case.
		words.getChildAt(1).performClick();
		FoundWord word = (FoundWord) GameState.foundWords.get(1);
		Plateau board = solution.findViewById(R.id.plateau);
		for (Cell cell : word.getCells()) {
			View tile = ((TableRow) board.getChildAt(cell.row)).getChildAt(cell.column);
			assertEquals(R.drawable.jeton_background_vert, shadowOf(tile.getBackground()).getCreatedFromResId());
		}
		tap(solution, R.string.definition);
		Intent definition = shadowOf(app).getNextStartedActivity();
		assertEquals("http://en.wiktionary.org/w/index.php?search=" + word.getWord().toLowerCase(), definition.getDataString());
	}

	@Test
	public void fromTheNinthLevelTheUnlockIsNeededAndTheFreeEighthEndsTheGame() {
		startApp();
		for (int level = 0; level < 8; level++)
			new TimerStore(app).saveTime(level, 20);
		ListView list = openLevelList();
		// On the free app, level position 8 opens the unlock offer instead of a game.
		shadowOf(list).performItemClick(8);
		open(PubActivity.class);

		// Winning level 7 on the free app ends the game: one sound plays, finalgagne shows and 150
		// confetti particles are made.
		SolutionActivity solution = win(7, 10);
		tap(solution, R.string.continuer);
		returnResult(solution);
		int played = sounds.size();
		GameOverActivity over = open(GameOverActivity.class).get();
		assertEquals(played + 1, sounds.size());
		assertEquals(over.getString(R.string.finalgagne), ((TextView) over.findViewById(R.id.message)).getText());
		View confetti = over.findViewById(R.id.confetti);
		assertEquals(150, ((Object[]) ReflectionHelpers.getField(confetti, "particles")).length);
		// A layout change resizes the confetti; the end button must still stop it, which tearDown sees.
		confetti.layout(0, 0, confetti.getWidth(), confetti.getHeight() / 2);
		// The end button starts disabled and becomes enabled later; tapping it finishes and starts
		// nothing else.
		assertFalse(over.findViewById(R.id.terminer).isEnabled());
		until(() -> over.findViewById(R.id.terminer).isEnabled());
		tap(over, R.string.terminer);
		assertTrue(over.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void afterTwoLaunchesTheRatePromptFollowsTheDialog() {
		startApp();
		// A second Home launch brings the count to 2, so the rate prompt follows the dialog after
		// the next solution.
		Robolectric.buildActivity(HomeActivity.class).setup();
		SolutionActivity solution = win(0, 10);
		tap(solution, R.string.continuer);
		returnResult(solution);
		DialogActivity dialog = open(DialogActivity.class).get();
		tap(dialog, R.string.ok);
		CommentActivity prompt = open(CommentActivity.class).get();
		tap(prompt, R.string.non);
		assertTrue(prompt.isFinishing());

		prompt = Robolectric.buildActivity(CommentActivity.class).setup().get();
		// Accepting opens the store page and sets the launch count to -1.
		tap(prompt, R.string.oui);
		assertEquals("market://details?id=jalravan.wordfinder", shadowOf(app).getNextStartedActivity().getDataString());
		assertEquals(-1, app.getSharedPreferences("PREFS_COMMENTAIRE", 0).getInt("PREFS_COMMENTAIRE", 0));
	}
}
