package jalravan.wordfinder.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

/**
 * Provides tools for the application to create/upgrade/access the database.
 *
 */
public final class WordDatabaseHelper extends SQLiteOpenHelper {
	@SuppressWarnings("javadoc")
	private Context context;

	@SuppressWarnings("javadoc")
	Handler handler;

	/**
	 * Constructor for the database.
	 * @param context		the application context
	 * @param name			the name of the database
	 * @param handler		the message handler for display purposes
	 */
	public WordDatabaseHelper(Context context, String name, Handler handler) {
		// Version 7. Raising it makes onUpgrade rebuild the word tables on the next open.
		super(context, name, null, 7);
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Creates the table of words.
	 */
	static void createWordsTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE mots(_id INTEGER PRIMARY KEY,mot VARCHAR(8));");
	}

	/**
	 * Imports the words, cards and links in a single transaction.
	 */
	final void importAll(SQLiteDatabase db) {
		// All three imports share one transaction so their many inserts commit together. Words and
		// cards go in before the links that refer to them.
		db.beginTransaction();
		importWords(db);
		importCards(db);
		importLinks(db);
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Creates the table of cards.
	 */
	static void createCardsTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE cartes(_id INTEGER PRIMARY KEY,carte VARCHAR(42),niveau INTEGER,dejapassee VARCHAR(1));");
	}

	/**
	 * Creates the table of links between cards and words.
	 */
	static void createLinksTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE liens(_id INTEGER PRIMARY KEY,idcarte INTEGER,idmot INTEGER);");
	}

	/**
	 * Creates the table of level times, if it does not exist yet.
	 */
	static void createTimesTable(SQLiteDatabase db) {
		// IF NOT EXISTS because onUpgrade keeps the times table, so it may already exist.
		db.execSQL("CREATE TABLE IF NOT EXISTS temps(_id INTEGER PRIMARY KEY, niveau INTEGER, temps INTEGER);");
	}

	/**
	 * Imports the stock of cards into the database.
	 * @return			true if successful.
	 */
	final boolean importCards(SQLiteDatabase db) {
		GZIPInputStream stream;
		try {
			// If the locale's asset cannot be opened, this returns false without inserting
			// anything.
			stream = new GZIPInputStream(context.getAssets().open(LocaleAssets.getCardsPath()));
		} catch (IOException e) {
			return false;
		}
		// Compiled once and rebound for each line; every new card starts as not played ('n').
		SQLiteStatement statement = db.compileStatement("INSERT INTO cartes(carte, niveau, dejapassee) VALUES (?, ?, 'n')");
		// Assets are gzip-compressed text, one record per line, read through a 50 KB buffer.
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream), 50 * 1024);
		// Closing the reader closes the asset stream under it, whatever the outcome.
		try (reader) {
			for (String carte = reader.readLine(); carte != null; carte = reader
					.readLine()) {
				// Each line is "card;level"; a line without a numeric second field throws rather
				// than returning false.
				String[] cardData = carte.split(";");
				statement.bindString(1, cardData[0]);
				statement.bindLong(2, Integer.parseInt(cardData[1]));
				statement.execute();
				statement.clearBindings();
			}
		} catch (IOException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Imports a list of words into the database.
	 * @return			true if successful.
	 */
	final boolean importWords(SQLiteDatabase db) {
		GZIPInputStream stream;
		try {
			stream = new GZIPInputStream(context.getAssets().open(LocaleAssets.getWordsPath()));
		} catch (IOException e) {
			return false;
		}
		// One word per line, stored exactly as read.
		SQLiteStatement statement = db.compileStatement("INSERT INTO mots(mot) VALUES (?)");
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream), 50 * 1024);
		// Closing the reader closes the asset stream under it, whatever the outcome.
		try (reader) {
			for (String mot = reader.readLine(); mot != null; mot = reader
					.readLine()) {
				statement.bindString(1, mot);
				statement.execute();
				statement.clearBindings();
			}
		} catch (IOException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Imports a set of links (relationships of cards to words).
	 * @return			true if successful.
	 */
	final boolean importLinks(SQLiteDatabase db) {
		GZIPInputStream stream;
		try {
			stream = new GZIPInputStream(context.getAssets().open(LocaleAssets.getLinksPath()));
		} catch (IOException e) {
			return false;
		}
		// Links store card and word ids as written in the file. These match only when the words
		// and cards were inserted into fresh tables in file order, so their ids count up from 1.
		SQLiteStatement statement = db.compileStatement("INSERT INTO liens(idcarte, idmot) VALUES (?, ?)");
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream), 50 * 1024);
		// Closing the reader closes the asset stream under it, whatever the outcome.
		try (reader) {
			for (String carte = reader.readLine(); carte != null; carte = reader
					.readLine()) {
				String[] cardData = carte.split(";");
				// Each line is "cardId;wordId".
				statement.bindString(1, cardData[0]);
				statement.bindString(2, cardData[1]);
				statement.execute();
				statement.clearBindings();
			}
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// The tables are created here, so they exist once the version is marked. They are filled on
		// another thread so a large import does not hold up the caller; progress goes to the
		// handler. The thread holds its own reference, so a caller's close leaves it the database.
		createWordsTable(db);
		createCardsTable(db);
		createLinksTable(db);
		createTimesTable(db);
		db.acquireReference();
		new DatabaseInitThread(this, db).start();
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db,
			int oldVersion, int newVersion) {
		// Only the word data tables are dropped; temps is kept so recorded times survive.
		db.execSQL("DROP TABLE IF EXISTS cartes;");
		db.execSQL("DROP TABLE IF EXISTS mots;");
		db.execSQL("DROP TABLE IF EXISTS liens;");
		onCreate(db);
	}
}
