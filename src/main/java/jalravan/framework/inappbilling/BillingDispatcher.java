package jalravan.framework.inappbilling;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards billing events to the registered observer and records purchases
 * on a background thread.
 */
public class BillingDispatcher {
	/**
	 * Written only under the class lock, which PurchaseTask.run also takes before posting. The
	 * notify methods read it without that lock.
	 */
	static PurchaseObserver listener;

	/**
	 * Clears observer.
	 */
	public static synchronized void clearListener() {
		listener = null;
	}

	/**
	 * Returns at once, and each call starts its own thread. The result reaches the observer
	 * through postNotification, and only if one is still set when recording finishes.
	 */
	public static void recordPurchaseAsync(Context context,
			PurchaseState purchaseState, String productId, String orderId,
			long purchaseTime, String developerPayload) {

		new Thread(new PurchaseTask(context, orderId, productId, purchaseState,
				purchaseTime, developerPayload)).start();
	}

	/** Forwards the pending intent to the observer */
	public static void forwardIntent(PendingIntent intent, Intent paramIntent) {
		// Without an observer the event is dropped.
		if (listener != null) {
			listener.startPendingIntent(intent, paramIntent);
		}
	}

	public static void notifyBillingSupported(boolean supported,
			String productId) {
		if (listener != null) {
			listener.onCheckSupported(supported, productId);
		}
	}

	/**
	 * Forwards the response code to the observer
	 */
	public static void notifyResponse(ResponseCode responseCode) {
		if (listener != null) {
			listener.onResponseCode(responseCode);
		}
	}

	public static void notifyPurchaseResult(PurchaseRequest req,
			ResponseCode rc) {
		if (listener != null) {
			listener.onItemsResponse(req, rc);
		}
	}

	/**
	 * Keeps value of observer
	 */
	public static synchronized void setListener(PurchaseObserver observer) {
		listener = observer;
	}
}
