/*
 * Pairs a word with the board cells of its path, first letter first.
 */
package jalravan.wordfinder.game;

public final class FoundWord implements Comparable {
    private Cell[] cells;
    private String word;

    public FoundWord(Cell[] cells, String word) {
        this.cells = cells;
        this.word = word;
    }

    public final String getWord() {
        return this.word;
    }

    public final Cell[] getCells() {
        return this.cells;
    }

    public final Cell getLastCell() {
        return this.cells[this.cells.length - 1];
    }

    public final int compareTo(Object obj) {
        // Orders by length only, shortest first. Collections.sort is stable, so words of equal
        // length keep their input order.
        return this.word.length() - ((FoundWord) obj).word.length();
    }
}
