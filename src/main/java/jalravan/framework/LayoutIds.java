/*
 * Collects the generated layout ids as named constants, so framework code inflates its ad,
 * presentation, splash and unlock screens through one class.
 */
package jalravan.framework;

import jalravan.wordfinder.R;

/**
 * Resource ids of the framework's layouts.
 */
public final class LayoutIds {
	public static final int advertisement = R.layout.advertisement;
	public static final int advertItem = R.layout.advert_item;
	public static final int presentation = R.layout.presentation;
	public static final int splash = R.layout.splash;
	public static final int unlockContent = R.layout.unlock_content;
}
