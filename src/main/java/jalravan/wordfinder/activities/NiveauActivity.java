/*
 * Lets the player choose a difficulty: niveau maps the novice, normal and expert buttons to
 * GameState.difficulty 0, 1 and 2 and leaves it unchanged for any other view. It then opens
 * JeuActivity and finishes, so going back does not return here. The title bar is removed before
 * setContentView, as requestFeature requires.
 */
package jalravan.wordfinder.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import jalravan.framework.activities.JalravanActivity;
import jalravan.wordfinder.R;
import jalravan.wordfinder.game.GameState;

public class NiveauActivity extends JalravanActivity {

    public void niveau(View view) {
        switch (view.getId()) {
            case R.id.novice:
                GameState.difficulty = 0;
                break;
            case R.id.normal:
                GameState.difficulty = 1;
                break;
            case R.id.expert:
                GameState.difficulty = 2;
                break;
            default:
                break;
        }
        Intent intent = new Intent(this, JeuActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.difficulteactivity);
    }
}
