/*
 * Shows the rules as scrollable text. It uses the full layout when the unlocked purchase flag is
 * set and the shorter layout otherwise, and ok closes the screen. The title bar is removed before
 * setContentView.
 */
package jalravan.wordfinder.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import jalravan.framework.activities.JalravanActivity;
import jalravan.wordfinder.R;

public class ReglesActivity extends JalravanActivity {

    public void ok(View view) {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        boolean unlocked = this.getSharedPreferences("WordFinder_InAppBilling", Context.MODE_PRIVATE).getBoolean("unlocked", false);
        this.setContentView(unlocked ? R.layout.full_reglesactivity : R.layout.reglesactivity);
        ((TextView) this.findViewById(R.id.regles)).setMovementMethod(new ScrollingMovementMethod());
    }
}
