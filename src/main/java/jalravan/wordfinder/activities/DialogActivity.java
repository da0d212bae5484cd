/*
 * Message dialog driven by intent extras: intentDeuxBoutons picks the two-button layout and
 * intentContenu supplies the text. Each button sets a result code (ok 1, oui 2, non 3) before
 * closing. When intentCommentaire is true, closing also launches CommentActivity.
 */
package jalravan.wordfinder.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import jalravan.framework.activities.JalravanActivity;
import jalravan.wordfinder.R;

public class DialogActivity extends JalravanActivity {

	public void non(View view){
		setResult(3);
		finishDialog();
	}
	
	private void finishDialog() {
		boolean commentaire = getIntent().getBooleanExtra("intentCommentaire", false);
		if(commentaire == true) {
			Intent intent = new Intent(this, CommentActivity.class);
			startActivity(intent);
		}
		finish();
	}

	public void ok(View view){
		setResult(1);
		finishDialog();
	}

	public void oui(View view){
		setResult(2);
		finishDialog();
	}
	
	@Override
	public void onBackPressed() {
		finishDialog();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		boolean deuxboutons = getIntent().getBooleanExtra("intentDeuxBoutons", false);
		if(deuxboutons == true) {
			setContentView(R.layout.dialogactivitydeuxboutons);
		} else {
			setContentView(R.layout.dialogactivity);
		}
		String texte = getIntent().getStringExtra("intentContenu");
		TextView texteview = (TextView)findViewById(R.id.texte);
		texteview.setText(texte);
	}	
}
