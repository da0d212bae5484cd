/*
 * Base activity for in-app purchases. onCreate connects a BillingHandler to a new BillingService
 * and a PurchaseDatabase, registers that handler with BillingDispatcher, then asks whether billing
 * is supported. The answer comes back through the handler, which either restores past transactions
 * or calls onBillingUnavailable. Later purchase results reach the four abstract callbacks that
 * subclasses implement. The listener is set again in onStart and cleared in onStop, and onDestroy
 * closes the database and unbinds the service.
 */
package jalravan.framework.activities;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import jalravan.framework.inappbilling.BillingDispatcher;
import jalravan.framework.inappbilling.BillingService;
import jalravan.framework.inappbilling.PurchaseDatabase;
import jalravan.framework.inappbilling.PurchaseItem;
import jalravan.framework.language.DebugMode;

import java.util.Calendar;

/**
 * Activité de base pour l'in-app purchase. Dérive l'activité de base de ce framework.
 *
 */
public abstract class PurchaseActivity extends
		JalravanActivity {
	
	protected abstract void onPurchased(String purchaseId);
	protected abstract void onPurchaseCancelled();
	protected abstract void onPurchaseFailed2();
	protected abstract void onBillingUnavailable();
	
	private Handler handler;
	private PurchaseDatabase purchaseManager;
	
	private BillingHandler billingCallback;
	
	/**
	 * Package-private so that BillingHandler can call restoreTransactions on it.
	 */
	BillingService billingService;
	
	/**
	 * When DebugMode is enabled, no billing request is made: onPurchased is called at once with
	 * the product id and a short toast is shown.
	 */
	protected final void handlePurchase(PurchaseItem pi) {
		if (!DebugMode.isEnabled(this)) {
			billingService.requestPurchase(pi.getProductId(), "inapp");	
		} else {
			String productId = pi.getProductId();
			Calendar.getInstance();
			onPurchased(productId);
			Toast.makeText(this, "DEBUG !", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		handler = new Handler();
		billingCallback = new BillingHandler(this, this, handler);
		
		billingService = new BillingService();
		billingService.setContext(this);
		
		purchaseManager = new PurchaseDatabase(this);
		
		BillingDispatcher.setListener(billingCallback);

		// On lance la vérification si le "billing" est supporté.
		billingService.checkBillingSupported();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// On ferme l'accès à la base de donnée et on ferme le service.
		purchaseManager.close();
		billingService.unbind();	
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		BillingDispatcher.setListener(billingCallback);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		BillingDispatcher.clearListener();
	}

}
