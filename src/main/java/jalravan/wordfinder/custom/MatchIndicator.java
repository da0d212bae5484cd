package jalravan.wordfinder.custom;

import android.content.Context;
import android.graphics.Canvas;

public final class MatchIndicator extends LevelIndicator {

	private int matched;
	
	public MatchIndicator(final Context context, final int goal, final int matched, final int slot) {
		super(context, goal, slot);
		this.matched = matched;
	}
	
	/**
	 * Replaces the parent's drawing entirely. There is no blinking here.
	 */
	protected final void onDraw(final Canvas canevas) {		
		for (int i = 0; i < 6; i++) {
			// Matched dots within goal are green, unmatched ones up to goal are red, and dots
			// past goal are grey.
			int index = i < matched && i < goal ? 1 : (i < goal ? 3 : 0);
			final int spacing = (int)(11 * getContext().getResources().getDisplayMetrics().density);
			final int offset = (int)(5 * getContext().getResources().getDisplayMetrics().density);
			canevas.drawBitmap(bitmaps[index], spacing * i, getHeight() / 2 - offset, paint);
		}
	}

}
