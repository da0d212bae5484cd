package jalravan.framework.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that animates Confetti falling from the top of the screen.
 * This view must be resized to some width and height to animate
 * the Confetti.
 *
 */
public final class ConfettiView extends View {
	@SuppressWarnings("javadoc")
	Particle[] particles;
	
	@SuppressWarnings("javadoc")
	private ConfettiTask task;
	
	@SuppressWarnings("javadoc")
	Context context;
	
	@SuppressWarnings("javadoc")
	private int particleCount;

	/**
	 * Instantiates the View.
	 * @param context		the context
	 */
	public ConfettiView(Context context)
	{
		super(context);
		this.context = context;
	}

	/**
	 * Instantiates the View.
	 * @param context		the context
	 * @param attrs			list of attributes
	 */
	public ConfettiView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
	}
	
	/**
	 * Reset the particle count.
	 */
	public final void resetCount() {
		// Takes effect at the next size change, when the particle array is rebuilt.
		this.particleCount = 150;
	}
	
	/**
	 * Cancel the animation task.
	 */
	public final void stopTask() {
		// SystemClock.sleep ignores interrupts, so the background loop stops at its next 40 ms
		// check.
		if (task != null)
			task.cancel(true);
	}

	@Override
	protected final void onDraw(Canvas canvas)	{
		super.onDraw(canvas);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.parseColor("#CDAD00"));
		// Each frame draws every particle, which ConfettiTask moves, as an oval of its current width
		// and height.
		for(Particle v : particles) {
			float x = v.getX(), y = v.getY();
			canvas.drawOval(new RectF(x, y, x + v.getWidth(), y + v.getHeight()), paint);
		}
	}

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh)	{
		super.onSizeChanged(w, h, oldw, oldh);
		// A zero width would make Random.nextInt throw inside Particle, and either zero dimension
		// leaves nothing to draw, so no particles or task are created.
		if (w*h == 0) return;
		// The particle array is rebuilt with the current particleCount on every real size change,
		// and the task of the previous size is stopped before a new one starts.
		particles = new Particle[particleCount];
		for(int i = 0; i < particleCount; i++)
			particles[i] = new Particle(this, getWidth(), getHeight());
		stopTask();
		task = new ConfettiTask(this);
		task.execute();
	}
}
