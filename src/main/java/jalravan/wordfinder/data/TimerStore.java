package jalravan.wordfinder.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stores the Timer scores for the Timer game mode.
 *
 */
public final class TimerStore {
	@SuppressWarnings("javadoc")
	private SQLiteDatabase database;
	
	@SuppressWarnings("javadoc")
	private WordDatabaseHelper helper;
	
	/** 
	 * Instantiates a Timer Store
	 * @param context	the Application context
	 */
	public TimerStore(Context context) {
		// Uses the same database file as CardReader but with no handler, so a creation started
		// from here sends no progress messages.
		helper = new WordDatabaseHelper(context, "wordfinder.db", null);
	}
	
	//Opens the database.
	private void openDatabase() {
		database = helper.getWritableDatabase();
	}
	
	/**
	 * Saves a time of a player.
	 * @param level		the number of the level
	 * @param time		the amount of time taken to complete it
	 * @return			1 if a new record has been set, 2 if
	 * 					this level has had no record, or 0 if it
	 * 					did not make the record
	 */
	public final int saveTime(int level, int time)	{
		//Find the recorded time of the level
		openDatabase();
		String requete = "SELECT temps FROM temps WHERE niveau=" + level;
		Cursor curseur = database.rawQuery(requete, null);
		// A stored time of 0 counts the same as no row, so recorded times are taken to be
		// positive.
		int temps = 0;
		if (curseur.moveToFirst())
			temps = curseur.getInt(curseur.getColumnIndex("temps"));
		curseur.close();
		// The database is opened and closed around each statement.
		database.close();
		//Check to see if it made the record
		if (temps == 0)	{
			openDatabase();
			requete = "INSERT INTO temps (niveau, temps) VALUES (" + level + ", " + time + ")";
			database.execSQL(requete);
			database.close();
			return 2;
		}
		else if (temps > time)	{
			openDatabase();
			requete = "UPDATE temps SET temps=" + time + " WHERE niveau=" + level;
			database.execSQL(requete);
			database.close();
			return 1;
		}
		//Otherwise it didn't
		else
			return 0;
	}
	
	/**
	 * Get all times in the database.
	 * @return		an array of integers, responding to the level times
	 * 				of the database
	 */
	public final int[] getAllTimes() {
		// Sized for 20 levels. Times come in row order, not indexed by level, and unused slots
		// stay 0.
		int[] temps = new int[20];
		//Read all the recorded times
		openDatabase();
		String requete = "SELECT temps FROM temps";
		Cursor curseur = database.rawQuery(requete, null);
		if (curseur.moveToFirst()) {
			for (int i = 0;; ++i) {
				temps[i] = curseur.getInt(curseur.getColumnIndex("temps"));
				if (!curseur.moveToNext())
					break;
			}
		}
		curseur.close();
		database.close();
		return temps;
	}
}
