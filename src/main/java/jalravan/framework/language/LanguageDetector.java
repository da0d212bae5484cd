/*
 * Returns FRENCH when the language code of the first configured locale is "fr", so fr_CA counts as
 * well; every other language is OTHER.
 */
package jalravan.framework.language;

import android.content.Context;

/**
 * Finds the language of a context's locale.
 */
public final class LanguageDetector {
	public static Language detectLanguage(final Context context) {
		final String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
		return language.equals("fr") ? Language.FRENCH : Language.OTHER;
	}
}
