package jalravan.framework.presentation;

import jalravan.framework.DrawableIds;
import jalravan.framework.StringIds;

/**
 * Rows follow gallery position and must stay in the same order as PresentationActivity.APP_IDS.
 * Column 0 is read by imageIds, columns 1 and 2 by TextFadeListener, and column 3 by
 * telecharger.
 */
public final class PresentationItems {
	// Each item: image, title, subtitle, download URL
	public final static int[][] ITEMS = new int[][] {
			{ DrawableIds.firstItemImage, StringIds.firstItemTitle, StringIds.firstItemSubtitle, StringIds.firstItemUrl },
			{ DrawableIds.secondItemImage, StringIds.secondItemTitle, StringIds.secondItemSubtitle, StringIds.secondItemUrl },
			{ DrawableIds.thirdItemImage, StringIds.thirdItemTitle, StringIds.thirdItemSubtitle, StringIds.thirdItemUrl },
			{ DrawableIds.fourthItemImage, StringIds.fourthItemTitle, StringIds.fourthItemSubtitle, StringIds.fourthItemUrl },
			{ DrawableIds.fifthItemImage, StringIds.fifthItemTitle, StringIds.fifthItemSubtitle, StringIds.fifthItemUrl },
			{ DrawableIds.sixthItemImage, StringIds.sixthItemTitle, StringIds.sixthItemSubtitle, StringIds.sixthItemUrl }
		};
}
