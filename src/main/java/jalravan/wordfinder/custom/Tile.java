/*
 * A button that shows one letter of the board and remembers its column, its row and whether it is
 * highlighted in blue. Its text is black, or blue for uppercase A, E, I, O, U or Y when the saved
 * "color" preference is on or absent. flash() starts a HighlightTask that tints the tile briefly
 * and then restores its background from the highlighted flag. isAdjacent compares indices to test
 * the four orthogonal neighbours.
 */
package jalravan.wordfinder.custom;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;

import jalravan.wordfinder.R;

/**
 * One board cell. column and row hold the two indices it was built with, in Plateau's [x][y]
 * order.
 */
public final class Tile extends Button {

	private char letter;
	private int column, row;
	/**
	 * Package-private so HighlightTask can read it when restoring the background after a flash.
	 */
	boolean highlighted;

	public Tile(final Context context, final int column, final int row) {
		super(context);
		
		// Initialisation du jeton.
		setText(new String(new char[] { ' ' }));
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f);
		setGravity(Gravity.CENTER);
		setBackgroundResource(R.drawable.jeton);
		this.column = column;
		this.row = row;
		letter = ' ';
	}
	
	public final void updateTextColor() {
		// Read again on each call, so a changed preference applies at the next setLetter or
		// Plateau.refreshColors.
		final SharedPreferences userData = getContext().getSharedPreferences("WORDFINDER_SAUVEGARDE", Context.MODE_PRIVATE);
		
		// Si les joueurs ont activé les couleurs de lettres...
		if (userData.getBoolean("color", true) && (String.valueOf(letter).equals("A") || String.valueOf(letter).equals("E") || String.valueOf(letter).equals("I") || String.valueOf(letter).equals("O") || String.valueOf(letter).equals("U") || String.valueOf(letter).equals("Y")))
			setTextColor(Color.BLUE);
		else setTextColor(Color.BLACK);
	}
	
	public final void setLetter(final char letter) {
		this.letter = letter;
		highlighted = false;
		setText(new String(new char[] { letter }));
		updateTextColor();
	}
	
	public final void flash(final int state) {
		// State 1 flashes red for 400 ms, 2 green for 400 ms and 3 green for 1000 ms; any other
		// value does nothing.
		switch (state) {
		case 1:
			new HighlightTask(this, 400, R.drawable.jeton_background_rouge).execute();
			break;
		case 2:
			new HighlightTask(this, 400, R.drawable.jeton_background_vert).execute();
			break;
		case 3:
			new HighlightTask(this, 1000, R.drawable.jeton_background_vert).execute();
			break;
		}
	}
	
	public final void setHighlighted(final boolean highlighted) {
		this.highlighted = highlighted;
    	if (highlighted) {
    		setBackgroundResource(R.drawable.jeton_background_bleu);
    		setTextColor(Color.WHITE);
    	} else {
    		setBackgroundResource(R.drawable.jeton);
    		updateTextColor();
    	}		
	}
	
	public final boolean isAdjacent(final Tile tile) {
		// Only the four orthogonal neighbours count: (2,3) is adjacent to (2,4) and (1,3), but not
		// to (3,4) or to itself.
		return column + 1 == tile.column && row == tile.row ||
			   column == tile.column     && row + 1 == tile.row ||
			   column - 1 == tile.column && row == tile.row ||
			   column == tile.column     && row - 1 == tile.row;
	}
	
	public final String getLetter() {
		return new String(new char[] { letter });
	}
	
	public final void setPressedAppearance(final boolean pressed) {
		if (pressed) setBackgroundResource(R.drawable.jeton_background_appuye);
		else setBackgroundResource(R.drawable.jeton_background);
		invalidate();
	}
	
	public final int getColumn() {
		return column;
	}
	
	public final int getRow() {
		return row;
	}

	public final boolean isHighlighted() {
		return highlighted;
	}

}
