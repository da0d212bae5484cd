package jalravan.wordfinder.data;

import java.util.Locale;

/**
 * Provides the asset paths of the word sets per locale.
 *
 */
public final class LocaleAssets {
	/**
	 * Rows are indexed by getLocaleIndex: 0 en_GB, 1 any other locale, 2 French, 3 Italian, 4
	 * Spanish. Columns are words, cards, links.
	 */
	private static final String[][] paths = {
		{"mots/mots_uk.wex", "mots/cartes_uk.wex", "mots/liens_uk.wex"},
		{"mots/mots_us.wex", "mots/cartes_us.wex", "mots/liens_us.wex"},
		{"mots/mots_fr.wex", "mots/cartes_fr.wex", "mots/liens_fr.wex"},
		{"mots/mots_it.wex", "mots/cartes_it.wex", "mots/liens_it.wex"},
		{"mots/mots_es.wex", "mots/cartes_es.wex", "mots/liens_es.wex"}
	};
	
	/**
	 * Get the two-letter language code for the current locale.
	 * @return			the language code (in lowercase)
	 */
	public static final String getLanguageCode() {
		String code;
		// Indexes 0 and 1 both give "en".
		switch (getLocaleIndex()) {
		  case 2: code = "fr"; break;
		  case 3: code = "it"; break;
		  case 4: code = "es"; break;
		  default: code = "en"; break;
		}
		return code;
	}
	
	/**
	 * Get the path to the words file for the locale.
	 * @return			the asset path to the words file
	 */
	public static String getWordsPath() {
		return paths[getLocaleIndex()][0];
	}
	
	/**
	 * Get the path to the cards file for the locale.
	 * @return			the asset path to the cards file
	 */
	public static String getCardsPath() {
		return paths[getLocaleIndex()][1];
	}
	
	/**
	 * Get the path to the links file for the locale.
	 * @return			the asset path to the links file
	 */
	public static String getLinksPath() {
		return paths[getLocaleIndex()][2];
	}
	
	/**
	 * Get the index of the current locale.
	 * @return			an index from 0 to 4
	 */
	private static final int getLocaleIndex() {
		String current = Locale.getDefault().toString();
		int index;
		// Matches are substrings of the whole locale string, tested in this order. Only en_GB is
		// compared exactly, and anything unmatched falls back to index 1.
		if (current.contains("fr"))
			index = 2;
		else if (current.contains("it"))
			index = 3;
		else if (current.equals("en_GB"))
			index = 0;
		else if (current.contains("es"))
			index = 4;
		else index = 1;
		return index;
	}
}
