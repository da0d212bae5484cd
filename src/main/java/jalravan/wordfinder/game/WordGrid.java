package jalravan.wordfinder.game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * A 7-column by 6-row letter board plus the word list searched on it.
 */
public final class WordGrid {
    private char[][] letters;
    private int level;
    private ArrayList words;

    public WordGrid(String letterString, int level, ArrayList words) {
        char[] characters = letterString.toCharArray();
        this.letters = new char[7][6];
        this.level = level;
        this.words = words;
        int letterIndex = 0;
        // Letters are read row by row: index = row * 7 + col, so the eighth character goes
        // to column 0, row 1. The string needs at least 42 characters.
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 7; col++) {
                this.letters[col][row] = characters[letterIndex++];
            }
        }
    }

    // Depth-first search for the word through adjacent, unvisited, lowercase cells
    private boolean matchFrom(int col, int row, boolean[][] visited, char[] word, Cell[] path, int charIndex) {
        if (col < 0 || row < 0 || col >= 7 || row >= 6) {
            return false;
        }

        char gridLetter = this.letters[col][row];
        // Uppercase letters are never part of a path.
        if (Character.isUpperCase(gridLetter)) {
            return false;
        }
        if (gridLetter != word[charIndex] || charIndex == word.length) {
            return false;
        }
        if (visited[col][row]) {
            return false;
        }

        path[charIndex] = new Cell(col, row);

        // The path is complete; entries are overwritten on backtracking, so only a true result
        // leaves a valid path.
        if (word.length == charIndex + 1) {
            return true;
        }

        // Each branch gets its own copy, so cells marked on one failed branch stay free for the
        // others.
        boolean[][] newVisited = new boolean[7][6];
        for (int r = 0; r < 6; r++) {
            for (int c = 0; c < 7; c++) {
                newVisited[c][r] = visited[c][r];
            }
        }
        newVisited[col][row] = true;

        // Only the four straight neighbours, tried right, down, left, up; diagonals never connect.
        return matchFrom(col + 1, row, newVisited, word, path, charIndex + 1)
                || matchFrom(col, row + 1, newVisited, word, path, charIndex + 1)
                || matchFrom(col - 1, row, newVisited, word, path, charIndex + 1)
                || matchFrom(col, row - 1, newVisited, word, path, charIndex + 1);
    }

    private Cell[] findPath(String str) {
        // Matching is done on the lowercase word; start cells are tried row by row.
        char[] charArray = str.toLowerCase().toCharArray();
        Cell[] cellArray = new Cell[str.length()];

        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 7; col++) {
                if (matchFrom(col, row, new boolean[7][6], charArray, cellArray, 0)) {
                    return cellArray;
                }
            }
        }
        return null;
    }

    public final char getLetter(int col, int row) {
        return this.letters[col][row];
    }

    public final ArrayList findWords() {
        ArrayList foundWordsList = new ArrayList(this.words.size());
        Iterator iterator = this.words.iterator();
        while (iterator.hasNext()) {
            String word = (String) iterator.next();
            Cell[] cellArray = findPath(word);
            if (cellArray != null) {
                boolean alreadyAdded = false;
                for (FoundWord fw : (ArrayList<FoundWord>) foundWordsList) {
                    if (fw.getWord().equals(word)) {
                        alreadyAdded = true;
                    }
                }
                // Each word is kept once, and only if the current level asks for words of its
                // length (3 to 8).
                if (!alreadyAdded && GameState.isWordLengthAvailable(word.length())) {
                    foundWordsList.add(new FoundWord(cellArray, word));
                }
            }
        }
        // Shortest words first.
        Collections.sort(foundWordsList);
        return foundWordsList;
    }

    public final boolean containsWord(String str) {
        return this.words.contains(str);
    }
}
