/*
 * Names each presentation item's image by its place in the row, using the generated drawable ids.
 */
package jalravan.framework;

import jalravan.wordfinder.R;

/**
 * Resource ids of the presentation items' images, in PresentationActivity.APP_IDS order.
 */
public final class DrawableIds {
	public static final int firstItemImage = R.drawable.app_2;
	public static final int secondItemImage = R.drawable.app_4;
	public static final int thirdItemImage = R.drawable.app_6;
	public static final int fourthItemImage = R.drawable.app_9;
	/**
	 * The fifth place shows app 0, so the places do not follow the app numbers.
	 */
	public static final int fifthItemImage = R.drawable.app_0;
	public static final int sixthItemImage = R.drawable.app_12;
	public static final int frenchItemImage = R.drawable.app_13;
}
