package jalravan.framework.inappbilling;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;

/**
 * Receives the billing events that BillingDispatcher forwards. Purchase state changes arrive on
 * the handler's thread.
 */
public abstract class PurchaseObserver {
	private final Activity activity;
	private final Handler handler;

	public PurchaseObserver(final Activity activity, final Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public abstract void onPurchaseStateChanged(PurchaseState state, String itemId, long purchaseTime);

	public abstract void onResponseCode(ResponseCode responseCode);

	public abstract void onItemsResponse(PurchaseRequest request, ResponseCode responseCode);

	public abstract void onCheckSupported(boolean supported, String type);

	/** Starts the store's page from the activity. */
	final void startPendingIntent(final PendingIntent pendingIntent, final Intent intent) {
		try {
			activity.startIntentSender(pendingIntent.getIntentSender(), intent, 0, 0, 0);
		} catch (final IntentSender.SendIntentException e) {
			// The page is gone; the store reports the purchase's end itself.
		}
	}

	/** Posts the recorded state change to the handler's thread. */
	final void postNotification(final PurchaseState state, final String productId,
			final int quantity, final long purchaseTime, final String developerPayload) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				onPurchaseStateChanged(state, productId, purchaseTime);
			}
		});
	}
}
