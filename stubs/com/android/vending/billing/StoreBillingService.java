package com.android.vending.billing;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here. A host registers it as
 * the device's store under COMPONENT (see the README). It answers that billing is supported and
 * owns nothing at first. Every purchase is answered unpaid (cancelled) unless a test's own call
 * sets it paid: then it reports each order as purchased and owns it for later restores.
 */
public final class StoreBillingService extends Binder implements IMarketBillingService {
	public static final ComponentName COMPONENT = new ComponentName(PACKAGE,
			"com.android.vending.billing.MarketBillingService");

	private final ArrayList<Bundle> owned = new ArrayList<Bundle>();
	private boolean paid;

	public StoreBillingService() {
		attachInterface(this, DESCRIPTOR);
	}

	/** Only a test calls this. */
	public void setPaid(final boolean paid) {
		this.paid = paid;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public Bundle sendBillingRequest(final Bundle request) {
		final Bundle response = new Bundle();
		final String method = request.getString(BILLING_REQUEST);
		int code = RESULT_OK;
		if (REQUEST_PURCHASE.equals(method)) {
			if (paid) {
				final Bundle order = new Bundle();
				order.putString(ORDER_ID, "order." + (owned.size() + 1));
				order.putString(PRODUCT_ID, request.getString(ITEM_ID));
				order.putInt(PURCHASE_STATE, 0);
				order.putLong(PURCHASE_TIME, System.currentTimeMillis());
				owned.add(order);
				final ArrayList<Bundle> orders = new ArrayList<Bundle>();
				orders.add(order);
				response.putParcelableArrayList(ORDERS, orders);
			} else {
				code = RESULT_USER_CANCELED;
			}
		} else if (RESTORE_TRANSACTIONS.equals(method)) {
			response.putParcelableArrayList(ORDERS, new ArrayList<Bundle>(owned));
		}
		response.putInt(RESPONSE_CODE, code);
		return response;
	}
}
