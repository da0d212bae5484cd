package jalravan.framework.inappbilling;

/**
 * A purchase asked of the store.
 */
public final class PurchaseRequest {
	public final String productId;

	public PurchaseRequest(final String productId) {
		this.productId = productId;
	}
}
