/*
 * Screen that presents a cover-flow gallery of items and sends the user either to the selected
 * item's link or out. imageIds feeds the gallery from PresentationItems and adds one extra last
 * item when the detected language is French. A selection fades the title and subtitle out, and
 * TextFadeListener swaps their text and fades them back in. CountdownTask enables the action
 * button and back navigation after a few seconds. exit and telecharger report the click through
 * StatsReporter and finish the activity, except that telecharger on the extra French item opens
 * its link without reporting.
 */
package jalravan.framework.presentation;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import jalravan.framework.ViewIds;
import jalravan.framework.LayoutIds;
import jalravan.framework.StringIds;
import jalravan.framework.activities.JalravanActivity;
import jalravan.framework.adverts.AppRegistry;
import jalravan.framework.DrawableIds;
import jalravan.framework.language.Language;
import jalravan.framework.language.LanguageDetector;
import jalravan.framework.stats.StatsReporter;

import java.util.Locale;

public final class PresentationActivity extends JalravanActivity {
	int selectedIndex = 0;
	CoverFlow coverFlow;
	TextView titleText;
	TextView subtitleText;
	Button actionButton;
	AlphaAnimation fadeOut;
	AlphaAnimation fadeIn;

	/**
	 * Indexed by gallery position in step with the rows of PresentationItems.ITEMS, six entries
	 * each.
	 */
	private final static int[] APP_IDS = new int[] { 2, 4, 6, 9, 0, 12 };
	private int appId;

	/**
	 * Set by CountdownTask when the countdown reaches zero; until then back presses do nothing.
	 */
	boolean canExit = false;

	private int[] imageIds() {
		int count = PresentationItems.ITEMS.length;
		if (LanguageDetector.detectLanguage(this) == Language.FRENCH)
			count++; // extra item shown only in French
		
		int[] values = new int[count];
		for (int i = 0 ; i < PresentationItems.ITEMS.length; i++) {
			values[i] = PresentationItems.ITEMS[i][0];
		}
		if (LanguageDetector.detectLanguage(this) == Language.FRENCH)
			values[--count] = DrawableIds.frenchItemImage;
		return values;
	}


	public final void exit(View v) {
		// The extra French item sits past the end of APP_IDS, so it is reported as 13 instead of
		// being looked up.
		int adId = (LanguageDetector.detectLanguage(this) == Language.FRENCH) && 
				(coverFlow.getSelectedItemPosition() == coverFlow.getCount() - 1 ) ? 13 :
				APP_IDS[this.coverFlow.getSelectedItemPosition()];
		StatsReporter.reportAdClick(this.appId, adId, Locale.getDefault().toString(), false, "c");
		finish();
	}
	@Override
	public final void onBackPressed() {
		if (this.canExit) {
			// exit ignores its View argument, so null is acceptable here.
			exit(null);
		}
	}
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.presentation);

		this.appId = AppRegistry.getSourceId(getPackageName());

		coverFlow = (CoverFlow) findViewById(ViewIds.coverFlow);

		coverFlow.setAdapter(new ReflectionImageAdapter(
				this, imageIds()));
		coverFlow.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
		
		titleText = (TextView) findViewById(ViewIds.titleText);
		subtitleText = (TextView) findViewById(ViewIds.subtitleText);
		actionButton = (Button) findViewById(ViewIds.actionButton);
		actionButton.setEnabled(false);

		fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setDuration(300);
		fadeIn.setFillBefore(true);
		fadeIn.setFillAfter(true);

		fadeOut = new AlphaAnimation(1.0f, 0);
		fadeOut.setDuration(300);
		fadeOut.setFillBefore(true);
		fadeOut.setFillAfter(true);
		fadeOut.setAnimationListener(new TextFadeListener(this));

		// From API 11, plain execute runs AsyncTasks one at a time, so the thread pool executor
		// keeps the countdown from waiting behind other tasks.
		if (Build.VERSION.SDK_INT >= 11)
            (new CountdownTask(this)).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, new Void[0] );
        else
            (new CountdownTask(this)).execute(new Void[0]);
	}

	public final void telecharger(View v) {
		if ((LanguageDetector.detectLanguage(this) == Language.FRENCH) && 
				(coverFlow.getSelectedItemPosition() == coverFlow.getCount() - 1 )) {
			startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse(getString(StringIds.frenchItemUrl ))));
		}
		else {
			// Not reached for the extra French item, whose position has no entry in APP_IDS or
			// ITEMS.
			int adId = APP_IDS[this.coverFlow.getSelectedItemPosition()];
			StatsReporter.reportAdClick(this.appId, adId, Locale.getDefault().toString(), true, "c");
			startActivity(new Intent("android.intent.action.VIEW")
					.setData(Uri.parse(getString(PresentationItems.ITEMS[this.coverFlow.getSelectedItemPosition()][3]))));					
		}
		finish();
	}
}
