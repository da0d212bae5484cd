/*
 * Holds the current game in static fields shared by every screen. startLevel begins one level from
 * the selection list, while reset and restoreLevel set up other runs. recordFound counts each
 * found word by its length. When started is set, advanceLevel then moves to the next level or
 * takes away an attempt. Several methods index foundCounts directly and so need a start or advance
 * call first.
 */
package jalravan.wordfinder.game;

import android.content.Context;
import android.os.Handler;

import jalravan.wordfinder.data.CardReader;

import java.util.ArrayList;

public final class GameState {
    private static int levelIndex;
    private static int[] foundCounts;
    private static boolean helpBonus;
    private static int attempts;
    private static boolean timeBonus;
    public static WordGrid grid;
    public static ArrayList foundWords;
    public static CardReader database;
    public static int difficulty = 1;
    public static boolean started;
    // Per level: words required for lengths 3 to 8, then the reference time in seconds
    public static final int[][] LEVELS = new int[][]{
            {2, 0, 0, 0, 0, 0, 90},
            {3, 0, 0, 0, 0, 0, 90},
            {2, 1, 0, 0, 0, 0, 120},
            {2, 2, 0, 0, 0, 0, 120},
            {6, 0, 0, 0, 0, 0, 180},
            {2, 2, 2, 0, 0, 0, 210},
            {2, 0, 2, 1, 0, 0, 300},
            {3, 0, 2, 1, 0, 0, 180},
            {1, 4, 0, 1, 0, 0, 180},
            {0, 6, 0, 0, 0, 0, 210},
            {1, 2, 2, 1, 0, 0, 240},
            {3, 0, 3, 1, 0, 0, 210},
            {2, 2, 0, 1, 1, 0, 210},
            {2, 2, 2, 0, 1, 0, 210},
            {0, 0, 5, 0, 0, 0, 210},
            {0, 4, 0, 2, 1, 0, 180},
            {3, 2, 1, 0, 1, 0, 210},
            {3, 3, 3, 0, 0, 0, 180},
            {6, 0, 0, 1, 0, 1, 210},
            {4, 3, 2, 1, 0, 1, 240}
    };

    public static void reset() {
        // A levelIndex of -1 with foundCounts null counts as complete, so a following advanceLevel
        // moves to index 0.
        levelIndex = -1;
        attempts = 3;
        foundCounts = null;
        helpBonus = false;
        timeBonus = false;
        started = true;
    }

    public static void startLevel(int level) {
        helpBonus = false;
        timeBonus = false;
        started = false;
        levelIndex = level - 1;
        foundCounts = new int[6];
        attempts = 0;
    }

    public static void restoreLevel(int level, int diff, boolean hasHelpBonus, boolean hasTimeBonus, int attemptCount) {
        levelIndex = level - 1;
        difficulty = diff;
        attempts = attemptCount;
        foundCounts = null;
        helpBonus = hasHelpBonus;
        timeBonus = hasTimeBonus;
        started = true;
    }

    public static void initDatabase(Context context, Handler handler) {
        database = new CardReader(context, handler);
    }

    public static void setHelpBonus(boolean value) {
        helpBonus = value;
    }

    public static int getLevelIndex() {
        return levelIndex;
    }

    /**
     * Scales the reference time by difficulty: for a 90 s level this gives 135 on 0, 90 on 1 and
     * 45 on 2. Any other difficulty gives -1.
     */
    public static int getTarget(int level) {
        switch (difficulty) {
            case 0:
                return (int) (LEVELS[level][6] * 1.5);
            case 1:
                return LEVELS[level][6];
            case 2:
                return LEVELS[level][6] / 2;
            default:
                return -1;
        }
    }

    public static void setTimeBonus(boolean value) {
        timeBonus = value;
    }

    public static int getDisplayLevel() {
        return isLevelComplete() ? levelIndex + 1 : levelIndex;
    }

    public static int getFoundCount(int index) {
        return foundCounts[index];
    }

    public static int getAttempts() {
        // Reports one less than the stored count until the level is complete.
        return isLevelComplete() ? attempts : attempts - 1;
    }

    public static boolean hasRemaining(int length) {
        // Length 3 maps to column 0 and length 8 to column 5; other lengths fall out of range.
        return foundCounts[length - 3] < LEVELS[levelIndex][length - 3];
    }

    public static void incrementAttempts() {
        attempts++;
    }

    public static boolean isWordLengthAvailable(int length) {
        // A length the level does not ask for holds 0 in LEVELS; findWords uses this to drop such
        // words.
        return LEVELS[levelIndex][length - 3] != 0;
    }

    public static boolean isLevelComplete() {
        // With foundCounts null, as after reset or restoreLevel, the level reports complete.
        if (foundCounts != null) {
            for (int i = 0; i < 6; i++) {
                if (LEVELS[levelIndex][i] > foundCounts[i]) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean recordFound(int wordLength) {
        // Example for {2, 1, 0, ...}: after two 3-letter words and one 4-letter word this returns
        // true. Extra words keep raising the counts.
        foundCounts[wordLength - 3]++;
        for (int i = 0; i < 6; i++) {
            if (foundCounts[i] < LEVELS[levelIndex][i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasHelpBonus() {
        return helpBonus;
    }

    public static boolean hasTimeBonus() {
        return timeBonus;
    }

    public static void advanceLevel() {
        // Without started, as after startLevel, neither the index nor the attempts change; the
        // counts are renewed in every case.
        if (started) {
            if (isLevelComplete()) {
                levelIndex++;
            } else {
                attempts--;
            }
        }
        foundCounts = new int[6];
    }
}
