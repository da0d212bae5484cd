/*
 * Ends a game: picks the full or ad-supported layout from the unlocked flag in
 * WordFinder_InAppBilling, then shows a win or loss message with its sound, resetting the confetti
 * on a win. In the ad-supported layout the end button starts disabled, and an ad listener and a
 * delay thread posting to a handler are given this activity. terminer, reached from the button or
 * from back, stops the confetti and deletes the saved game. Unless the game is unlocked or won, it
 * opens PubActivity before finishing.
 */
package jalravan.wordfinder.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.AdView;

import jalravan.framework.activities.JalravanActivity;
import jalravan.framework.views.ConfettiView;
import jalravan.wordfinder.R;

public class GameOverActivity extends JalravanActivity {
	
	Button endButton;
	private ConfettiView confetti;
	/**
	 * Read in terminer, so a winner skips PubActivity even without the unlock.
	 */
	private boolean won = false;
	private MediaPlayer player;
	
	@Override
	public void onBackPressed() {
		terminer(null);
	}
	
	/**
	 * Sound plays only when PREFS_SON_WE is true, which is the default when it was never set; the
	 * completion listener receives this activity.
	 */
	private void playSound(int son) {
		SharedPreferences preferences = getSharedPreferences("PREFS_SON_WE", 0);
		boolean sonActive = preferences.getBoolean("PREFS_SON_WE", true);
		if(sonActive == true) {
			player = MediaPlayer.create(GameOverActivity.this, son);
			player.setOnCompletionListener(new GameOverSoundListener(this));
			player.start();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SharedPreferences prefs = getSharedPreferences("WordFinder_InAppBilling", 0);
		boolean full = prefs.getBoolean("unlocked", false);
		
		if(full)
		{
			setContentView(R.layout.full_gameoveractivity);
			endButton = (Button)findViewById(R.id.terminer);
			endButton.setEnabled(true);	
		} else {
			setContentView(R.layout.gameoveractivity);
			endButton = (Button)findViewById(R.id.terminer);
			endButton.setEnabled(false);	
		
			AdView pub = (AdView)findViewById(R.id.adView);
			pub.setAdListener(new GameOverAdListener(this));

			GameOverHandler handler = new GameOverHandler(this);
			
			Thread thread = new GameOverDelayThread(this, handler);
		    thread.start();
		}
		
		TextView message = (TextView)findViewById(R.id.message);
		confetti = (ConfettiView)findViewById(R.id.confetti);
			
		won = getIntent().getBooleanExtra("intentVainqueur", false);
		
		if(won == true) {
			message.setText(getString(R.string.finalgagne));
			confetti.resetCount();
			playSound(R.raw.finalgagne);
		} else {
			message.setText(R.string.finalperdu);
			playSound(R.raw.finalperdu);
		}
		
		
	}	
	
	public void terminer(View view){
		if(confetti != null) {
			confetti.stopTask();
		}
		// Removing the save means the next play from HomeActivity no longer offers to restore this
		// game.
		SharedPreferences.Editor editor = getSharedPreferences("WORDFINDER_SAUVEGARDE", 0).edit();
		editor.remove("WORDFINDER_SAUVEGARDE");
		editor.commit();
		
		SharedPreferences prefs = getSharedPreferences("WordFinder_InAppBilling", 0);
		boolean full = prefs.getBoolean("unlocked", false);
		
		if(full || won) {
			
		} else {
			Intent pubact = new Intent(this, PubActivity.class);
			startActivity(pubact);
		}
		
		finish();
	}
}
