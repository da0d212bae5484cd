/*
 * Asks the user for a comment in a two-button dialog: yes calls openAdUrl(2) and stores -1 under
 * PREFS_COMMENTAIRE, while no just closes.
 */
package jalravan.wordfinder.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import jalravan.framework.activities.JalravanActivity;
import jalravan.wordfinder.R;

public class CommentActivity extends JalravanActivity {

	public void non(View view){
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialogactivitydeuxboutons);
		TextView texte = (TextView)findViewById(R.id.texte);
		texte.setText(R.string.commentaire);
	}	
	
	public void oui(View view){
		openAdUrl(2);
		// -1 is the value HomeActivity.onCreate checks before counting launches, so after a yes
		// that counter stays frozen.
		SharedPreferences.Editor editor = getSharedPreferences("PREFS_COMMENTAIRE", 0).edit();
		editor.putInt("PREFS_COMMENTAIRE", -1);
		editor.commit();
		finish();
	}
}
