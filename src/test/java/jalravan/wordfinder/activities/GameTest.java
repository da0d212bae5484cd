/*
 * Plays single timer-mode grids in landscape and checks how the game screen handles dragged words,
 * the countdown, pause, vowel colouring and sound. openTimerLevel marks the earlier levels as
 * played through TimerStore, picks the level from SelectionNiveauActivity and expects the goals
 * screen over the game. word looks up a word of a given length on the current card in
 * GameState.foundWords, and its cells are passed to drag on the board. Private countdown state is
 * read and set by reflection, and the card is read from the static GameState.
 */
package jalravan.wordfinder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import jalravan.wordfinder.R;
import jalravan.wordfinder.custom.Plateau;
import jalravan.wordfinder.custom.Tile;
import jalravan.wordfinder.data.TimerStore;
import jalravan.wordfinder.game.Cell;
import jalravan.wordfinder.game.CountdownTask;
import jalravan.wordfinder.game.FoundWord;
import jalravan.wordfinder.game.GameState;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Playing a grid: job 7 of JOBS.md. */
@Config(qualifiers = "land")
public class GameTest extends AppHost {

	/** Opens the timer mode level at this position of the list, the levels before it played. */
	JeuActivity openTimerLevel(int position) {
		HomeActivity home = startApp();
		// Saving a time for each earlier level makes the chosen position reachable; TimerModeTest
		// shows position 3 padlocked when only two times are saved.
		for (int level = 0; level < position; level++)
			new TimerStore(app).saveTime(level, 20);
		tap(home, R.string.chrono);
		ListView list = open(SelectionNiveauActivity.class).get().findViewById(R.id.liste);
		shadowOf(list).performItemClick(position);
		JeuActivity game = open(JeuActivity.class).get();
		// The goals screen opens over the first game.
		open(ObjectifsActivity.class);
		return game;
	}

	/**
	 * Returns the match after skipping skip earlier matches, in card order: skip-- is compared
	 * before it drops, so skip 0 takes the first word of that length and skip 2 the third.
	 */
	static FoundWord word(int length, int skip) {
		for (Object word : GameState.foundWords) {
			if (((FoundWord) word).getWord().length() == length && skip-- == 0)
				return (FoundWord) word;
		}
		// Throws when the card has fewer matches than requested.
		throw new AssertionError("no such word on the card");
	}

	static String message(JeuActivity game) {
		return ((TextView) game.findViewById(R.id.message)).getText().toString();
	}

