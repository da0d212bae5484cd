/*
 * Presents the outcome of the level just played and prepares the next one. onCreate fills the
 * header from GameState and the elapsed time passed as intentTemps, lists one MatchIndicator per
 * targeted word length, records earned bonuses in GameState, makes new bonuses blink through
 * BlinkTask, and calls showNextLevel for the next goals. Without the unlocked flag, the continue
 * button starts disabled until an ad event or a 2000 ms ResultatsDelayThread enables it. continuer
 * stops the blinking and either opens GameOverActivity or returns RESULT_OK.
 */
package jalravan.wordfinder.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.ads.AdView;

import jalravan.framework.activities.JalravanActivity;
import jalravan.wordfinder.R;
import jalravan.wordfinder.custom.LevelIndicator;
import jalravan.wordfinder.custom.MatchIndicator;
import jalravan.wordfinder.game.GameState;

public class ResultatsActivity extends JalravanActivity {
	private AdView adView;
	private BlinkTask blinkTask;
	/**
	 * Package-private, so ResultatsAdListener and ResultatsHandler can enable it.
	 */
	Button continueButton;

	/**
	 * Fills the objectifsnext table with the goals of the level at getDisplayLevel(), or hides it
	 * and shows a final image when there is no next level.
	 */
	private void showNextLevel() {
		TableLayout tableLayout = (TableLayout) findViewById(R.id.objectifsnext);

		// No next level to show: either the game is lost or every level is done
		if (GameState.getDisplayLevel() >= GameState.LEVELS.length || GameState.getAttempts() <= 0) {
			ImageView coupe = (ImageView) findViewById(R.id.coupe);
			tableLayout.setVisibility(View.INVISIBLE);

			// Exactly zero attempts selects perdu; any other value reaching here selects medaille.
			if (GameState.getAttempts() == 0)
				coupe.setImageResource(R.drawable.perdu);
			else
				coupe.setImageResource(R.drawable.medaille);

			return;
		}
		((TextView) findViewById(R.id.nextlevel)).setText(getString(R.string.niveau, GameState.getDisplayLevel() + 1));
		((TextView) findViewById(R.id.nextleveltemps)).setText(getString(R.string.temps, GameState.getTarget(GameState.getDisplayLevel())));

		TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);

