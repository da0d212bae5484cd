/*
 * Records one purchase event in a local SQLite database and recomputes how many purchases of that
 * product stand. recordPurchase upserts a history row keyed by order id. It then counts that
 * product's history rows whose state is PURCHASED or REFUNDED, writes the count to the purchased
 * table, and deletes the product's row there when the count is zero. Product ids are stored only
 * as Sha256Hex.sha256Hex output, so every write and the query hash them the same way. The database
 * opens in the constructor and stays open until close.
 */
package jalravan.framework.inappbilling;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import jalravan.framework.digest.Sha256Hex;

public final class PurchaseDatabase {
	public static String PURCHASE_DB_INITIALIZED = "purchase_DB_initialized";
	private static final String[] HISTORY_COLUMNS = { "_id", "productId",
			"state", "purchaseTime", "developerPayload" };
	private static final String[] PURCHASED_COLUMNS = { "_id", "quantity" };	
	
	private PurchaseDbHelper dbHelper;
	private SQLiteDatabase database;
	
	public PurchaseDatabase(Context context) {
		this.dbHelper = new PurchaseDbHelper(this, context);
		this.database = this.dbHelper.getWritableDatabase();
	}

	public final void close() {
		this.dbHelper.close();
	}
		
	public final synchronized int recordPurchase(String orderId,
			PurchaseItem item, PurchaseState state, long time,
			String developerPayload)
	{
		ContentValues values = new ContentValues();
		values.put("_id", orderId);
		values.put("productId", Sha256Hex.sha256Hex(item.getProductId()));
		values.put("state", state.ordinal());
		values.put("purchaseTime", time);
		values.put("developerPayload", developerPayload);
		// replace inserts or overwrites by order id, so the same order delivered twice keeps one
		// row with its latest state rather than being counted twice.
		this.database.replace("history", null, values);
		int quantity = 0;
		Cursor cursor = null;
		try {
			cursor = this.database.query("history", HISTORY_COLUMNS,
					"productId= ?", new String[] { Sha256Hex.sha256Hex(item.getProductId()) }, null,
					null, null, null);
			if (cursor == null)
				return quantity;
			while (cursor.moveToNext()) {
				PurchaseState purchaseState = PurchaseState.fromIndex(cursor.getInt(2));
				if ((purchaseState == PurchaseState.PURCHASED) || (purchaseState == PurchaseState.REFUNDED))
					quantity++;
			}
			if (quantity == 0) {
				this.database.delete("purchased", "_id=?", new String[] { Sha256Hex.sha256Hex(item.getProductId()) });
			}
			else {
				values = new ContentValues();
				values.put("_id", Sha256Hex.sha256Hex(item.getProductId()));
				values.put("quantity", quantity);
				this.database.replace("purchased", null, values);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return quantity;
	}
}
