package jalravan.wordfinder.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TableLayout;
import android.widget.TableRow;

import jalravan.wordfinder.R;
import jalravan.wordfinder.game.Cell;
import jalravan.wordfinder.game.GameListener;
import jalravan.wordfinder.game.WordGrid;

import java.util.ArrayList;

/**
 * Board of 7 columns by 6 rows of Tile buttons. It turns touches into tile selections reported to
 * a GameListener.
 */
public final class Plateau extends TableLayout {

	private static ScaleAnimation collapseAnimation, expandAnimation;
	private GameListener selectionListener;
	private Tile[][] tiles;
	private int tileSize;
	private Tile pressedTile, lastTile;
	private boolean inputEnabled;
	
	public Plateau(final Context context) {
		super(context);
		initialize();
	}
	
	public Plateau(final Context context, final AttributeSet attributeSet) {
		super(context, attributeSet);
		initialize();
	}

	/**
	 * Letters are uppercased before display, so Tile's vowel test only ever sees uppercase
	 * letters.
	 */
	private void showLetters(final WordGrid grid) {
		for (int y = 0; y < 6; y++) {
			for (int x = 0; x < 7; x++) {
				tiles[x][y].setLetter(Character.toUpperCase(grid.getLetter(x, y)));
			}
		}
	}
	
	private void initialize() {
		// Initialisation de la matrices des "tiles" triés par ligne et colonne.			
		tiles = new Tile[7][6];
		final float screenRatio = (float)getResources().getDisplayMetrics().widthPixels / (float)getResources().getDisplayMetrics().heightPixels;
		// Example: with a 1280x720 screen the ratio is about 1.78, above 1.5, so 720 / 6 - 3 = 117
		// px per tile.
		tileSize = getResources().getDisplayMetrics().heightPixels / 6 - (screenRatio > 1.5 ? 3 : 6);
		final TableRow.LayoutParams tileParams = new TableRow.LayoutParams(tileSize, tileSize, 1f);
		tileParams.setMargins(0, 0, 1, 1);
		final TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT, 1f);
		
		for (int y = 0; y < 6; y++) {
			final TableRow row = new TableRow(getContext());
			row.setLayoutParams(rowParams);
			
			for (int x = 0; x < 7; x++) {
				tiles[x][y] = new Tile(getContext(), x, y);
				tiles[x][y].setLayoutParams(tileParams);
					
				row.addView(tiles[x][y]);
			}
			addView(row);
		}
		
		// Initialisation des animations de réduction et d'agrandissement de vos jetons.
		collapseAnimation = new ScaleAnimation(1f, 1f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		collapseAnimation.setDuration(350L);
		expandAnimation = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		expandAnimation.setDuration(350L);
	}

	/**
	 * getColumn() is the first array index (0..6) and getRow() the second (0..5), so the bounds 6
	 * and 5 keep each neighbour inside the array.
	 */
	public final ArrayList getNeighbours(final Tile tile) {
		final ArrayList neighbors = new ArrayList(4);
		if (tile.getColumn() > 0) neighbors.add(tiles[tile.getColumn() - 1][tile.getRow()]);
		if (tile.getColumn() < 6) neighbors.add(tiles[tile.getColumn() + 1][tile.getRow()]);
		if (tile.getRow() > 0) neighbors.add(tiles[tile.getColumn()][tile.getRow() - 1]);
		if (tile.getRow() < 5) neighbors.add(tiles[tile.getColumn()][tile.getRow() + 1]);
		return neighbors;
	}
	
	public final void unhighlightAll() {
		for (int y = 0; y < 6; y++) {
			for (int x = 0; x < 7; x++) {
				tiles[x][y].setHighlighted(false);
			}
		}
	}
	
	public final void showGrid(final WordGrid grid, final boolean animate, final boolean enableInput) {
		inputEnabled = enableInput;
		// The letters change only when the collapse ends, so the old word is never seen expanding.
		// The listener is replaced on every call.
		if (animate) {
			collapseAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public final void onAnimationStart(Animation animation) {
					// Ne rien faire.
				}
				
				@Override
				public final void onAnimationRepeat(Animation animation) {
					// Ne rien faire.
				}

				@Override
				public final void onAnimationEnd(final Animation animation) {
					showLetters(grid);
					startAnimation(expandAnimation);
				}
			});

			startAnimation(collapseAnimation);
		} else
			showLetters(grid);
	}
	
	public final void flashCell(final Cell cellule) {
		tiles[cellule.column][cellule.row].flash(2);
	}
	
	public final void setSelectionListener(final GameListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	public final void markCells(final Cell[] cellules) {
		for (int i = 0; i < cellules.length; i++) {
            tiles[cellules[i].column][cellules[i].row].setBackgroundResource(R.drawable.jeton_background_vert);
		}
	}
	
	public final void refreshColors() {
		for (int y = 0; y < 6; y++) {
			for (int x = 0; x < 7; x++) {
				tiles[x][y].updateTextColor();
			}
		}
	}
	
	@Override
	public final boolean onInterceptTouchEvent(final MotionEvent event) {
		// Returning true while input is off keeps every touch away from the tiles.
		if (!inputEnabled) return true;
		
		// Any exception below, for example from a listener not yet set, ends in the catch and
		// consumes the event.
		try {
			// On récupère la position des coordonnées du toucher en pixels.
			final float xPosition = event.getX();
			final float yPosition = event.getY();
			
			Tile pressedTile = null;
			
			// On vérifie que le toucher s'est produit dans les limites du plateau.
			if (xPosition < tileSize * 7 && xPosition >= 0 && yPosition < tileSize * 6 && yPosition >= 0) {
				// On détermine le jeton qui a été touché.
				pressedTile = tiles[(int)(xPosition / tileSize)][(int)(yPosition / tileSize)];	
			}
			
			// Si la position touchée ne contient pas de jeton, on annule.
			if (pressedTile == null) {
				// A touch that leaves the board clears the press and resets the selection.
				if (this.pressedTile == lastTile && lastTile != null) this.pressedTile.setPressedAppearance(false);
				selectionListener.onReset();
				return false;
			}
			
			// Every branch returns false, so events still reach the tiles as normal.
			switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	this.pressedTile = pressedTile;
            	lastTile = pressedTile;
			    // On indique que le jeton a été touché.
			    this.pressedTile.setPressedAppearance(true);
                return false;
			case MotionEvent.ACTION_CANCEL:
				// On annule.
				this.pressedTile.setHighlighted(false);
				selectionListener.onReset();
				return false;
			case MotionEvent.ACTION_UP:
				// On indique que le jeton a été relâché.
				this.pressedTile.setPressedAppearance(false);
				selectionListener.onReset();
				return false;
			case MotionEvent.ACTION_MOVE:
				// Toucher n'est pas encore relâché.
				if (lastTile == pressedTile) return false;
				// Si la lettre d'origine n'a pas été "dé-hilightée," il ne faut pas l'oublier!
				if (this.pressedTile.isHighlighted() == false) selectionListener.onTileSelected(this.pressedTile);
				selectionListener.onTileSelected(pressedTile);
				lastTile = pressedTile;
				break;
            }
		} catch (final Exception e) {
			// En cas d'erreur, l'événement est intercepté.
			return true;
		}
		return false;
	}
	
}
