package jalravan.framework.views;

import java.util.Random;

/**
 * A single element of Confetti animated on the ConfettiView.
 *
 */
final class Particle {
	@SuppressWarnings("javadoc")
	final ConfettiView view;
	
	@SuppressWarnings("javadoc")
	private float x, y, speed;
	
	@SuppressWarnings("javadoc")
	private int size, count, maxX, maxY;
	
	@SuppressWarnings("javadoc")
	private float wobble;
	
	@SuppressWarnings("javadoc")
	private final Random random;

	/**
	 * Instantiates the Particle
	 * @param view 	the View managing this particle
	 * @param maxWidth the width of the View
	 * @param maxHeight the height of the View
	 */
	public Particle(ConfettiView view, int maxWidth, int maxHeight) {
		this.view = view;
		random = new Random();
		count = 5;
		// Both values are 5 dp in pixels, rounded. At density 2 each is 10, so sizes run from 10
		// to 19 pixels.
		int minimumSize = (int) (5 * view.context.getResources().getDisplayMetrics().density + 0.5),
		increment = (int) (5 * view.context.getResources().getDisplayMetrics().density + 0.5);
		// maxWidth must be positive or nextInt throws.
		x = random.nextInt(maxWidth);
		y = 0;
		// Each move falls 1 to 5 pixels.
		speed = 1 + random.nextFloat() * 4;
		size = minimumSize + random.nextInt(increment);
		maxY = maxHeight;
		maxX = maxWidth;
		// getWidth takes wobble modulo size plus 1, e.g. size 10 and wobble 23.5 give 4.5.
		wobble = size;
	}
	
	/**
	 * Move the particle within the view.
	 */
	public final void move() {
		//Increment the y position
		y += speed;
		//If it has hit the bottom, restart it at the top
		if (y > maxY) {
			// Respawns at the top in a new random column.
			y = 0;
			x = random.nextInt(maxX);
		}
		//Oscillate the horizontal component
		x += random.nextFloat() * 2 - 1;
		// Wraps around to the opposite edge instead of clamping.
		if (x < 0)
			x = maxX;
		else if (x > maxX)
			x = 0;
		//Wobble the width
		wobble += random.nextFloat() * 2 - 1;
	}
	
	/**
	 * @return 	the x-position
	 */
	public final float getX() { return x; }
	
	/**
	 * @return 	the y-position
	 */
	public final float getY() { return y; }
	
	/**
	 * @return 	the height of the Confetti
	 */
	public final int getHeight() { return size; }
	
	/**
	 * @return 	the width of the Confetti
	 */
	public final float getWidth() { return 1 + (wobble % size); }
}
