package com.android.vending.billing;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the app store's billing interface, which is not rebuilt here: one call that takes a
 * request and answers it, and the keys and codes of both, as BillingService uses them.
 */
public interface IMarketBillingService extends IInterface {
	String DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";
	/** The store's billing service, which BillingService binds to by an explicit intent. */
	String PACKAGE = "com.android.vending";
	String BIND_ACTION = "com.android.vending.billing.MarketBillingService.BIND";

	String BILLING_REQUEST = "BILLING_REQUEST";
	String CHECK_BILLING_SUPPORTED = "CHECK_BILLING_SUPPORTED";
	String REQUEST_PURCHASE = "REQUEST_PURCHASE";
	String RESTORE_TRANSACTIONS = "RESTORE_TRANSACTIONS";
	String ITEM_ID = "ITEM_ID";
	String ITEM_TYPE = "ITEM_TYPE";

	String RESPONSE_CODE = "RESPONSE_CODE";
	/** A page of the store to show, when the store hands one back. */
	String PURCHASE_INTENT = "PURCHASE_INTENT";
	/** The orders that the answer reports, each with the keys below. */
	String ORDERS = "ORDERS";
	String ORDER_ID = "orderId";
	String PRODUCT_ID = "productId";
	String PURCHASE_STATE = "purchaseState";
	String PURCHASE_TIME = "purchaseTime";
	String DEVELOPER_PAYLOAD = "developerPayload";

	int RESULT_OK = 0;
	int RESULT_USER_CANCELED = 1;

	Bundle sendBillingRequest(Bundle request) throws RemoteException;
}
