/*
 * Draws a row of six small dots showing progress towards a goal: dots below filled are green,
 * those up to goal are blue, and the rest are grey. The four dot images are rendered once from
 * gradient drawables into bitmaps shared by all instances. blink() starts a BlinkTask that flashes
 * the next dot green and then raises filled.
 */
package jalravan.wordfinder.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;

import jalravan.wordfinder.R;

public class LevelIndicator extends View {
	
	protected Paint paint;
	protected static Bitmap[] bitmaps;
	protected int goal;
	boolean animating, blinkOn;
	int filled;
	private int slot;

	public LevelIndicator(final Context context, final int goal, final int slot) {
		super(context);
		this.goal = goal;
		filled = 0;
		this.slot = slot;
		// bitmaps is static, so only the first indicator built renders them; later ones reuse them
		// at that first context's density.
		if (bitmaps == null) loadBitmaps(context);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// 66 dp is wide enough for six 10 dp dots at 11 dp spacing (5 × 11 + 10 = 65 dp).
		final TableRow.LayoutParams indicateurParametres = new TableRow.LayoutParams((int)(66 * context.getResources().getDisplayMetrics().density), (int)(10 * context.getResources().getDisplayMetrics().density));
		indicateurParametres.gravity = Gravity.CENTER_VERTICAL;
		setLayoutParams(indicateurParametres);
	}
	
	private static void loadBitmaps(final Context context) {
		// Index 0 : gris, 1 : vert, 2 : bleu, 3 : rouge.
		final int[] jetonsResources = new int[] { R.drawable.jeton_background_gris, R.drawable.jeton_background_vert, R.drawable.jeton_background_bleu, R.drawable.jeton_background_rouge };
		bitmaps = new Bitmap[4];	
		final int size = (int)(10 * context.getResources().getDisplayMetrics().density);
		for (int i = 0; i < 4; i++) {
			final GradientDrawable background = (GradientDrawable)context.getResources().getDrawable(jetonsResources[i]);
			background.setBounds(0, 0, size, size);
			bitmaps[i] = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			background.draw(new Canvas(bitmaps[i]));
		}
	}
	
	public final void blink() {
		new BlinkTask(this).execute();
	}
	
	public final int getSlot() {
		return slot;
	}

	@Override
	protected void onDraw(final Canvas canevas) {		
		super.onDraw(canevas);
	
		for (int i = 0; i < 6; i++) {
			// Dots below filled are green, dots up to goal are blue and the rest are grey. Only
			// six are ever drawn, whatever goal is.
			int index = i < filled ? 1 : (i < goal ? 2 : 0);
			// While a BlinkTask runs, the dot at index filled alternates between green and its
			// normal colour on each blinkOn flip.
			if (animating && i == filled && blinkOn) index = 1;
			final int spacing = (int)(11 * getContext().getResources().getDisplayMetrics().density);
			// Half the 10 dp dot height, so each dot is centred vertically in the view.
			final int offset = (int)(5 * getContext().getResources().getDisplayMetrics().density);
			canevas.drawBitmap(bitmaps[index], spacing * i, getHeight() / 2 - offset, paint);
		}
	}

}
