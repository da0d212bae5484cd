/*
 * List adapter that shows one row per ad id, each with the icon and title that AppRegistry maps to
 * that id. The id array comes from JalravanUnlockContentActivity, already filtered, and the same
 * array is handed to ItemClickListener, so a row's position points to the same id in both.
 */
package jalravan.framework.advertisement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import jalravan.framework.LayoutIds;
import jalravan.framework.ViewIds;
import jalravan.framework.adverts.AppRegistry;

/** Adapter servant à afficher la liste des pubs disponible au joueur. */
final class AdvertAdapter extends BaseAdapter {
	final JalravanUnlockContentActivity activity;
	private int[] adIds;

	public AdvertAdapter(JalravanUnlockContentActivity activity, int[] adIds) {
		this.activity = activity;
		this.adIds = adIds;
	}

	@Override
	public final int getCount() {
		return adIds.length;
	}

	@Override
	public final Object getItem(int position) {
		// Returns the ad id boxed as an Integer, while getItemId returns the position instead.
		return adIds[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Évidement on doit récupérer le layout du "item" dans la liste
		final View view = LayoutInflater.from(activity).inflate(
				LayoutIds.advertItem, parent, false);

		((ImageView) view.findViewById(ViewIds.itemIcon))
				.setImageResource(AppRegistry
						.getIconId(adIds[position]));
		((TextView) view.findViewById(ViewIds.itemTitle)).setText(AppRegistry
				.getTitleId(adIds[position]));

		return view;
	}
}
