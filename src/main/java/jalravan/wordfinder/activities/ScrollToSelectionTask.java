package jalravan.wordfinder.activities;

import android.widget.ListView;

/**
 * Moves the level list to the row computed from the stored positions.
 */
final class ScrollToSelectionTask implements Runnable {
	final SelectionNiveauActivity activity;
	private final ListView listView;
	private final int[] positions;

	ScrollToSelectionTask(SelectionNiveauActivity activity, ListView listView, int[] positions) {
		this.activity = activity;
		this.listView = listView;
		this.positions = positions;
	}

	@Override
	public final void run() {
		listView.setSelection(SelectionNiveauActivity.findLastPlayedLevel(positions));
	}
}
