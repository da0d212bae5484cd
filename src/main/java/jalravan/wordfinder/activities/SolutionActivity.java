/*
 * Shows the solution of the grid just played: the Plateau redraws GameState.grid, and a list holds
 * a clickable text for each entry of GameState.foundWords, with the first selected at start
 * through WordClickListener. definition opens a Wiktionary search for currentWord in the locale's
 * language. Without the unlocked flag, leaving goes through PubActivity once before the screen
 * finishes, and pubShown tracks whether that step is done.
 */
package jalravan.wordfinder.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jalravan.framework.activities.JalravanActivity;
import jalravan.wordfinder.R;
import jalravan.wordfinder.custom.Plateau;
import jalravan.wordfinder.data.LocaleAssets;
import jalravan.wordfinder.game.FoundWord;
import jalravan.wordfinder.game.GameState;

import java.util.ArrayList;

public class SolutionActivity extends JalravanActivity {

    /**
     * True means the next continue finishes the screen; false means PubActivity opens first.
     */
    private boolean pubShown;

    LinearLayout wordList;

    Plateau plateau;

    String currentWord;

    public void continuer(View v) {
        if (pubShown) {
            setResult(RESULT_OK);
            finish();
        } else {
            SharedPreferences sharedPreferences = getSharedPreferences("WordFinder_InAppBilling", Context.MODE_PRIVATE);
            boolean full = sharedPreferences.getBoolean("unlocked", false);
            if (full) {
                setResult(RESULT_OK);
                finish();
            } else {
                // The first press shows the ad screen and stays here; the next press finishes.
                startActivity(new Intent(this, PubActivity.class));
                pubShown = true;
            }
        }
    }

    public void definition(View v) {
        String languageCode = LocaleAssets.getLanguageCode();
        // The word is lowercased before it goes into the search query; openUrl is inherited from
        // the activity superclass.
        openUrl("http://" + languageCode + ".wiktionary.org/w/index.php?search=" + currentWord.toLowerCase());
    }

    @Override
    public void onBackPressed() {
        continuer(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPreferences = getSharedPreferences("WordFinder_InAppBilling", Context.MODE_PRIVATE);
        boolean full = sharedPreferences.getBoolean("unlocked", false);
        if (full) {
            setContentView(R.layout.full_solutionactivity);
            pubShown = true;
        } else {
            setContentView(R.layout.solutionactivity);
            // When cycleOneTimeCounter returns true, pubShown starts false and the ad screen is
            // still due.
            pubShown = !cycleOneTimeCounter();
        }

        this.plateau = (Plateau) findViewById(R.id.plateau);
        this.wordList = (LinearLayout) findViewById(R.id.liste);

        plateau.showGrid(GameState.grid, false, false);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Puts 4 pixels of space above each word row.
        params.setMargins(0, 4, 0, 0);

        WordClickListener wordClickListener = new WordClickListener(this);

        for (FoundWord foundWord : (ArrayList<FoundWord>) GameState.foundWords) {
            TextView textView = new TextView(this);

            textView.setLayoutParams(params);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setTextColor(Color.parseColor("#DDDDDD"));
            textView.setText(foundWord.getWord());
            textView.setOnClickListener(wordClickListener);

            wordList.addView(textView);
        }

        // The list holds every findable word of the grid, found or not, so it has a first entry.
        View firstWord = wordList.getChildAt(0);
        // Simulates a click on the first word, so the screen opens with one word selected.
        wordClickListener.onClick(firstWord);
    }
}
