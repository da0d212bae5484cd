/*
 * Runs the play screen of the word game. onCreate sets up the board, the message and tile
 * animations, the vibrator and the timer handler, then calls startLevel. startLevel loads a grid
 * for the current GameState level, rebuilds the goal rows, sets up the bonus buttons and starts a
 * CountdownTask. Tile touches reach selectTile, which grows currentWord along adjacent free tiles;
 * checkWord then judges the word against the grid, foundWords, remainingWords and GameState's
 * per-length goals, and nouveauMot resets the selection. Follow-up screens use request codes 2
 * (success or quit dialog), 3 (solution) and 1 (results), and onActivityResult chains them: 2 can
 * lead to 3, 3 leads to 1 or an ending, and 1 leads to the next level or an exit. pauseAllowed is
 * cleared before opening a screen that is part of the game flow, because onPause pauses the game
 * only while it is true.
 */
package jalravan.wordfinder.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import jalravan.framework.activities.JalravanActivity;
import jalravan.framework.views.RoundProgressBar;
import jalravan.wordfinder.R;
import jalravan.wordfinder.custom.LevelIndicator;
import jalravan.wordfinder.custom.Plateau;
import jalravan.wordfinder.custom.Tile;
import jalravan.wordfinder.data.TimerStore;
import jalravan.wordfinder.game.CountdownTask;
import jalravan.wordfinder.game.FoundWord;
import jalravan.wordfinder.game.GameState;
import jalravan.wordfinder.game.WordGrid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class JeuActivity extends JalravanActivity {

    Plateau board;
    TextView messageView;
    /**
     * Last tile added to the word; null means no word has begun, so the next touched tile starts a
     * fresh selection.
     */
    Tile selectedTile;
    /**
     * Tiles of the current word in touch order, created anew with room for 8 when a word begins;
     * nouveauMot removes their highlight but keeps the list until the next word starts.
     */
    ArrayList selectedTiles;
    /**
     * Concatenated letters of the selected tiles, empty after nouveauMot; selectTile accepts no
     * more tiles once its length reaches 8.
     */
    String currentWord;

    private WordGrid grid;
    /**
     * FoundWord entries of the grid not found yet, kept sorted so bonusaide hints at element 0;
     * checkWord removes each found word and every word of a length whose goal is met.
     */
    private ArrayList remainingWords;
    /**
     * Strings accepted in this level, used to reject repeats; replaced by an empty list at each
     * startLevel.
     */
    private ArrayList foundWords;
    /**
     * One LevelIndicator per nonzero goal of the level in length order; its size also fixes where
     * checkWord inserts found-word rows.
     */
    private ArrayList levelRows;
    /**
     * A new task per level: pauseecran pauses it, a win or a quit cancels it, and onActivityResult
     * reads its elapsed seconds.
     */
    private CountdownTask countdown;

    /**
     * Cleared before opening a screen that belongs to the game flow, so onPause leaves the pause
     * state alone; onActivityResult and onBackPressed set it again.
     */
    boolean pauseAllowed = true;
    private boolean paused;

    /**
     * levelWon is set when recordFound ends the level and reset by startLevel; messageFaded is
     * cleared by showMessage and set by onAnimationDone.
     */
    boolean levelWon, messageFaded;
    private boolean soundOn;
    private Animation messageAnimation, tileAnimation;
    Animation fadeAnimation;

    private Vibrator vibrator;
    /**
     * Handed to every CountdownTask; onCreate binds it to this activity as a JeuTimeoutHandler.
     */
    private Handler timerHandler;
    /**
     * Holds the most recent player from playSound; each call replaces it.
     */
    private MediaPlayer player;

    /**
     * The time-up dialog is a screen of this game opened on purpose, so leaving for it does not
     * pause the game.
     */
    static void onTimeUp(JeuActivity activity) {
        activity.pauseAllowed = false;
    }

    /**
     * The message has been faded out: a later delay must not fade the next message early, until
     * showMessage clears this again.
     */
    static void onAnimationDone(JeuActivity activity) {
        activity.messageFaded = true;
    }

    private void showMessageResource(int resourceId, int color) {
        showMessage(getString(resourceId), color);
    }

    /**
     * Adds the touched tile to the current word when it is next to the last
     * selected tile and not selected yet; otherwise the tile is flagged and the
     * free tiles around the last selected one are pointed out.
     */
    void selectTile(Tile tile) {
        // A word holds at most 8 tiles: a ninth touch only flashes that tile with mode 1 and
        // changes nothing.
        if (this.currentWord.length() == 8) {
            tile.flash(1);
        } else if (this.selectedTile != null) {
            // A touch is rejected when the tile is not adjacent to the last tile or is already in
            // the word, which includes touching the last tile again.
            if (!tile.isAdjacent(this.selectedTile) || this.selectedTiles.contains(tile)) {
                // Every neighbour of the last tile that is still free flashes with mode 2,
                // pointing out the moves that would be accepted.
                for (Iterator neighbourIterator = this.board.getNeighbours(this.selectedTile).iterator(); neighbourIterator.hasNext(); ) {
                    Tile neighbour = (Tile) neighbourIterator.next();
                    if (!this.selectedTiles.contains(neighbour)) {
                        neighbour.flash(2);
                    }
                }
                tile.flash(1);
                return;
            }
            // Accepted move: the tile becomes the new end of the path, its letter is appended and
            // it is highlighted.
            this.selectedTile = tile;
            this.currentWord = this.currentWord + tile.getLetter();
            this.selectedTiles.add(tile);
            tile.setHighlighted(true);
        } else {
            // No word in progress: a fresh list is made, so tiles from the previous word no longer
            // count as selected.
            this.selectedTiles = new ArrayList(8);
            this.selectedTiles.add(tile);
            this.currentWord = tile.getLetter();
            this.selectedTile = tile;
            tile.setHighlighted(true);
        }
    }

    /**
     * Color code 1 sets the text to #317F07 and 2 sets it to red; any other code keeps the current
     * text color.
     */
    private void showMessage(String message, int color) {
        switch (color) {
            case 1:
                messageView.setTextColor(Color.parseColor("#317F07"));
                break;
            case 2:
                messageView.setTextColor(Color.RED);
                break;
            default:
        }
        // Each message gets its own JeuDelayAnimListener carrying its color code, and messageFaded
        // is reset before the animation starts, so the flag refers to this message.
        messageAnimation.setAnimationListener(new JeuDelayAnimListener(this, color));
        messageFaded = false;
        messageView.setText(message);
        messageView.startAnimation(messageAnimation);
    }

    /**
     * Does nothing while sound is off; otherwise it creates a player for the raw resource,
     * attaches a JeuSoundListener and starts playback.
     */
    private void playSound(int soundId) {
        if (soundOn) {
            player = MediaPlayer.create(this, soundId);
            player.setOnCompletionListener(new JeuSoundListener(this));
            player.start();
        }
    }

    /**
     * Order matters: the selection is cleared and GameState advances first, so buildLevelRows,
     * nextCard and getTarget all read the new level index.
     */
    private void startLevel() {

        // Reset the found words and the current word
        this.foundWords = new ArrayList();
        this.nouveauMot(null);
        GameState.advanceLevel();

        this.buildLevelRows();

        // Display the grid and get the list of words allowed in it
        this.grid = GameState.database.nextCard(GameState.getLevelIndex());
        // The second argument is true only when a grid already existed in started mode;
        // GameState.grid is replaced only after the call, so the condition still sees the previous
        // grid.
        this.board.showGrid(this.grid, GameState.grid != null && GameState.started, true);
        GameState.grid = this.grid;

        // Get the list of remaining words in that list and store the total list of recorded words
        this.remainingWords = this.grid.findWords();
        // GameState.foundWords gets an unsorted copy of every grid word before remainingWords is
        // sorted, so later removals from remainingWords leave it unchanged.
        GameState.foundWords = new ArrayList(this.remainingWords);
        Collections.sort(this.remainingWords);

        ((TextView) findViewById(R.id.vies)).setText(getString(R.string.vies, GameState.getAttempts() + 1));

        // The help bonus follows GameState.hasHelpBonus and the time bonus follows
        // GameState.hasTimeBonus. A true flag gives a red, enabled button, a false one a
        // transparent, disabled button; outside started mode both are hidden.
        ImageButton helpButton = (ImageButton) findViewById(R.id.bonusaide);
        ImageButton additionalTimeButton = (ImageButton) findViewById(R.id.bonustemps);
        // Show the appropriate bonus indicator
        if (GameState.started) {
            if (GameState.hasHelpBonus()) {
                helpButton.setBackgroundResource(R.drawable.jeton_background_rouge);
            } else {
                helpButton.setBackgroundColor(Color.TRANSPARENT);
            }
            if (GameState.hasTimeBonus()) {
                additionalTimeButton.setBackgroundResource(R.drawable.jeton_background_rouge);
            } else {
                additionalTimeButton.setBackgroundColor(Color.TRANSPARENT);
            }
            helpButton.setEnabled(GameState.hasHelpBonus());
            additionalTimeButton.setEnabled(GameState.hasTimeBonus());
        } else {
            helpButton.setVisibility(View.INVISIBLE);
            additionalTimeButton.setVisibility(View.INVISIBLE);
        }

        // Start a new timer
        RoundProgressBar roundProgressBar = (RoundProgressBar) findViewById(R.id.progressbar);
        TextView seconds = (TextView) findViewById(R.id.secondes);
        // The seconds text is reset to #DDDDDD for each level; the countdown length comes from
        // GameState.getTarget for the current level index.
        seconds.setTextColor(Color.parseColor("#DDDDDD"));
        this.countdown = new CountdownTask(roundProgressBar, seconds, GameState.getTarget(GameState.getLevelIndex()), this.timerHandler);
        // On the pool, so that the tile, indicator and message tasks do not wait for the whole
        // countdown.
        this.countdown.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Set only after the new countdown is running.
        this.levelWon = false;

        // Show hint about bonuses, if applicable
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.animbonus);
        // Both buttons share one loaded animation, and the hint message is shown once with color
        // code 1 even when both bonuses are held.
        boolean showHint = false;
        if (GameState.hasHelpBonus()) {
            helpButton.startAnimation(anim);
            showHint = true;
        }
        if (GameState.hasTimeBonus()) {
            additionalTimeButton.startAnimation(anim);
            showHint = true;
        }
        if (showHint) {
            this.showMessageResource(R.string.cliquerbonus, 1);
        }
    }

    /**
     * Rebuilds the goal rows for the current level. The loop strips every child without an id,
     * that is, rows added in code for the previous level, both goal rows and
     * found-word rows, until one child is left.
     */
    private void buildLevelRows() {
        // Index i of the goals is the goal for words of length i + 3, and the last entry never
        // becomes a row. For example, goals {2, 0, 1, x} give a row for length 3 with goal 2 and a
        // row for length 5 with goal 1, and none for length 4.
        int[] levelGoals = GameState.LEVELS[GameState.getLevelIndex()];
        TableLayout levelTable = (TableLayout) findViewById(R.id.conteneur_niveaux);
        final TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        this.levelRows = new ArrayList(6);
        while (levelTable.getChildCount() > 1) {
            for (int i = 0; i < levelTable.getChildCount(); i++) {
                if (levelTable.getChildAt(i).getId() == View.NO_ID) {
                    levelTable.removeViewAt(i);
                }
            }
        }
        for (int i = 0; i < levelGoals.length - 1; i++) {
            if (levelGoals[i] != 0) {
                // Each row shows the length, an empty label cell and a LevelIndicator built from
                // the goal and the length; checkWord later picks the indicator whose getSlot
                // equals the word length.
                TableRow levelRow = new TableRow(this);
                levelRow.setLayoutParams(rowParams);
                TextView levelText = new TextView(this);
                levelText.setGravity(Gravity.CENTER);
                levelText.setText("" + (i + 3));
                levelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
                levelRow.addView(levelText);
                TextView levelLabel = new TextView(this);
                levelRow.addView(levelLabel);
                LevelIndicator indicator = new LevelIndicator(this, levelGoals[i], i + 3);
                levelRow.addView(indicator);
                levelTable.addView(levelRow);
                this.levelRows.add(indicator);
            }
        }
    }

    /**
     * Help bonus: flashes the last cell of the first remaining word in sorted order. It acts only
     * while GameState.hasHelpBonus is true and clears it, so it works once; remainingWords must hold
     * at least one word or get(0) throws.
     */
    public final void bonusaide(View v) {
        if (GameState.hasHelpBonus()) {
            GameState.setHelpBonus(false);
            ((ImageButton) findViewById(R.id.bonusaide)).setBackgroundColor(Color.TRANSPARENT);
            board.flashCell(((FoundWord) remainingWords.get(0)).getLastCell());
        }
    }

    /**
     * Time bonus: one use per true GameState.hasTimeBonus, which is cleared before the countdown
     * gets its extra time.
     */
    public final void bonustemps(View v) {
        if (GameState.hasTimeBonus()) {
            GameState.setTimeBonus(false);
            ((ImageButton) findViewById(R.id.bonustemps)).setBackgroundColor(Color.TRANSPARENT);
            this.showMessageResource(R.string.bonustemps, 1);
            countdown.addBonusTime();
        }
    }

    /**
     * This checks whether the word exists in the grid's word list.
     * <p>
     * If the word exists in the list and words of its length are still needed,
     * the selected tiles are animated, the word is stored in this.foundWords
     * and it is added to the word layout to show which words were found.
     * <p>
     * If the word found is already found, we will advise the user as such
     * <p>
     * If the word found is not in the list, we will tell the user that the word
     * doesn't exist.
     */
    public final void checkWord() {
        // Words under 3 letters are dropped without any message or sound; only the selection is
        // cleared.
        if (this.currentWord.length() < 3) {
            this.nouveauMot(null);
        } else {
            if (this.grid.containsWord(this.currentWord)) {
                // A repeat of an accepted word gets the already-found message with color code 2,
                // and the selection is still cleared at the end.
                if (this.foundWords.contains(this.currentWord)) {
                    this.showMessageResource(R.string.messagedejatrouve, 2);
                } else {
                    // The word counts only while GameState reports that its length still needs
                    // words.
                    if (GameState.hasRemaining(this.currentWord.length())) {
                        // Only the indicator whose slot equals the word length blinks, and the
                        // tile animation, sound and 150 ms vibration run inside that match; the
                        // vibration also requires sound to be on.
                        for (Iterator rowIterator = this.levelRows.iterator(); rowIterator.hasNext(); ) {
                            LevelIndicator indicator = (LevelIndicator) rowIterator.next();
                            if (indicator.getSlot() == this.currentWord.length()) {
                                indicator.blink();
                                for (Iterator selectedTileIterator = this.selectedTiles.iterator(); selectedTileIterator.hasNext(); ) {
                                    Tile tile = (Tile) selectedTileIterator.next();
                                    tile.startAnimation(this.tileAnimation);
                                }
                                playSound(R.raw.bon);
                                if (this.vibrator != null && this.soundOn) {
                                    this.vibrator.vibrate(150L);
                                }
                            }
                        }

                        // The first FoundWord with this text is removed, and the break right after
                        // the removal keeps the iterator from being used on the changed list.
                        for (Iterator remainingWordIterator = this.remainingWords.iterator(); remainingWordIterator.hasNext(); ) {
                            FoundWord word = (FoundWord) remainingWordIterator.next();
                            if (word.getWord().equals(this.currentWord)) {
                                this.remainingWords.remove(word);
                                break;
                            }
                        }
                        this.foundWords.add(this.currentWord);
                        TableLayout levelTable = (TableLayout) this.findViewById(R.id.conteneur_niveaux);
                        final TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                        TableRow.LayoutParams cellParams = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                        cellParams.span = 3;
                        TableRow wordRow = new TableRow(this);
                        TextView wordView = new TextView(this);
                        wordView.setLayoutParams(cellParams);
                        wordView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        wordView.setTextColor(Color.parseColor("#DDDDDD"));
                        wordView.setGravity(Gravity.CENTER_HORIZONTAL);
                        wordView.setText(this.currentWord);
                        wordRow.setLayoutParams(rowParams);
                        wordRow.addView(wordView);
                        // Index levelRows.size() + 1 falls right after the remaining first child
                        // and the goal rows, so the newest word appears above the words found
                        // earlier.
                        levelTable.addView(wordRow, this.levelRows.size() + 1);
                        // When recordFound returns true, the level is won: the countdown stops,
                        // pausing is blocked and the success dialog opens under request 2.
                        if (GameState.recordFound(this.currentWord.length())) {
                            this.levelWon = true;
                            this.pauseAllowed = false;
                            this.countdown.cancel();
                            this.playSound(R.raw.gagner);
                            Intent successIntent = new Intent(this, DialogActivity.class);
                            successIntent.putExtra("intentContenu", this.getString(R.string.reussi));
                            this.startActivityForResult(successIntent, 2);
                        }
                    } else {
                        // isWordLengthAvailable chooses between the two messages, both formatted
                        // with the word length and shown with color code 1.
                        if (!GameState.isWordLengthAvailable(this.currentWord.length())) {
                            this.showMessage(this.getString(R.string.pasdemotsdenlettres, this.currentWord.length()), 1);
                        } else {
                            this.showMessage(this.getString(R.string.dejaassezdenlettres, this.currentWord.length()), 1);
                        }
                    }

                    // Once a length needs no more words, every remaining word of that length is
                    // dropped, walking backwards so that removals do not shift indexes still to be
                    // visited; this keeps the help bonus from pointing at such a word.
                    if (!GameState.hasRemaining(this.currentWord.length())) {
                        for (int i = this.remainingWords.size() - 1; i >= 0; --i) {
                            if (((FoundWord) this.remainingWords.get(i)).getWord().length() == this.currentWord.length()) {
                                this.remainingWords.remove(i);
                            }
                        }
                    }
                }
            } else {
                // A word missing from the grid gets the plain message without sound when its
                // length is not available; otherwise it gets the does-not-exist message and sound.
                if (!GameState.isWordLengthAvailable(this.currentWord.length())) {
                    this.showMessage(this.getString(R.string.pasdemotsdenlettres, this.currentWord.length()), 1);
                } else {
                    this.showMessageResource(R.string.messagenexistepas, 2);
                    this.playSound(R.raw.mauvais);
                }
            }
            // Every word of 3 or more letters ends here, whatever the outcome, so the next touch
            // starts a new word.
            this.nouveauMot(null);
        }
    }

    /**
     * Clears the word and the last tile and removes the highlight from the previous word's tiles;
     * the View argument is not used, and code calls this with null.
     */
    public final void nouveauMot(View v) {
        this.currentWord = "";
        this.selectedTile = null;
        if (this.selectedTiles != null) {
            for (Iterator iterator = this.selectedTiles.iterator(); iterator.hasNext(); ) {
                ((Tile) iterator.next()).setHighlighted(false);
            }
        }
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Restored first; each branch that opens another screen of the game clears it again.
        this.pauseAllowed = true;
        switch (requestCode) {
            // Back from the solution screen: in started mode the results screen follows under
            // request 1 with the elapsed seconds; otherwise the run ends with a dialog or the
            // game-over screen, and this activity finishes.
            case 3:
                this.pauseAllowed = false;
                if (GameState.started) {
                    Intent intent = new Intent(this, ResultatsActivity.class);
                    intent.putExtra("intentTemps", this.countdown.getElapsedSeconds());
                    this.startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(this, DialogActivity.class);
                    if (GameState.isLevelComplete()) {
                        // The saveTime result picks the outcome: 0 finishes with no dialog, 1
                        // shows the arcaderecord text and 2 shows the next-level or final-win
                        // text.
                        int recordResult = new TimerStore(this).saveTime(GameState.getLevelIndex(), this.countdown.getElapsedSeconds());
                        // At level index 7 without the unlocked flag stored by the purchase
                        // screen, the game-over screen opens with intentVainqueur instead; the
                        // time has already been saved at this point.
                        if (GameState.getLevelIndex() == 7 && !this.getSharedPreferences("WordFinder_InAppBilling", 0).getBoolean("unlocked", false)) {
                            intent = new Intent(this, GameOverActivity.class);
                            intent.putExtra("intentVainqueur", true);
                            this.startActivity(intent);
                            this.finish();
                            return;
                        }
                        switch (recordResult) {
                            case 0:
                                this.finish();
                                return;
                            case 1:
                                intent.putExtra("intentContenu", this.getString(R.string.arcaderecord));
                                break;
                            case 2:
                                // Below index 19 the message names getDisplayLevel() + 1; from
                                // index 19 up, the final-win text is used.
                                if (GameState.getLevelIndex() < 19) {
                                    intent.putExtra("intentContenu", this.getString(R.string.arcadegagne, GameState.getDisplayLevel() + 1));
                                } else {
                                    intent.putExtra("intentContenu", this.getString(R.string.arcadevraimentgagne));
                                }
                        }
                        // The comment flag is added only when PREFS_COMMENTAIRE holds 2 or more.
                        if (recordResult != 0) {
                            SharedPreferences sharedPreferences = this.getSharedPreferences("PREFS_COMMENTAIRE", 0);
                            if (sharedPreferences.getInt("PREFS_COMMENTAIRE", 0) >= 2) {
                                intent.putExtra("intentCommentaire", true);
                            }
                        }
                    } else {
                        intent.putExtra("intentContenu", this.getString(R.string.arcadeperdu));
                    }

                    this.startActivity(intent);
                    this.finish();
                }
                break;
            // Back from a dialog opened under request 2: result 1 opens the solution screen under
            // request 3, result 2 quits, and any other result just returns to the game.
            case 2:
                switch (resultCode) {
                    case 1:
                        this.pauseAllowed = false;
                        Intent solutionIntent = new Intent(this, SolutionActivity.class);
                        this.startActivityForResult(solutionIntent, 3);
                        return;
                    case 2:
                        // Result 2 quits. In started mode progress is saved in restoreLevel's order,
                        // "level;difficulty;helpBonus;timeBonus;attempts", for example
                        // "4;1;true;false;2", and the save is removed when no attempts remain.
                        this.countdown.cancel();
                        if (GameState.started) {
                            SharedPreferences prefs = this.getSharedPreferences("WORDFINDER_SAUVEGARDE", 0);
                            SharedPreferences.Editor editor = prefs.edit();
                            if (GameState.getAttempts() <= 0) {
                                editor.remove("WORDFINDER_SAUVEGARDE");
                            } else {
                                editor.putString("WORDFINDER_SAUVEGARDE", GameState.getLevelIndex() + ";" + GameState.difficulty + ";" + GameState.hasHelpBonus() + ";" + GameState.hasTimeBonus() + ";" + GameState.getAttempts());
                            }
                            // commit writes the preferences synchronously, so the save is stored
                            // before the activity finishes.
                            editor.commit();
                        }
                        this.finish();
                        return;
                    // Every branch of this inner switch returns, so control never falls through
                    // into case 1.
                    default:
                        return;
                }
            case 1:
                // RESULT_OK from the results screen starts the next level; any other result
                // leaves.
                if (resultCode == RESULT_OK) {
                    this.startLevel();
                } else {
                    this.finish();
                }
                break;
        }
    }

    @Override
    public final void onBackPressed() {
        // pauseAllowed is set, so onPause pauses the game while the two-button confirmation covers
        // the screen; the wording depends on started mode.
        this.pauseAllowed = true;
        Intent intent = new Intent(this, DialogActivity.class);
        intent.putExtra("intentDeuxBoutons", true);
        intent.putExtra("intentContenu", this.getString(GameState.started ? R.string.confirmerquitnormal : R.string.confirmerquit));
        this.startActivityForResult(intent, 2);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.jeuactivity);
        // The goals screen opens only until ObjectifsActivity has stored its objectifs flag; the
        // level still starts underneath it.
        if (!this.getSharedPreferences("WORDFINDER_SAUVEGARDE", 0).contains("objectifs")) {
            this.startActivity(new Intent(this, ObjectifsActivity.class));
        }
        // Sound is on when no preference has been stored yet.
        this.soundOn = this.getSharedPreferences("PREFS_SON_WE", 0).getBoolean("PREFS_SON_WE", true);
        ((ImageButton) findViewById(R.id.son)).setImageResource(this.soundOn ? R.drawable.sonactive : R.drawable.sondesactive);
        this.messageView = (TextView) findViewById(R.id.message);
        this.board = (Plateau) findViewById(R.id.plateau);
        this.board.setSelectionListener(new JeuGameListener(this));
        this.timerHandler = new JeuTimeoutHandler(this);
        // fadeAnimation is a 400 ms fade to transparent that keeps its end state; messageAnimation
        // scales from 0 around the view centre in 300 ms with an overshoot of 3.
        this.fadeAnimation = new AlphaAnimation(1F, 0F);
        this.fadeAnimation.setFillAfter(true);
        this.fadeAnimation.setDuration(400L);
        this.messageAnimation = new ScaleAnimation(0F, 1F, 0F, 1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        this.messageAnimation.setInterpolator(new OvershootInterpolator(3F));
        this.messageAnimation.setFillBefore(true);
        this.messageAnimation.setFillAfter(true);
        this.messageAnimation.setDuration(300L);
        this.tileAnimation = AnimationUtils.loadAnimation(this, R.anim.jetonanim);
        this.tileAnimation.setAnimationListener(new JeuWordAnimListener(this));
        this.vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // Runs last because startLevel relies on board, timerHandler and messageAnimation, which
        // are all set above.
        this.startLevel();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, R.string.pause).setIcon(android.R.drawable.ic_media_pause);
        menu.add(0, 2, 0, R.string.regles).setIcon(android.R.drawable.ic_menu_help);
        menu.add(0, 3, 0, R.string.couleur).setIcon(android.R.drawable.ic_menu_edit);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Item ids match onCreateOptionsMenu: 1 toggles the pause, 2 pauses if needed and shows
        // the rules, and 3 flips the color flag (default true) and redraws the board.
        switch (menuItem.getItemId()) {
            case 1:
                this.pauseecran(null);
                break;
            case 2:
                // Checked because pauseecran toggles, and calling it while already paused would
                // resume the game behind the rules screen.
                if (!this.paused) {
                    this.pauseecran(null);
                }
                this.startActivity(new Intent(this, ReglesActivity.class));
                break;
            case 3:
                SharedPreferences settings = this.getSharedPreferences("WORDFINDER_SAUVEGARDE", 0);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("color", !settings.getBoolean("color", true));
                editor.commit();
                this.board.refreshColors();
                break;
        }

        return true;
    }

    @Override
    public final void onPause() {
        // Pauses only when leaving was not started by the game flow and the game is not already
        // paused, since pauseecran toggles.
        if (this.pauseAllowed && !this.paused) {
            this.pauseecran(null);
        }
        super.onPause();
    }

    /**
     * Toggles the pause, passes the new state to the countdown and fades the pause label in or out
     * over 600 ms. The label is made visible first so that the fade-out is also seen, and
     * JeuVisibilityAnimListener receives the new state.
     */
    public final void pauseecran(View v) {
        this.paused = !this.paused;
        this.countdown.setPaused(this.paused);
        TextView pauseTextView = (TextView) this.findViewById(R.id.pause);
        pauseTextView.setVisibility(View.VISIBLE);
        Animation animation;
        if (this.paused) {
            animation = new AlphaAnimation(0F, 1F);
            animation.setFillBefore(true);
        } else {
            animation = new AlphaAnimation(1F, 0F);
        }
        animation.setDuration(600L);
        animation.setAnimationListener(new JeuVisibilityAnimListener(this, pauseTextView, this.paused));
        pauseTextView.startAnimation(animation);
    }

    /**
     * Flips sound, updates the icon and stores the choice under the key that onCreate reads.
     */
    public final void son(View v) {
        this.soundOn = !this.soundOn;
        ((ImageButton) this.findViewById(R.id.son)).setImageResource(this.soundOn ? R.drawable.sonactive : R.drawable.sondesactive);
        SharedPreferences prefs = this.getSharedPreferences("PREFS_SON_WE", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("PREFS_SON_WE", this.soundOn);
        editor.commit();
    }

}
