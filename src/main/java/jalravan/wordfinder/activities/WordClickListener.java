/*
 * Handles a tap on a word in the solution list: it greys every entry, colours the tapped one green
 * and shows that word's path on the board.
 */
package jalravan.wordfinder.activities;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import jalravan.wordfinder.game.FoundWord;
import jalravan.wordfinder.game.GameState;

import java.util.ArrayList;

final class WordClickListener implements View.OnClickListener {
    final SolutionActivity activity;

    WordClickListener(SolutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TextView view = (TextView) v;
        for (int i = 0; i < activity.wordList.getChildCount(); i++)
            ((TextView)activity.wordList.getChildAt(i)).setTextColor(Color.parseColor("#DDDDDD"));
        view.setTextColor(Color.parseColor("#04EE04"));
        // The first FoundWord whose text equals the tapped label wins. The board and currentWord
        // change only on a match, while the colours change either way.
        for (FoundWord w: (ArrayList<FoundWord>) GameState.foundWords) {
            if (w.getWord().equals(view.getText().toString())) {
                activity.plateau.unhighlightAll();
                activity.plateau.markCells(w.getCells());
                activity.currentWord = view.getText().toString();
                break;
            }
        }
    }
}
