package jalravan.framework.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A determinate progress bar used as a timer.
 * 
 */
public class TimerBar extends ProgressBar {
	@SuppressWarnings("javadoc")
	private int progress;

	/**
	 * @param context		the application context
	 * @param attrs 		the set of attributes defining this view
	 * 						in the XML of a screen
	 */
	public TimerBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Forced determinate, so the bar fills by progress instead of spinning.
		setIndeterminate(false);
		progress = 0;
	}
}
