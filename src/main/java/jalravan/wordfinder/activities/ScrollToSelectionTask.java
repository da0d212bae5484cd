package jalravan.wordfinder.activities;

import android.widget.ListView;

/**
 * Moves the level list to the row computed from the stored times.
 */
final class ScrollToSelectionTask implements Runnable {
	final SelectionNiveauActivity activity;
	private final ListView listView;
	private final int[] times;

	ScrollToSelectionTask(SelectionNiveauActivity activity, ListView listView, int[] times) {
		this.activity = activity;
		this.listView = listView;
		this.times = times;
	}

	@Override
	public final void run() {
		listView.setSelection(SelectionNiveauActivity.findLastPlayedLevel(times));
	}
}
