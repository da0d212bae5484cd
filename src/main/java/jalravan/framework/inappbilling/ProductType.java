package jalravan.framework.inappbilling;

/**
 * Kinds of products sold in the app.
 */
public enum ProductType {
	MANAGED
}
