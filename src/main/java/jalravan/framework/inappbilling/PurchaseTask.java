/*
 * Runnable started on a new thread by BillingDispatcher.recordPurchaseAsync: it opens a
 * PurchaseDatabase, records one purchase event, closes the database, then passes the resulting
 * product quantity to the registered observer.
 */
package jalravan.framework.inappbilling;

import android.content.Context;

final class PurchaseTask implements Runnable {
	private final Context context;
	private final String orderId;
	private final String productId;
	private final PurchaseState purchaseState;
	private final long purchaseTime;
	private final String developerPayload;

	PurchaseTask(Context context, String orderId, String productId,
			PurchaseState purchaseState, long purchaseTime,
			String developerPayload) {
		this.context = context;
		this.orderId = orderId;
		this.productId = productId;
		this.purchaseState = purchaseState;
		this.purchaseTime = purchaseTime;
		this.developerPayload = developerPayload;
	}

	public final void run() {
		PurchaseDatabase purchaseDatabase = new PurchaseDatabase(this.context);
		int quantity = purchaseDatabase.recordPurchase(this.orderId,
				new PurchaseItem(this.productId, null, null),
				this.purchaseState, this.purchaseTime, this.developerPayload);
		purchaseDatabase.close();
		// This uses the same monitor as BillingDispatcher's static synchronized setListener and
		// clearListener, so the observer cannot be cleared between the null check and the call;
		// postNotification runs on this background thread.
		synchronized (BillingDispatcher.class) {
			if (BillingDispatcher.listener != null)
				BillingDispatcher.listener.postNotification(this.purchaseState,
						this.productId, quantity, this.purchaseTime,
						this.developerPayload);
		}
	}
}
