/*
 * Applies the unlocked state when PackageWaitTask reports the install. Any message sets unlocked,
 * which makes onBackPressed return RESULT_OK. It also swaps the progress bar for the unlocked view
 * and shows the end text taken from the intent.
 */
package jalravan.framework.advertisement;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import jalravan.framework.ViewIds;

final class UnlockHandler extends Handler {
	final JalravanUnlockContentActivity activity;
	
	private final TextView textView;
	
	UnlockHandler(JalravanUnlockContentActivity activity,
			TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		activity.unlocked = true;
		
		activity.findViewById(ViewIds.unlockedView).setVisibility(View.VISIBLE);
		activity.findViewById(ViewIds.progressBar).setVisibility(View.INVISIBLE);
		
		textView.setText(activity.endText);
	}
}
