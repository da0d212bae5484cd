package jalravan.framework.inappbilling;

/**
 * A product that the app sells. Only its id goes to the store.
 */
public final class PurchaseItem {
	private final String productId;

	public PurchaseItem(final String productId, final String title, final ProductType type) {
		this.productId = productId;
	}

	public final String getProductId() {
		return productId;
	}
}
