/*
 * Paints the text with a linear gradient from startColor to endColor, rebuilt on each size change:
 * across the full width at mid-height, or down the full height at mid-width when vertical is set.
 * Setting a plain text colour removes the shader, so that colour shows until the next size change.
 */
package jalravan.framework.views;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view whose text is painted with a linear gradient.
 *
 */
public class JalravanTextView extends TextView {	
	@SuppressWarnings("javadoc")
	private boolean vertical;
	
	@SuppressWarnings("javadoc")
	private int startColor = getCurrentTextColor();
	
	@SuppressWarnings("javadoc")
	private int endColor = getCurrentTextColor();

	public JalravanTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public JalravanTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// E.g. width 200 and height 40, horizontal, give a gradient from (0, 20) to (200, 20).
		int startX = 0, endX = 0, startY = 0, endY = 0;
		if (vertical) {
			startX = getWidth() / 2;
			endX = getWidth() / 2;
			endY = getHeight();
		}
		else {
			startY = getHeight() / 2;
			endX = getWidth();
			endY = getHeight() / 2;
		}
		getPaint().setShader(new LinearGradient(startX, startY, endX, endY, startColor, endColor, Shader.TileMode.CLAMP));
	}
	
	@Override
	public void setTextColor(int color)	{
		// Without this, the shader would paint over the new solid colour.
		getPaint().setShader(null);
		super.setTextColor(color);
	}
}
