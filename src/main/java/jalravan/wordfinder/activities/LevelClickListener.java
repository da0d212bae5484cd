/*
 * Starts the level tapped in the selection list, turning the 0-based row into the 1-based number
 * that GameState.startLevel expects. Rows 8 and above first read the unlock flag from private
 * preferences. Without it, the user is sent to PubActivity and the selection screen is closed
 * instead.
 */
package jalravan.wordfinder.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import jalravan.wordfinder.game.GameState;

final class LevelClickListener implements AdapterView.OnItemClickListener {
	final SelectionNiveauActivity activity;

	LevelClickListener(SelectionNiveauActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		// Levels from the ninth on need the in-app unlock
		if (position >= 8) {
			SharedPreferences preferences = activity.getSharedPreferences(
					"WordFinder_InAppBilling", Context.MODE_PRIVATE);
			if (preferences.getBoolean("unlocked", false)) {
				GameState.startLevel(position + 1);
				activity.startActivity(new Intent(activity, JeuActivity.class));
			} else {
				activity.startActivity(new Intent(activity, PubActivity.class));
				activity.finish();
			}
		} else {
			GameState.startLevel(position + 1);
			activity.startActivity(new Intent(activity, JeuActivity.class));
		}
	}
}
