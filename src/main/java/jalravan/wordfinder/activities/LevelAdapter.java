/*
 * Builds the rows of the level list from an array of best times, one per level. The constructor
 * finds the first unplayed level once and keeps it in lastOpen. isEnabled compares each position
 * with it, and getView uses isEnabled to choose the padlock or the tick. getView takes the medal
 * from GameState.getTarget, so the current difficulty decides which medal a row shows.
 */
package jalravan.wordfinder.activities;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import jalravan.wordfinder.R;
import jalravan.wordfinder.game.GameState;

import java.text.DecimalFormat;

/**
 * Shows one row per level with its lock state, medal and best time; times[i] is the best time in
 * seconds, 0 meaning not yet played.
 */
final class LevelAdapter extends BaseAdapter {
	final SelectionNiveauActivity activity;
	private Context context;
	private int[] times;
	private int lastOpen;

	public LevelAdapter(SelectionNiveauActivity activity, Context context, int[] times) {
		this.activity = activity;
		this.context = context;
		this.times = times;
		// Only the first 20 entries are read, so times needs at least 20. Example: times {45, 80,
		// 0, ...} gives lastOpen 2, which unlocks the first unplayed level; if no entry is 0 the
		// loop ends with lastOpen 19.
		for (int j = 0; j < 20; j++) {
			if (times[j] == 0) {
				lastOpen = j;
				break;
			}
			if (j == 19) {
				lastOpen = 19;
			}
		}
	}

	@Override
	public final boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public final int getCount() {
		return times.length;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		View itemView = LayoutInflater.from(context).inflate(R.layout.selectionniveauactivity_item, parent, false);
		ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
		TextView levelText = (TextView) itemView.findViewById(R.id.niveau);
		TextView timeText = (TextView) itemView.findViewById(R.id.meilleurtemps);
		ImageView medal = (ImageView) itemView.findViewById(R.id.medaille);
		if (!isEnabled(position)) {
			imageView.setImageResource(R.drawable.cadenas);
			levelText.setTextColor(Color.BLACK);
			timeText.setTextColor(Color.BLACK);
			itemView.setBackgroundColor(Color.parseColor("#40000000"));
		} else {
			imageView.setImageResource(R.drawable.tick);
		}
		int best = times[position];
		if (best > 0) {
			// The thresholds are integer fractions of the target. At target 90, gold goes up to 22
			// s, silver up to 45 and bronze up to 67; slower times get no medal.
			if (best <= GameState.getTarget(position) / 4) {
				medal.setImageResource(R.drawable.gold);
			} else if (best <= GameState.getTarget(position) / 2) {
				medal.setImageResource(R.drawable.silver);
			} else if (best <= GameState.getTarget(position) * 3 / 4) {
				medal.setImageResource(R.drawable.bronze);
			}
		}
		levelText.setText(context.getString(R.string.niveau, position + 1));
		String bestText;
		if (best == 0) {
			bestText = context.getString(R.string.aucun);
		} else {
			DecimalFormat decimalFormat = new DecimalFormat("00");
			// Example: 125 seconds shows as "02 : 05".
			bestText = decimalFormat.format(best / 60) + " : " + decimalFormat.format(best % 60);
		}
		timeText.setText(context.getString(R.string.meilleurtemps, bestText));
		return itemView;
	}

	@Override
	public final boolean isEnabled(int position) {
		return position <= lastOpen;
	}
}
