package jalravan.wordfinder.data;

import android.database.sqlite.SQLiteDatabase;

/**
 * Carries out the initialization of the database in the background.
 *
 */
final class DatabaseInitThread extends Thread {
	@SuppressWarnings("javadoc")
	final WordDatabaseHelper helper;
	@SuppressWarnings("javadoc")
	private final SQLiteDatabase database;
	
	/**
	 * @param helper			the helper controlling this database
	 * @param database			the database to create
	 */
	DatabaseInitThread(WordDatabaseHelper helper, SQLiteDatabase database) {
		super();
		this.helper = helper;
		this.database = database;
	}
	
	/**
	 * Message 0 marks the start of initialisation and 1 its end; both are skipped when there is no
	 * handler.
	 */
	@Override
	public final void run() {
		//Send a message to report the start
		if (helper.handler != null)
			helper.handler.sendEmptyMessage(0);
		//Import the words, cards and links into the tables that onCreate made:
		helper.importAll(database);
		// Gives back the reference that onCreate took for this thread.
		database.releaseReference();
		//Send a message to report completion
		if (helper.handler != null)
			helper.handler.sendEmptyMessage(1);
	}
}