		// Slot i counts words of length i + 3, so the six slots cover lengths 3 to 8. Slots whose
		// target is 0 get no row.
		for (int i = 0; i < 6; i++) {
			if (GameState.LEVELS[GameState.getDisplayLevel()][i] == 0)
				continue;

			TableRow tableRow = new TableRow(this);
			tableRow.setLayoutParams(layoutParams);

			TextView quantity = new TextView(this);
			quantity.setGravity(Gravity.CENTER);
			quantity.setText("" + (i + 3));
			quantity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tableRow.addView(quantity);

			tableRow.addView(new TextView(this));

			LevelIndicator levelIndicator = new LevelIndicator(this, GameState.LEVELS[GameState.getDisplayLevel()][i], i);
			tableRow.addView(levelIndicator);

			tableLayout.addView(tableRow);
		}
	}

	/**
	 * Routes the player onward. Zero attempts is tested before the all-levels case, so zero
	 * attempts after the last level still opens game-over with intentVainqueur false.
	 */
	public void continuer(View v) {
		if (blinkTask != null) {
			blinkTask.cancel(true);
			blinkTask = null;
		}
		if (GameState.getAttempts() == 0) {
			Intent intentGameOver = new Intent(this, GameOverActivity.class);
			intentGameOver.putExtra("intentVainqueur", false);
			startActivity(intentGameOver);
			// RESULT_CANCELED, unlike the RESULT_OK of the last branch, marks that no further
			// level follows.
			setResult(JalravanActivity.RESULT_CANCELED);
			finish();
		} else if (GameState.getDisplayLevel() == GameState.LEVELS.length) {
			Intent intentGameOver = new Intent(this, GameOverActivity.class);
			intentGameOver.putExtra("intentVainqueur", true);
			startActivity(intentGameOver);
			setResult(JalravanActivity.RESULT_CANCELED);
			finish();
		} else {
			setResult(JalravanActivity.RESULT_OK);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Back acts as the continue button, even while that button is still disabled.
		continuer(null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before setContentView, as Android requires for window features.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		SharedPreferences sharedPreferences = getSharedPreferences("WordFinder_InAppBilling", Context.MODE_PRIVATE);
		// Defaults to false, so without the stored flag the ad layout is used.
		boolean full = sharedPreferences.getBoolean("unlocked", false);
         
        if (full) {
            setContentView(R.layout.full_resultatsactivity);
            continueButton = (Button) findViewById(R.id.bouton);
            continueButton.setEnabled(true);
        }else {
            setContentView(R.layout.resultatsactivity);
            continueButton = (Button) findViewById(R.id.bouton);
            continueButton.setEnabled(false);
            adView = (AdView) findViewById(R.id.adView);
            if (adView != null) {
                adView.setAdListener(new ResultatsAdListener(this));
            } else {
            	// A layout without an ad view has nothing to wait for, so the button is enabled at
            	// once.
            	continueButton.setEnabled(true);
            }
            // The button is enabled anyway after a short delay
            Handler enableButtonHandler = new ResultatsHandler(this);
            // Sleeps 2000 ms, then messages ResultatsHandler, which was created here on the UI
            // thread.
            ResultatsDelayThread adDelayThread = new ResultatsDelayThread(this, enableButtonHandler);
            adDelayThread.start();
        }

		TextView text = (TextView) findViewById(R.id.niveauprev);
		text.setText(getString(R.string.niveau, GameState.getLevelIndex() + 1));
		// A tick when the level is complete, a cross otherwise, drawn at the right of the title.
		text.setCompoundDrawablesWithIntrinsicBounds(null, null, GameState.isLevelComplete() ? getResources().getDrawable(
				R.drawable.tick) : getResources().getDrawable(R.drawable.cross), null);
		// A missing extra gives 0, which passes the time test below whenever the target is 2 or
		// more.
		int time = getIntent().getIntExtra("intentTemps", 0);
		((TextView) findViewById(R.id.niveauprevtemps)).setText(getString(R.string.tempsecoule, time));

		TableLayout tableLayout = (TableLayout) findViewById(R.id.objectifsprev);

		TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);

		for (int i = 0; i < 6; i++) {
			if (GameState.LEVELS[GameState.getLevelIndex()][i] == 0)
				continue;

			TableRow tableRow = new TableRow(this);
			tableRow.setLayoutParams(layoutParams);

			TextView quantity = new TextView(this);
			quantity.setGravity(Gravity.CENTER);
			quantity.setText("" + (i + 3));
			quantity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tableRow.addView(quantity);

			tableRow.addView(new TextView(this));

			// Compares the target for this word length with the number of words of that length
			// found, both read from GameState.
			MatchIndicator matchIndicator = new MatchIndicator(this, GameState.LEVELS[GameState.getLevelIndex()][i], GameState
					.getFoundCount(i), i);
			tableRow.addView(matchIndicator);

			tableLayout.addView(tableRow);
		}

		TextView nouveauBonus = (TextView) findViewById(R.id.nouveaubonus);
		ImageButton bonusAide = (ImageButton) findViewById(R.id.bonusaide);
		ImageButton bonusTemps = (ImageButton) findViewById(R.id.bonustemps);
		TextView nbVies = (TextView) findViewById(R.id.vies);

		if (GameState.isLevelComplete()) {
			// Time bonus requires no time bonus held yet and a time under half the target. For
			// a target of 120, the time must be below 60; integer division applies.
			boolean bonusTrouveTemps = !GameState.hasTimeBonus() && time < GameState.getTarget(GameState.getLevelIndex()) / 2;
			// Word bonus is given only on odd level indexes (1, 3, 5...) while no help bonus is
			// held.
			boolean bonusDonnerMots = !GameState.hasHelpBonus() && GameState.getLevelIndex() % 2 == 1;
			// Indexes 4, 9, 14 and so on grant a life, which is every fifth level.
			boolean bonusPlusDeVies = GameState.getLevelIndex() % 5 == 4;

			int nbVues = 0;
			// Room for up to three bonus views plus the message view.
			View[] vue = new View[4];
			String chaine = null;

			if (bonusTrouveTemps) {
				// Recorded in GameState, which the hasTimeBonus test above reads on the next
				// results screen.
				GameState.setTimeBonus(true);
				vue[nbVues++] = bonusTemps;
			}

			if (bonusDonnerMots) {
				GameState.setHelpBonus(true);
				vue[nbVues++] = bonusAide;
			}

			if (bonusPlusDeVies) {
				GameState.incrementAttempts();
				vue[nbVues++] = nbVies;
			}

			// Two token bonuses take the plural message and one takes the singular; a life alone
			// leaves chaine null until the life line below.
			if (bonusTrouveTemps && bonusDonnerMots) {
				chaine = getString(R.string.nouveauxbonus);
			} else if (bonusTrouveTemps || bonusDonnerMots) {
				chaine = getString(R.string.nouveaubonus);
			}

			if (bonusPlusDeVies) {
				if (chaine == null)
					chaine = getString(R.string.nouvellevie);
				else
					chaine += "\n" + getString(R.string.nouvellevie);
			}

			if (bonusDonnerMots || bonusPlusDeVies || bonusTrouveTemps) {
				nouveauBonus.setVisibility(View.VISIBLE);
				nouveauBonus.setText(chaine);
				vue[nbVues++] = nouveauBonus;
				// Make the newly earned bonuses blink
				blinkTask = new BlinkTask(vue);
				blinkTask.execute();
			} else {
				nouveauBonus.setVisibility(View.INVISIBLE);
			}

		} else {
			// A failed level always grants the help token, one bonus, so the singular message.
			View[] views = new View[2];

			int nbVues = 0;
			nouveauBonus.setVisibility(View.VISIBLE);
			nouveauBonus.setText(getString(R.string.nouveaubonus));
			views[nbVues++] = bonusAide;
			views[nbVues++] = nouveauBonus;
			GameState.setHelpBonus(true);
			blinkTask = new BlinkTask(views);
			blinkTask.execute();
		}

		// Shows the held state after this screen's awards, with a red background when the bonus is
		// held.
		if (GameState.hasHelpBonus())
			bonusAide.setBackgroundResource(R.drawable.jeton_background_rouge);
		else
			bonusAide.setBackgroundColor(Color.TRANSPARENT);

		if (GameState.hasTimeBonus())
			bonusTemps.setBackgroundResource(R.drawable.jeton_background_rouge);
		else
			bonusTemps.setBackgroundColor(Color.TRANSPARENT);

		// Read after incrementAttempts, so an earned life is already counted.
		nbVies.setText(getString(R.string.vies, GameState.getAttempts()));

		// Runs last, after any life was added, since attempts decide whether a next level is
		// shown.
		showNextLevel();
	}

	@Override
	protected void onDestroy() {
		// Destroying the ad drops its listener, which holds this activity.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}
}
