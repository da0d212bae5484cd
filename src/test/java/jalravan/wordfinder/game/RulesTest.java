/*
 * These tests call GameState, WordGrid and LocaleAssets directly and check what they return.
 * GameState is static and shared between tests, so each test that reads it first sets it with
 * reset, restoreLevel, startLevel or difficulty.
 */
package jalravan.wordfinder.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import jalravan.wordfinder.data.LocaleAssets;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/** The rules that the jobs rest on: lives, levels and targets, paths on the grid, word sets by locale. */
public class RulesTest {

	@Test
	public void aCampaignMovesOnWhenALevelIsCompleteAndCostsALifeWhenNot() {
		// After reset and one advance the level index stays 0 with 2 attempts. recordFound(3) is
		// false on the first find and true on the second, which also ends hasRemaining(3). The
		// level then shows as 1 and attempts rise to 3.
		GameState.reset();
		GameState.advanceLevel();
		assertEquals(0, GameState.getLevelIndex());
		assertEquals(2, GameState.getAttempts());
		assertFalse(GameState.recordFound(3));
		assertTrue(GameState.hasRemaining(3));
		assertTrue(GameState.recordFound(3));
		assertFalse(GameState.hasRemaining(3));
		assertEquals(1, GameState.getDisplayLevel());
		assertEquals(3, GameState.getAttempts());

		// A completed level advances the index from 0 to 1. A second advance with nothing found
		// keeps it at 1 and costs attempts, from 3 down to 1.
		GameState.advanceLevel();
		assertEquals(1, GameState.getLevelIndex());
		GameState.advanceLevel();
		assertEquals(1, GameState.getLevelIndex());
		assertEquals(1, GameState.getAttempts());
	}

	@Test
	public void aRestoredGameResumesItsLevelAndATimerLevelNeverMoves() {
		// The restored level keeps index 4 through an advance, keeps its bonuses as restored, and
		// ends with 1 attempt.
		GameState.restoreLevel(4, 2, true, false, 2);
		GameState.advanceLevel();
		assertEquals(4, GameState.getLevelIndex());
		assertTrue(GameState.hasHelpBonus());
		assertFalse(GameState.hasTimeBonus());
		assertEquals(1, GameState.getAttempts());

		// After startLevel(3) an advance gives index 2 and clears started.
		GameState.startLevel(3);
		GameState.advanceLevel();
		assertEquals(2, GameState.getLevelIndex());
		assertFalse(GameState.started);
	}

	@Test
	public void targetsFollowTheDifficultyAndLengthsTheLevel() {
		int[] targets = new int[3];
		for (GameState.difficulty = 0; GameState.difficulty < 3; GameState.difficulty++)
			targets[GameState.difficulty] = GameState.getTarget(0);
		GameState.difficulty = 1;
		assertArrayEquals(new int[] { 135, 90, 45 }, targets);
		GameState.startLevel(3);
		// At level 3, length 4 is available and length 5 is not.
		assertTrue(GameState.isWordLengthAvailable(4));
		assertFalse(GameState.isWordLengthAvailable(5));
	}

	/** A card of 42 letters, row by row: "cat" along row 0, "tab" and "cab" turning into row 1. */
	private static final String CARD = "catXXXX" + "XbaXXXX" + "XXXXXXX" + "XXXXXXX" + "XXXXXXX" + "XXXXXXX";

	private static ArrayList<String> words(String... words) {
		return new ArrayList<String>(Arrays.asList(words));
	}

	@Test
	public void wordsAreFoundAlongStraightPathsOfLowerCaseCells() {
		GameState.startLevel(3);
		// CAT is listed twice but found once. TACT and CAX are not found, so three words come
		// back, and TAB is the second.
		WordGrid grid = new WordGrid(CARD, 2, words("CAT", "TAB", "TACT", "CAB", "CAX", "CAT"));
		assertEquals('t', grid.getLetter(2, 0));
		assertEquals('b', grid.getLetter(1, 1));
		ArrayList found = grid.findWords();
		assertEquals(3, found.size());
		FoundWord tab = (FoundWord) found.get(1);
		assertEquals("TAB", tab.getWord());
		assertEquals(1, tab.getLastCell().column);
		assertEquals(1, tab.getLastCell().row);
		// containsWord is true for CAX even though findWords doesn't return it.
		assertTrue(grid.containsWord("CAX"));
		assertFalse(grid.containsWord("BAT"));
	}

	@Test
	public void diagonalsUpperCaseCellsAndReusedCellsNeverMakeAWord() {
		GameState.startLevel(3);
		String diagonal = "aXXXXXX" + "XbXXXXX" + "XXXXXXX" + "XXXXXXX" + "XXXXXXX" + "XXXXXXX";
		assertTrue(new WordGrid(diagonal, 0, words("ABA")).findWords().isEmpty());
		// CATX needs the upper-case X at column 3, and TACA would reuse the first a.
		assertTrue(new WordGrid(CARD, 0, words("CATX")).findWords().isEmpty());
		assertTrue(new WordGrid(CARD, 0, words("TACA")).findWords().isEmpty());
	}

	@Test
	public void eachLocaleReadsItsOwnWordSet() {
		String[][] locales = { { "en_GB", "uk", "en" }, { "en_US", "us", "en" }, { "de_DE", "us", "en" },
				{ "fr_FR", "fr", "fr" }, { "it_IT", "it", "it" }, { "es_ES", "es", "es" } };
		// The default locale is saved here and restored in the finally block, so a failed
		// assertion can't leave another locale set for later tests.
		Locale before = Locale.getDefault();
		try {
			for (String[] locale : locales) {
				Locale.setDefault(new Locale(locale[0].substring(0, 2), locale[0].substring(3)));
				assertEquals("mots/mots_" + locale[1] + ".wex", LocaleAssets.getWordsPath());
				assertEquals("mots/cartes_" + locale[1] + ".wex", LocaleAssets.getCardsPath());
				assertEquals("mots/liens_" + locale[1] + ".wex", LocaleAssets.getLinksPath());
				assertEquals(locale[2], LocaleAssets.getLanguageCode());
			}
		} finally {
			Locale.setDefault(before);
		}
	}
}
