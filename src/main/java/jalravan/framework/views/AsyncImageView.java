package jalravan.framework.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * A frame holding a full-size image with a centred
 * indeterminate progress bar, hidden by default.
 *
 */
public class AsyncImageView extends FrameLayout
{
	@SuppressWarnings("javadoc")
	private ImageView image;
	
	@SuppressWarnings("javadoc")
	private ProgressBar progressBar;
	
	/**
	 * @param context		the application context
	 * @param attrs 		the set of attributes
	 */
	public AsyncImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// The image fills the whole frame and is added first, so the progress bar added after it
		// is drawn on top, centred.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
		image = new ImageView(getContext());
		image.setLayoutParams(params);
		addView(image);
		params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		progressBar = new ProgressBar(getContext());
		progressBar.setIndeterminate(true);
		progressBar.setLayoutParams(params);
		addView(progressBar);
		// INVISIBLE rather than GONE keeps the bar in the layout, so showing it later needs no
		// relayout.
		progressBar.setVisibility(INVISIBLE);
	}
}
