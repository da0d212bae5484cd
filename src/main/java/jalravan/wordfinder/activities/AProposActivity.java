/*
 * Shows the about screen: a title made of the app name plus a fixed suffix, and a text view that
 * fades in over one second. Both fades get a listener that receives this activity and the text
 * view. The about text is split into pages and held in texts.
 */
package jalravan.wordfinder.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import jalravan.framework.activities.JalravanActivity;
import jalravan.wordfinder.R;

public class AProposActivity extends JalravanActivity {
	
	String[] texts;
	int currentPage;
	AlphaAnimation fadeInAnimation;
	AlphaAnimation fadeOutAnimation;
	
	public void ok(View view) {
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aproposactivity);

		// Each §-separated segment of the resource becomes one entry; text with no § gives a
		// single page.
		texts = getString(R.string.apropostexte).split("§");

		((TextView)findViewById(R.id.titre)).setText(getString(R.string.app_name) + " v2.6.0");
		
		TextView view = (TextView)findViewById(R.id.texte);
		
		fadeInAnimation = new AlphaAnimation(0f, 1f);
		fadeInAnimation.setDuration(1000);
		fadeInAnimation.setFillBefore(true);
		fadeInAnimation.setAnimationListener(new AProposAnimListener(this, view));
		
		fadeOutAnimation = new AlphaAnimation(1f, 0f);
		fadeOutAnimation.setDuration(1000);
		fadeOutAnimation.setFillAfter(true);
		fadeOutAnimation.setAnimationListener(new AProposEndAnimListener(this, view));
		
		view.startAnimation(fadeInAnimation);
	}
}
