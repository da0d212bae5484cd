package jalravan.wordfinder.custom;

import android.content.Context;
import android.graphics.Canvas;

public final class MatchIndicator extends LevelIndicator {

	private int matched;
	
	public MatchIndicator(final Context context, final int level, final int progress, final int slot) {
		super(context, level, slot);
		matched = progress;
	}
	
	/**
	 * Replaces the parent's drawing entirely. There is no blinking here.
	 */
	protected final void onDraw(final Canvas canevas) {		
		for (int i = 0; i < 6; i++) {
			// Matched dots within level are green, unmatched ones up to level are red, and dots
			// past level are grey.
			int index = i < matched && i < level ? 1 : (i < level ? 3 : 0);
			final int spacing = (int)(11 * getContext().getResources().getDisplayMetrics().density);
			final int offset = (int)(5 * getContext().getResources().getDisplayMetrics().density);
			canevas.drawBitmap(bitmaps[index], spacing * i, getHeight() / 2 - offset, paint);
		}
	}

}
