package jalravan.framework.inappbilling;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the purchase database: "history" holds one row per order and "purchased" one row per
 * product with its count, both keyed by the hashed ids that PurchaseDatabase writes.
 */
final class PurchaseDbHelper extends SQLiteOpenHelper {

	PurchaseDbHelper(final PurchaseDatabase purchaseDatabase, final Context context) {
		super(context, "purchase.db", null, 1);
	}

	@Override
	public final void onCreate(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE history(_id TEXT PRIMARY KEY, productId TEXT, state INTEGER, purchaseTime INTEGER, developerPayload TEXT);");
		db.execSQL("CREATE TABLE purchased(_id TEXT PRIMARY KEY, quantity INTEGER DEFAULT 0);");
	}

	@Override
	public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
	}
}
