package jalravan.framework.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round progress bar.
 *
 */
public class RoundProgressBar extends View {
	@SuppressWarnings("javadoc")
	private int color;
	
	@SuppressWarnings("javadoc")
	private int max;
	
	@SuppressWarnings("javadoc")
	private int progress;
	
	/**
	 * Shared by all instances; each draw sets its colour before use.
	 */
	@SuppressWarnings("javadoc")
	private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	/**
	 * @param context		the application context
	 */
	public RoundProgressBar(Context context) {
		super(context);
	}
	
	/**
	 * @param context		the application context
	 * @param attrs 		the set of attributes defining this view
	 * 						in the XML of a screen
	 */
	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Set the maximum.
	 * @param max			the maximum
	 */
	public final void setMax(int max)	{
		this.max = max;
	}
	
	/**
	 * Set the current progress.
	 * @param progress		the progress
	 */
	public final void setProgress(int progress)	{
		this.progress = progress;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until a maximum is set, which avoids dividing by zero.
		if (max == 0) return;
		int w = getWidth(), h = getHeight();
		// A negative sweep goes counter-clockwise from the top, e.g. progress 25 of 100 gives -90
		// degrees.
		int angle = -360 * progress / max;
		canvas.drawColor(Color.TRANSPARENT);
		// With no colour set, the fill goes from red to yellow over the first half and from yellow
		// to green over the second. E.g. max 100 and progress 75 give a red of 255-255*50/100 =
		// 128; halves are taken as 2 * progress against max, so an odd max such as 1 works too.
		paint.setColor(color != 0 ? color :
			2 * progress >= max ? Color.argb(255, 255 - 255 * (2 * progress - max) / max, 255, 0) :
				Color.argb(255, 255, 510 * progress / max, 0));
		canvas.drawArc(new RectF(0, 0, w, h), -90, angle, true, paint);
	}
}
