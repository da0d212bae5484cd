package jalravan.wordfinder.game;

/**
 * A board position: row 0 to 6, column 0 to 5.
 */
public final class Cell {
    public int row;
    public int column;

    public Cell(int row, int column) {
        this.row = row;
        this.column = column;
    }
}
