package jalravan.wordfinder.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import java.util.ArrayList;

import jalravan.wordfinder.game.WordGrid;

/**
 * Reads the cards from the database to turn them into WordGrids
 * for the game.
 * 
 */
public final class CardReader {	
	@SuppressWarnings("javadoc")
	private SQLiteDatabase database;
	
	@SuppressWarnings("javadoc")
	private WordDatabaseHelper helper;

	/**
	 * Constructor for the Card Reader.
	 * @param context		the application context
	 * @param handler		the Handler for the database
	 */
	public CardReader(Context context, Handler handler) {
		// Opening here runs onCreate on first use, which fills the tables on a background thread
		// and reports through the handler.
		helper = new WordDatabaseHelper(context, "wordfinder.db", handler);
		openDatabase();
	}
	
	//Opens the database.
	private void openDatabase() {
		database = helper.getReadableDatabase();
	}
	
	//Closes the database.
	private void closeDatabase() {
		if (database.isOpen())
			database.close();
	}
	
	/**
	 * Get the next card in the database at the requested level.
	 * @param level	the level for which to give the card
	 * @return		the grid for the level
	 */
	public final WordGrid nextCard(int level) {
		Cursor curseur;
		int index;
		String carte;
		ArrayList<String> listeMots;
		while (true) {
			//Choose a random card of this level that has not been played yet.
			String requete = "SELECT _id, carte FROM cartes WHERE niveau = " + level + " AND dejapassee='n' ORDER BY RANDOM() LIMIT 1";
			openDatabase();
			curseur = database.rawQuery(requete, null);
			if (curseur.moveToFirst() == true) {
				index = curseur.getInt(curseur.getColumnIndex("_id"));
				carte = curseur.getString(curseur.getColumnIndex("carte"));
				break;
			}
			// When every card of the level has been played, all of them are reset to unplayed and
			// the query is retried.
			curseur.close();
			//Otherwise mark all the cards of this level as not played
			closeDatabase();
			openDatabase();
			requete = "UPDATE cartes SET dejapassee=\'n\' WHERE niveau=" + level;
			database.execSQL(requete);
			closeDatabase();
		}
		// Closes the cursor that found the card, after the loop breaks.
		curseur.close();
		
		//Get the set of words on the card
		curseur = database.rawQuery("SELECT mot FROM liens JOIN mots ON liens.idmot = mots._id WHERE idcarte=" + index, null);
		//Add the words to a list
		curseur.moveToFirst();
		// The do-while reads the first row before checking, so every card needs at least one
		// linked word.
		listeMots = new ArrayList<String>(curseur.getCount());
		do {
			listeMots.add(curseur.getString(curseur.getColumnIndex("mot")));
		}
		while (curseur.moveToNext());
		curseur.close();
		
		//Mark this card as passed in the database
		String requete = "UPDATE cartes SET dejapassee=\'o\' WHERE _id=" + index;
		// Marked as played ('o') only after its words are read, so later calls skip it until the
		// level is reset.
		database.execSQL(requete);
		closeDatabase();
		return new WordGrid(carte, level, listeMots);
	}
	
	/**
	 * Called once the dictionary has loaded: reopens the database, so that the filled tables are
	 * read.
	 */
	public final void onLoaded() {
		closeDatabase();
		openDatabase();
	}
	
	/**
	 * Disposes of this Card Reader.
	 */
	public final void close()	{
		closeDatabase();
	}
}
