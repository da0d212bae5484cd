/*
 * Wraps each billing call in a Bundle keyed by its method name and queues it until the binding is
 * settled. It then sends the call and routes the answer to BillingDispatcher by that method name.
 * After that, any purchase page in the answer is started and each order in it is recorded.
 * setContext must come first, since it sets the context used for orders and starts the binding
 * that empties the queue.
 */
package jalravan.framework.inappbilling;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IMarketBillingService;

import java.util.ArrayList;

/**
 * Sends the app's requests to the store's billing service and hands each answer to
 * BillingDispatcher. Requests made before the binding answers wait for it. When no store answers,
 * every request fails: billing is reported unsupported and the others get
 * RESULT_SERVICE_UNAVAILABLE.
 */
public final class BillingService implements ServiceConnection {
	private Context context;
	private IMarketBillingService service;
	/**
	 * bound tells unbind whether there is a binding to release; connected turns true once and
	 * stays true, even after a disconnect.
	 */
	private boolean bound, connected;
	private final ArrayList<Bundle> pendingRequests = new ArrayList<Bundle>();

	/** Binds to the store's billing service. */
	public final void setContext(final Context context) {
		this.context = context;
		final Intent intent = new Intent(IMarketBillingService.BIND_ACTION)
				.setPackage(IMarketBillingService.PACKAGE);
		bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
		// When nothing can be bound, the service counts as connected with no service, so queued
		// and later requests are answered as unavailable instead of waiting.
		if (!bound)
			onServiceConnected(null, null);
	}

	public final void checkBillingSupported() {
		send(request(IMarketBillingService.CHECK_BILLING_SUPPORTED));
	}

	public final void requestPurchase(final String productId, final String type) {
		final Bundle request = request(IMarketBillingService.REQUEST_PURCHASE);
		request.putString(IMarketBillingService.ITEM_ID, productId);
		request.putString(IMarketBillingService.ITEM_TYPE, type);
		send(request);
	}

	public final void restoreTransactions() {
		send(request(IMarketBillingService.RESTORE_TRANSACTIONS));
	}

	/** Releases the binding. */
	public final void unbind() {
		if (bound)
			context.unbindService(this);
		bound = false;
		service = null;
	}

	@Override
	public final void onServiceConnected(final ComponentName name, final IBinder binder) {
		// connected must be set before the loop, or send would queue each request again into the
		// list being looped over.
		connected = true;
		// queryLocalInterface yields null when the binder has no local interface under DESCRIPTOR,
		// and a null service answers every request as unavailable.
		service = binder == null ? null
				: (IMarketBillingService) binder.queryLocalInterface(IMarketBillingService.DESCRIPTOR);
		for (Bundle request : pendingRequests)
			send(request);
		pendingRequests.clear();
	}

	@Override
	public final void onServiceDisconnected(final ComponentName name) {
		// connected stays true, so later requests are not queued but answered with
		// RESULT_SERVICE_UNAVAILABLE.
		service = null;
	}

	private static Bundle request(final String method) {
		final Bundle request = new Bundle();
		request.putString(IMarketBillingService.BILLING_REQUEST, method);
		return request;
	}

	private void send(final Bundle request) {
		if (!connected) {
			pendingRequests.add(request);
			return;
		}
		Bundle response = null;
		if (service != null) {
			try {
				response = service.sendBillingRequest(request);
			} catch (final RemoteException e) {
				// Answered as when no store is there.
			}
		}
		// Codes past the known ones become RESULT_ERROR; a code of 7, for example, gives
		// RESULT_ERROR.
		final ResponseCode responseCode = response == null ? ResponseCode.RESULT_SERVICE_UNAVAILABLE
				: ResponseCode.fromIndex(response.getInt(IMarketBillingService.RESPONSE_CODE));
		final String method = request.getString(IMarketBillingService.BILLING_REQUEST);
		if (IMarketBillingService.CHECK_BILLING_SUPPORTED.equals(method)) {
			// Only RESULT_OK counts as supported.
			BillingDispatcher.notifyBillingSupported(responseCode == ResponseCode.RESULT_OK, "inapp");
		} else if (IMarketBillingService.REQUEST_PURCHASE.equals(method)) {
			BillingDispatcher.notifyPurchaseResult(new PurchaseRequest(
					request.getString(IMarketBillingService.ITEM_ID)), responseCode);
		} else {
			BillingDispatcher.notifyResponse(responseCode);
		}
		// Without an answer there is no purchase page or order to pass on.
		if (response == null)
			return;
		final PendingIntent page = response.getParcelable(IMarketBillingService.PURCHASE_INTENT);
		if (page != null)
			BillingDispatcher.forwardIntent(page, new Intent());
		final ArrayList<Bundle> orders = response.getParcelableArrayList(IMarketBillingService.ORDERS);
		if (orders != null) {
			for (Bundle order : orders) {
				BillingDispatcher.recordPurchaseAsync(context,
						PurchaseState.fromIndex(order.getInt(IMarketBillingService.PURCHASE_STATE)),
						order.getString(IMarketBillingService.PRODUCT_ID),
						order.getString(IMarketBillingService.ORDER_ID),
						order.getLong(IMarketBillingService.PURCHASE_TIME),
						order.getString(IMarketBillingService.DEVELOPER_PAYLOAD));
			}
		}
	}
}