	@Test
	public void aWordDraggedAcrossTheTilesIsFound() {
		JeuActivity game = openTimerLevel(0);
		FoundWord word = word(3, 0);
		Plateau board = game.findViewById(R.id.plateau);
		Tile first = (Tile) ((TableRow) board.getChildAt(word.getCells()[0].row)).getChildAt(word.getCells()[0].column);
		// The sound count is taken before the drag so that exactly one new sound can be asserted.
		int played = sounds.size();

		drag(board, word.getCells());

		TableLayout list = game.findViewById(R.id.conteneur_niveaux);
		// The found word is expected as the first cell of row 2 of the level table.
		assertEquals(word.getWord(), ((TextView) ((TableRow) list.getChildAt(2)).getChildAt(0)).getText().toString());
		// After the drag ends, the first tile is back on its plain background.
		assertEquals(R.drawable.jeton_background, shadowOf(first.getBackground()).getCreatedFromResId());
		assertEquals(played + 1, sounds.size());
		// A found word vibrates for 150 ms and saves the objectifs key in the game preferences.
		assertEquals(150, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertTrue(app.getSharedPreferences("WORDFINDER_SAUVEGARDE", 0).contains("objectifs"));
	}

	@Test
	public void eachCheckedWordGetsItsMessage() {
		JeuActivity game = openTimerLevel(2);
		Plateau board = game.findViewById(R.id.plateau);
		drag(board, word(3, 0).getCells());
		// Dragging the same word a second time gives messagedejatrouve instead of a new find.
		drag(board, word(3, 0).getCells());
		assertEquals(game.getString(R.string.messagedejatrouve), message(game));
		// The message fades out after its delay, while the countdown runs.
		until(() -> game.messageFaded);

		// The third distinct three-letter word is answered with dejaassezdenlettres formatted with
		// 3.
		drag(board, word(3, 1).getCells());
		drag(board, word(3, 2).getCells());
		assertEquals(game.getString(R.string.dejaassezdenlettres, 3), message(game));

		// A vertical line of five cells down column 0 is expected to be answered with
		// pasdemotsdenlettres for length 5.
		drag(board, new Cell(0, 0), new Cell(1, 0), new Cell(2, 0), new Cell(3, 0), new Cell(4, 0));
		assertEquals(game.getString(R.string.pasdemotsdenlettres, 5), message(game));

		// Rows are scanned from the top, building the uppercased letters of columns 0 to 2; only
		// rows whose letters are not a word in the grid are dragged, so no word is found, and the
		// loop stops once messagenexistepas shows.
		for (int row = 0; !game.getString(R.string.messagenexistepas).equals(message(game)); row++) {
			String letters = "";
			for (int column = 0; column < 3; column++)
				letters += Character.toUpperCase(GameState.grid.getLetter(column, row));
			if (!GameState.grid.containsWord(letters))
				drag(board, new Cell(0, row), new Cell(1, row), new Cell(2, row));
		}
		// None of these drags wins the level.
		assertFalse(game.levelWon);
	}

	@Test
	public void timeUpOpensItsDialogAndTheLevelIsLost() {
		JeuActivity game = openTimerLevel(0);
		CountdownTask countdown = ReflectionHelpers.getField(game, "countdown");
		// With only 7 ticks left the countdown soon runs out; the test waits for the game to stop
		// allowing pause, then expects the red seconds and the tempsfini dialog.
		ReflectionHelpers.setField(countdown, "remainingTicks", 7);
		until(() -> !game.pauseAllowed);

		assertEquals(Color.RED, ((TextView) game.findViewById(R.id.secondes)).getCurrentTextColor());
		DialogActivity timeUp = openForResult(game, DialogActivity.class);
		assertEquals(game.getString(R.string.tempsfini), ((TextView) timeUp.findViewById(R.id.texte)).getText());
		tap(timeUp, R.string.ok);
		returnResult(timeUp);
		SolutionActivity solution = openForResult(game, SolutionActivity.class);
		tap(solution, R.string.continuer);
		returnResult(solution);
		// After the solution the arcadeperdu dialog is opened plainly rather than for result, and
		// the game finishes.
		DialogActivity lost = open(DialogActivity.class).get();
		assertEquals(game.getString(R.string.arcadeperdu), ((TextView) lost.findViewById(R.id.texte)).getText());
		assertTrue(game.isFinishing());
	}

	@Test
	public void pauseRulesVowelColoursAndSoundWork() throws InterruptedException {
		JeuActivity game = openTimerLevel(0);
		Object countdown = ReflectionHelpers.getField(game, "countdown");
		// Menu item 1 pauses: the pause overlay shows and the tick count stays the same through
		// 300 ms of sleep.
		shadowOf(game).clickMenuItem(1);
		assertEquals(View.VISIBLE, game.findViewById(R.id.pause).getVisibility());
		int ticks = ReflectionHelpers.getField(countdown, "remainingTicks");
		Thread.sleep(300);
		assertEquals(ticks, (int) ReflectionHelpers.getField(countdown, "remainingTicks"));
		// Menu item 2 opens the rules; tapping the pause text then hides the overlay and the
		// countdown runs again.
		shadowOf(game).clickMenuItem(2);
		open(ReglesActivity.class);
		tap(game, R.string.pause);
		assertEquals(View.INVISIBLE, game.findViewById(R.id.pause).getVisibility());
		until(() -> (int) ReflectionHelpers.getField(countdown, "remainingTicks") < ticks);

		Tile tile = null;
		for (int x = 0; tile == null; x++) {
			// x walks the board row by row with 7 columns, so x / 7 is the row and x % 7 the
			// column; x = 9 is row 1, column 2.
			Tile next = (Tile) ((TableRow) ((Plateau) game.findViewById(R.id.plateau)).getChildAt(x / 7)).getChildAt(x % 7);
			if ("AEIOUY".contains(next.getLetter()))
				tile = next;
		}
		// Vowels are drawn blue by default, and menu item 3 turns them black.
		assertEquals(Color.BLUE, tile.getCurrentTextColor());
		shadowOf(game).clickMenuItem(3);
		assertEquals(Color.BLACK, tile.getCurrentTextColor());

		// Muting with the sound button swaps its icon, and the next found word plays no sound.
		game.findViewById(R.id.son).performClick();
		assertEquals(R.drawable.sondesactive, shadowOf(((ImageButton) game.findViewById(R.id.son)).getDrawable()).getCreatedFromResId());
		int played = sounds.size();
		drag((Plateau) game.findViewById(R.id.plateau), word(3, 0).getCells());
		assertEquals(played, sounds.size());
	}
}
