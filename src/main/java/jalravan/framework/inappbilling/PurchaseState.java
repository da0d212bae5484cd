package jalravan.framework.inappbilling;

/**
 * State of an order, stored by ordinal.
 */
public enum PurchaseState {
	PURCHASED, CANCELED, REFUNDED;

	public static PurchaseState fromIndex(final int index) {
		return values()[index];
	}
}
