/*
 * Exercises the unlock purchase started from the PubActivity offer against the host's test billing
 * store. Results are read from three places: the unlocked flag in the WordFinder_InAppBilling
 * preferences, rows of purchase.db, and PURCHASE log lines captured by ShadowLog. purchase builds
 * a plain REQUEST_PURCHASE bundle so a test can put purchases on the store before the offer opens.
 */
package jalravan.wordfinder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.android.vending.billing.IMarketBillingService;

import jalravan.framework.digest.Sha256Hex;
import jalravan.framework.inappbilling.PurchaseDatabase;
import jalravan.wordfinder.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** The unlock purchase from the unlock offer: job 11 of JOBS.md. */
public class PurchaseTest extends AppHost {
	private static final String PRODUCT = "unlock_content_wordfinder_01";

	private PubActivity openOffer() {
		tap(startApp(), R.string.jouer);
		return open(PubActivity.class).get();
	}

	private boolean unlocked() {
		return app.getSharedPreferences("WordFinder_InAppBilling", 0).getBoolean("unlocked", false);
	}

	private boolean logged(String message) {
		// A log line counts only if its message equals the given text exactly.
		return ShadowLog.getLogsForTag("PURCHASE").stream().anyMatch(log -> log.msg.equals(message));
	}

	private int recorded(String table) {
		// Counts all rows of the table; try-with-resources closes the cursor and then the
		// database.
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("purchase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor rows = db.rawQuery("SELECT * FROM " + table, null)) {
			return rows.getCount();
		}
	}

	private Bundle purchase(String product) {
		Bundle request = new Bundle();
		request.putString(IMarketBillingService.BILLING_REQUEST, IMarketBillingService.REQUEST_PURCHASE);
		request.putString(IMarketBillingService.ITEM_ID, product);
		return request;
	}

	@Test
	public void onTheUnpaidStoreTheAppStaysLocked() {
		PubActivity pub = openOffer();
		// On the unpaid store the purchase is cancelled, the offer stays open and nothing is
		// unlocked.
		tap(pub, R.string.oui);
		assertTrue(logged("onPurchaseCancel()"));
		assertFalse(pub.isFinishing());
		assertFalse(unlocked());
	}

	@Test
	public void aPaidPurchaseIsRecordedAndUnlocksTheApp() {
		PubActivity pub = openOffer();
		store.setPaid(true);
		tap(pub, R.string.oui);
		until(pub::isFinishing);
		assertTrue(unlocked());
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("purchase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor row = db.rawQuery("SELECT quantity FROM purchased WHERE _id = ?", new String[] { Sha256Hex.sha256Hex(PRODUCT) })) {
			assertTrue(row.moveToFirst());
			assertEquals(1, row.getInt(0));
		}
		home.pause().resume();
		// The unlocked Home no longer has the ic_qui_suis_je icon.
		assertNull(home.get().findViewById(R.id.ic_qui_suis_je));
	}

	@Test
	public void pastPurchasesAreRestoredOnce() throws Exception {
		store.setPaid(true);
		// A purchase already on the store before the offer opens is restored, unlocks the app and
		// marks the purchase database initialized in the offer's preferences.
		store.sendBillingRequest(purchase(PRODUCT));
		PubActivity pub = openOffer();
		until(pub::isFinishing);
		assertTrue(unlocked());
		assertTrue(pub.getPreferences(0).getBoolean(PurchaseDatabase.PURCHASE_DB_INITIALIZED, false));

		// A later purchase is not restored by a new offer, so history keeps one row; the sleep
		// lets background work run before the main looper is drained.
		store.sendBillingRequest(purchase("another_product"));
		Robolectric.buildActivity(PubActivity.class).setup();
		Thread.sleep(300);
		idle();
		assertEquals(1, recorded("history"));
	}

	@Test
	public void withoutAStoreBillingIsUnavailable() {
		// With no service to bind, billing is reported unsupported and tapping yes logs a failed
		// purchase.
		shadowOf(app).setComponentNameAndServiceForBindService(null, null);
		PubActivity pub = openOffer();
		assertTrue(logged("onBillingNonSupported()"));
		tap(pub, R.string.oui);
		assertTrue(logged("onPurchaseFailed()"));
		assertFalse(unlocked());
	}
}
