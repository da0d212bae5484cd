/*
 * Lists the levels with their stored times from TimerStore, opens a level through
 * LevelClickListener and scrolls to the last played one. The list is rebuilt in onResume, so times
 * saved while another screen was open appear on return.
 */
package jalravan.wordfinder.activities;

import android.os.Bundle;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import jalravan.framework.activities.JalravanActivity;
import jalravan.wordfinder.R;
import jalravan.wordfinder.data.TimerStore;

public class SelectionNiveauActivity extends JalravanActivity {

    // Index of the last level with a recorded time, or 0 if none
    static int findLastPlayedLevel(int[] times) {
        // Needs times to hold at least 20 entries. With times set for indexes 0 to 4 this returns
        // 4; with none set it returns 0, as it does when only level 0 has a time.
        for (int i = 19; i >= 0; i--) {
            if (times[i] != 0) {
                return i;
            }
        }
        return 0;
    }

    private void populateList() {
        int[] times = new TimerStore(this).getAllTimes();

        LevelAdapter levelAdapter = new LevelAdapter(this, this, times);
        ListView listView = (ListView) findViewById(R.id.liste);
        listView.setAdapter(levelAdapter);
        listView.setOnItemClickListener(new LevelClickListener(this));
        // Posted so the scroll runs after the list has its adapter and has been laid out.
        listView.post(new ScrollToSelectionTask(this, listView, times));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.selectionniveauactivity);

        TextView textView = (TextView) findViewById(R.id.titre);
        textView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha1s));

        populateList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start this follows onCreate, so the list is built twice.
        populateList();
    }

}
