package jalravan.wordfinder.game;

/**
 * A board position: column 0 to 6, row 0 to 5.
 */
public final class Cell {
    public int column;
    public int row;

    public Cell(int column, int row) {
        this.column = column;
        this.row = row;
    }
}
