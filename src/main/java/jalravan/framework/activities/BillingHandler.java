package jalravan.framework.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import jalravan.framework.inappbilling.PurchaseDatabase;
import jalravan.framework.inappbilling.PurchaseObserver;
import jalravan.framework.inappbilling.PurchaseRequest;
import jalravan.framework.inappbilling.PurchaseState;
import jalravan.framework.inappbilling.ResponseCode;

import java.util.Calendar;

/**
 * Converts billing callbacks into the abstract PurchaseActivity hooks. The first argument receives
 * the hooks and the second goes to PurchaseObserver.
 */
final class BillingHandler extends PurchaseObserver {
	final PurchaseActivity activity;
	
	public BillingHandler(PurchaseActivity activity,
			Activity activity2, Handler handler) {
		super(activity2, handler);
		this.activity = activity;
	}

	// Appeler lors d'un changement d'état d'un achat
	@Override
	public final void onPurchaseStateChanged(PurchaseState state, String itemId, long purchaseTime) {
		// Only the PURCHASED state reaches onPurchased; all other states are ignored.
		if (state == PurchaseState.PURCHASED) {
			Calendar purchaseDate = Calendar.getInstance();
			purchaseDate.setTimeInMillis(purchaseTime);
			activity.onPurchased(itemId);
		}
	}

	// Appelé lorsque la Google's Market interagit avec le support/reconnaissance des achats
	@Override
	public final void onResponseCode(ResponseCode responseCode) {
		// Only RESULT_OK records PURCHASE_DB_INITIALIZED in this activity's preferences, so past
		// purchases are restored once. Other codes change nothing.
		if (responseCode == ResponseCode.RESULT_OK) {
	    	SharedPreferences.Editor editor = activity.getPreferences(Activity.MODE_PRIVATE).edit();
	    	editor.putBoolean(PurchaseDatabase.PURCHASE_DB_INITIALIZED, true);
	    	editor.commit();
		}
	}
	
	// Appelé lorsque l'utilisateur essaie un nouvelle achat
	@Override
	public final void onItemsResponse(PurchaseRequest pr, ResponseCode responseCode) {
		// RESULT_OK does nothing here, because success is reported through onPurchaseStateChanged.
		if (responseCode != ResponseCode.RESULT_OK) {
			if (responseCode == ResponseCode.RESULT_USER_CANCELED) {
				String productId = pr.productId;
				activity.onPurchaseCancelled();
			}
			
			else {
				String productId = pr.productId;
				activity.onPurchaseFailed2();
			}
		}
	}
	
	// Lorsqu'on check si le "billing" est supporté.
	@Override
	public final void onCheckSupported(boolean supported, String type) {
		// A null type is handled the same way as "inapp". Any other type is reported as billing
		// unavailable.
		if (type == null || type.equals("inapp")) {
			if (supported) {
				// Transactions are restored only while the PURCHASE_DB_INITIALIZED flag is still
				// false.
				if (!activity.getPreferences(Context.MODE_PRIVATE).getBoolean(
		            	PurchaseDatabase.PURCHASE_DB_INITIALIZED, false)) {
					activity.billingService.restoreTransactions();
				}
			} else {
				activity.onBillingUnavailable();
			}
		} else {
			activity.onBillingUnavailable();
		}
	}
}
