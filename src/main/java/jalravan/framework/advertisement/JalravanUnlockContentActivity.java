package jalravan.framework.advertisement;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import jalravan.framework.LayoutIds;
import jalravan.framework.ViewIds;
import jalravan.framework.activities.JalravanActivity;
import jalravan.framework.adverts.AppRegistry;
import jalravan.framework.stats.StatsReporter;

/**
 * Activité à afficher lorsque l'on doit miser sur les publicités pour déverouiller un contenu.
 *
 */
public final class JalravanUnlockContentActivity
		extends JalravanActivity {

	private String debutText;
	String endText;
	boolean unlocked;

	PackageWaitTask packageWaitTask;
	
	int selectedAdId;

	@Override
	public final void onBackPressed() {
		// A value of -1 means no level was excluded. selectedAdId stays 0 if nothing was picked.
		final int excludedId = getIntent().getIntExtra("intentExclude", -1);
		
		if (!unlocked) {
			// Stops package polling so no unlock message arrives after leaving.
			if (packageWaitTask != null) {
				packageWaitTask.cancel();
			}

			setResult(RESULT_CANCELED);
			StatsReporter.reportUnlock(excludedId, selectedAdId, false);
		} else {
			setResult(RESULT_OK);
			StatsReporter.reportUnlock(excludedId, selectedAdId, true);
		}

		finish();
	}

	/**
	 * Implémentation de
	 * {@link android.app.Activity#onCreate(Bundle) Activity}.
	 * 
	 */
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.unlockContent);

		// On capture les messages pour définir les texts de débuts et fins
		debutText = getIntent().getStringExtra("intentTextDebut");
		endText = getIntent().getStringExtra("intentTextFin");

		// Textview principal.
		final TextView mainTextView = ((TextView) findViewById(ViewIds.unlockText));
		mainTextView.setText(debutText);

		// On récupère la liste des publicités.
		final int excludeId = getIntent().getIntExtra("intentExclude", -1);
		int[] adIds = AppRegistry.getIds();
		// filteredIds has one fewer slot than the level list, so excludeId is expected to appear
		// exactly once in getIds().
		if (excludeId != -1) {
			int newIndex = 0;
			
			// On enlève le niveau.
			int[] filteredIds = new int[adIds.length - 1];
			for (int pubIndex = 0; pubIndex < adIds.length; pubIndex++) {
				if (adIds[pubIndex] != excludeId)
					filteredIds[newIndex++] = AppRegistry.getIds()[pubIndex];
			}
			adIds = filteredIds;
		}
		
		final Handler handler = new UnlockHandler(this, mainTextView);
		
		// Afficher la liste des publicités.
		final ListView listView = ((ListView) findViewById(ViewIds.advertList));
		listView.setAdapter(new AdvertAdapter(this, adIds));
		listView.setOnItemClickListener(new ItemClickListener(this, adIds, handler, listView, mainTextView));
	}
	
	/**
	 * Implémentation du bouton quitter.
	 * @param v
	 */
	public final void quitter(final View v) {
		// Goes through onBackPressed so the result code and stats follow the same path.
		onBackPressed();
	}
}
