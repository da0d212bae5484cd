/*
 * Shows the goals as scrollable text and stores the objectifs flag in WORDFINDER_SAUVEGARDE as
 * soon as it is created. JeuActivity.onCreate opens this screen only while that flag is missing,
 * so it appears until it has been opened once; ok closes it.
 */
package jalravan.wordfinder.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import jalravan.framework.activities.JalravanActivity;
import jalravan.wordfinder.R;

public class ObjectifsActivity extends JalravanActivity {

    public void ok(View view) {
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.objectifsactivity);
        ((TextView) this.findViewById(R.id.texte)).setMovementMethod(new ScrollingMovementMethod());
        SharedPreferences preferences = this.getSharedPreferences("WORDFINDER_SAUVEGARDE", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("objectifs", true);
        editor.commit();
    }
}
