/*
 * Gathers the framework's labels and, for each presentation place, a title, subtitle and link id.
 * A place's three ids share one app number, and the matching DrawableIds image uses it too.
 */
package jalravan.framework;

import jalravan.wordfinder.R;

/**
 * Resource ids of the framework's strings. The presentation items take the titles, subtitles and
 * links of the AppRegistry apps in PresentationActivity.APP_IDS order.
 */
public final class StringIds {
	public static final int actionButtonLabel = R.string.actionButtonLabel;
	public static final int cancelLabel = R.string.cancelLabel;
	public static final int closeLabel = R.string.closeLabel;
	/**
	 * A format string: the promotion test expects it filled with the count left, from 3 down to 1.
	 */
	public static final int countdownLabel = R.string.countdownLabel;
	/**
	 * Takes the chosen app's title as its format argument, such as "Quiz" in the unlock test.
	 */
	public static final int installPrompt = R.string.installPrompt;
	public static final int firstItemTitle = R.string.title_2;
	public static final int firstItemSubtitle = R.string.subtitle_2;
	public static final int firstItemUrl = R.string.url_2;
	public static final int secondItemTitle = R.string.title_4;
	public static final int secondItemSubtitle = R.string.subtitle_4;
	public static final int secondItemUrl = R.string.url_4;
	public static final int thirdItemTitle = R.string.title_6;
	public static final int thirdItemSubtitle = R.string.subtitle_6;
	public static final int thirdItemUrl = R.string.url_6;
	public static final int fourthItemTitle = R.string.title_9;
	public static final int fourthItemSubtitle = R.string.subtitle_9;
	public static final int fourthItemUrl = R.string.url_9;
	/**
	 * The fifth place is app 0, matching fifthItemImage.
	 */
	public static final int fifthItemTitle = R.string.title_0;
	public static final int fifthItemSubtitle = R.string.subtitle_0;
	public static final int fifthItemUrl = R.string.url_0;
	public static final int sixthItemTitle = R.string.title_12;
	public static final int sixthItemSubtitle = R.string.subtitle_12;
	public static final int sixthItemUrl = R.string.url_12;
	/**
	 * App 13's entries; the French presentation test finds its title at position 6, which is a
	 * seventh place.
	 */
	public static final int frenchItemTitle = R.string.title_13;
	public static final int frenchItemSubtitle = R.string.subtitle_13;
	public static final int frenchItemUrl = R.string.url_13;
}
