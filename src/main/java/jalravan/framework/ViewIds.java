/*
 * Names the view ids that framework screens look up, so every lookup goes through constants kept
 * in one place.
 */
package jalravan.framework;

import jalravan.wordfinder.R;

/**
 * Resource ids of the views that the framework looks up in its layouts.
 */
public final class ViewIds {
	public static final int actionButton = R.id.actionButton;
	public static final int adContentFrame = R.id.adContentFrame;
	public static final int advertLayout = R.id.advertLayout;
	public static final int advertList = R.id.advertList;
	public static final int closeButton = R.id.closeButton;
	/**
	 * The presentation's scrolling row of app images, which the presentation test reads for its
	 * count and selection.
	 */
	public static final int coverFlow = R.id.coverFlow;
	public static final int itemIcon = R.id.itemIcon;
	public static final int itemTitle = R.id.itemTitle;
	public static final int openAdButton = R.id.openAdButton;
	/**
	 * Shown while the unlock screen waits for the chosen app to be installed.
	 */
	public static final int progressBar = R.id.progressBar;
	public static final int quitButton = R.id.quitButton;
	public static final int subtitleText = R.id.subtitleText;
	public static final int titleText = R.id.titleText;
	public static final int unlockText = R.id.unlockText;
	public static final int unlockedView = R.id.unlockedView;
}
