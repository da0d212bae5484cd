/*
 * Handles a tap on an ad row in the unlock screen. It records the chosen ad, opens its store page,
 * and starts a PackageWaitTask that signals the shared UnlockHandler once the advertised app is
 * installed. Meanwhile the list is hidden behind a progress bar, the prompt names the app to
 * install, and the quit button shows the cancel label.
 */
package jalravan.framework.advertisement;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import jalravan.framework.StringIds;
import jalravan.framework.ViewIds;
import jalravan.framework.adverts.AppRegistry;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final JalravanUnlockContentActivity activity;
	
	private final int[] adIds;
	private final Handler handler;
	private final ListView listView;
	private final TextView textView;
	
	ItemClickListener(JalravanUnlockContentActivity activity, int[] adIds, Handler handler, ListView listView, TextView textView) {
		this.activity = activity;
		this.adIds = adIds;
		this.handler = handler;
		this.listView = listView;
		this.textView = textView;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// On active le chargement.
		activity.selectedAdId = adIds[position];
		activity.openAdUrl(activity.selectedAdId);
		// Kept on the activity so that onBackPressed can cancel the wait if the user leaves before
		// the content is unlocked.
		activity.packageWaitTask = new PackageWaitTask(activity, handler,
				adIds[position]);
		activity.packageWaitTask.execute();

		// On affiche la barre de progression et on cache la liste.
		((ProgressBar) activity.findViewById(ViewIds.progressBar)).setVisibility(
				View.VISIBLE);
		listView.setVisibility(View.INVISIBLE);

		textView.setText(activity.getString(StringIds.installPrompt, activity.getString(
				AppRegistry.getTitleId(adIds[position]))));
		
		((Button) activity.findViewById(ViewIds.quitButton)).setText(StringIds.cancelLabel);
	}
}
