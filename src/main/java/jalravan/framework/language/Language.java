package jalravan.framework.language;

/**
 * Languages that the framework tells apart.
 */
public enum Language {
	FRENCH, OTHER
}
