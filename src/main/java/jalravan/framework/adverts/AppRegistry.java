package jalravan.framework.adverts;

import jalravan.wordfinder.R;

/**
 * The publisher's apps by id: package, title, icon and ad image. Only the apps that carry an ad
 * have an ad image (0 otherwise).
 */
public final class AppRegistry {
	private static final int[] IDS = { 0, 2, 3, 4, 6, 9, 12, 13 };
	private static final String[] PACKAGES = { "jalravan.quiz", "jalravan.wordfinder",
			"jalravan.apps", "jalravan.puzzle", "jalravan.memory", "jalravan.sudoku",
			"jalravan.whoami", "jalravan.espacedetente" };
	// Per row: title, icon, ad image.
	private static final int[][] RESOURCES = {
			{ R.string.title_0, R.drawable.app_0, 0 },
			{ R.string.title_2, R.drawable.app_2, 0 },
			{ R.string.title_3, R.drawable.app_3, 0 },
			{ R.string.title_4, R.drawable.app_4, 0 },
			{ R.string.title_6, R.drawable.app_6, 0 },
			{ R.string.title_9, R.drawable.app_9, 0 },
			{ R.string.title_12, R.drawable.app_12, R.drawable.ad_en },
			{ R.string.title_13, R.drawable.app_13, R.drawable.ad_fr } };

	/** Row of the id, or -1 when the registry does not hold it. */
	private static int indexOf(final int id) {
		for (int i = 0; i < IDS.length; i++) {
			if (IDS[i] == id)
				return i;
		}
		return -1;
	}

	public static String getMarketUrl(final int id) {
		return "market://details?id=" + getPackageName(id);
	}

	public static String getPackageName(final int id) {
		return PACKAGES[indexOf(id)];
	}

	public static int getTitleId(final int id) {
		return RESOURCES[indexOf(id)][0];
	}

	public static int getIconId(final int id) {
		return RESOURCES[indexOf(id)][1];
	}

	public static int getAdId(final int id) {
		return RESOURCES[indexOf(id)][2];
	}

	/** True when the id has an ad. */
	public static boolean hasAd(final int id) {
		final int index = indexOf(id);
		return index != -1 && RESOURCES[index][2] != 0;
	}

	/** The ids offered on the unlock screen, each once. */
	public static int[] getIds() {
		return IDS;
	}

	/** The id of the app with this package, or -1. */
	public static int getSourceId(final String packageName) {
		for (int i = 0; i < PACKAGES.length; i++) {
			if (PACKAGES[i].equals(packageName))
				return IDS[i];
		}
		return -1;
	}
}
