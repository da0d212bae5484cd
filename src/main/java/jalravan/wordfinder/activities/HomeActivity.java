/*
 * Main menu: loads the full or ad-supported layout from the unlocked flag and opens the shared
 * GameState database on creation. It closes the database before each navigation and on back. The
 * ad-supported layout also rotates two promotion icons, starting three seconds after creation.
 * Play either asks DialogActivity whether to restore the save in WORDFINDER_SAUVEGARDE, with the
 * answer handled in onActivityResult, or starts a fresh level. Each creation bumps a launch
 * counter in PREFS_COMMENTAIRE.
 */
package jalravan.wordfinder.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import jalravan.framework.activities.JalravanActivity;
import jalravan.framework.adverts.AppRegistry;
import jalravan.framework.language.Language;
import jalravan.framework.language.LanguageDetector;
import jalravan.framework.presentation.PresentationActivity;
import jalravan.wordfinder.R;
import jalravan.wordfinder.game.GameState;

public class HomeActivity extends JalravanActivity {
	
	/**
	 * Set by the first accepted tap in bouton and cleared only in onResume, so repeated taps
	 * before the next screen appears are ignored.
	 */
	private boolean buttonsLocked = false;
	/**
	 * Records which layout is showing, so onResume swaps to the full one only once, after an
	 * unlock made while this screen existed.
	 */
	private boolean fullVersion = false;
	ProgressDialog progressDialog;
	Animation rotateAnimation;
	ImageView whoAmIIcon;
	ImageView espaceDetenteIcon;
	int counter = 1;
	
	// Starts the right rotation, then replaces it with a left rotation that has its own listener
	static void startRotationCycle(HomeActivity activity) {
		activity.startRightRotation();
		activity.rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.ico_rotate_left);
		activity.rotateAnimation.setAnimationListener(new HomeLeftAnimListener(activity));

		// Both icons share one Animation instance; the icon fields are assigned only in the
		// ad-supported layout, so this path needs that layout.
		activity.whoAmIIcon.startAnimation(activity.rotateAnimation);
		activity.espaceDetenteIcon.startAnimation(activity.rotateAnimation);
	}
	
	/**
	 * The Handler is bound to the calling thread's looper, here the UI thread from onCreate, so
	 * HomeStartRunnable runs there after about 3000 ms.
	 */
	final void scheduleRotation() {
		int delay = 3000;
		Handler handler = new Handler();
		Runnable runnable = new HomeStartRunnable(this);

		handler.postDelayed(runnable, delay);
	}

	final void startRightRotation() {
		rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.ico_rotate_right);
		rotateAnimation.setAnimationListener(new HomeAnimListener(this));

		whoAmIIcon.startAnimation(rotateAnimation);
		espaceDetenteIcon.startAnimation(rotateAnimation);
	}
	
	static void startLeftRotation(HomeActivity activity) {
		activity.rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.ico_rotate_left);

		activity.whoAmIIcon.startAnimation(activity.rotateAnimation);
		activity.espaceDetenteIcon.startAnimation(activity.rotateAnimation);
	}
	
	public void bouton(View view){
		if(!buttonsLocked){
			buttonsLocked = true;
			// The database is closed before whichever button is handled.
			GameState.database.close();	
			switch(view.getId()){
				case R.id.regles:
					Intent levelSelection = new Intent(this, SelectionNiveauActivity.class);
					startActivity(levelSelection);
					break;
				case R.id.jouer:
					SharedPreferences prefs = getSharedPreferences("WordFinder_InAppBilling", 0);
					boolean full = prefs.getBoolean("unlocked", false);
					
					// Only unlocked users start a game; others are sent to PubActivity.
					if(full) {
					
						GameState.started = true;
						SharedPreferences spref = getSharedPreferences("WORDFINDER_SAUVEGARDE", 0);
						// A save counts as present when the key holds any string; the user's
						// answer arrives in onActivityResult under request code 2.
						boolean sauvegarde = spref.getString("WORDFINDER_SAUVEGARDE", null) != null;
						if(sauvegarde == true) {
							Intent intent = new Intent(this, DialogActivity.class);
							intent.putExtra("intentDeuxBoutons", true);
							intent.putExtra("intentContenu", getString(R.string.restaurerpartie));
							startActivityForResult(intent, 2);
						} else {
							GameState.reset();
							GameState.grid = null;
							
							Intent intent = new Intent(this, NiveauActivity.class);
							startActivity(intent);
						}
					} else {
						
						Intent pubact = new Intent(this, PubActivity.class);
						startActivity(pubact);
					}
					
					break;
				case R.id.logo:
					// When openAdUrl(3) returns false, the market error text is shown in a
					// one-button DialogActivity.
					if(!openAdUrl(3)){
						Intent dialogactivity = new Intent(this, DialogActivity.class);
						dialogactivity.putExtra("intentContenu", getString(R.string.erreurmarket));
						startActivity(dialogactivity);
					}
					break;
				case R.id.quiz:
					Intent quiz = new Intent(this, PresentationActivity.class);
					startActivity(quiz);
				default:
					break;
			}
		}
	}
	
	public void downloadEspaceDetente(View view) {
		String url = getResources().getString(R.string.ed_lien);
		Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
		startActivity(intent);
	}
	
	public void downloadWhoAmI(View view) {
		String url = getResources().getString(R.string.qsj_url);
		Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
		startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 2 is DialogActivity's oui; ok, non and back (RESULT_CANCELED, 0) all take the else
		// branch, and requestCode is not checked.
		if(resultCode == 2) {
			SharedPreferences spref = this.getSharedPreferences("WORDFINDER_SAUVEGARDE", 0);
			String sauvegarde = spref.getString("WORDFINDER_SAUVEGARDE", null);
			if(sauvegarde != null) {
				// The save holds five semicolon-separated fields, e.g. "3;12;true;false;450" gives
				// restoreLevel(3, 12, true, false, 450); fewer fields or non-numeric text throws
				// here.
				String[] fields = sauvegarde.split(";");
				
				GameState.restoreLevel(Integer.parseInt(fields[0]), Integer.parseInt(fields[1]), Boolean.parseBoolean(fields[2]), Boolean.parseBoolean(fields[3]), Integer.parseInt(fields[4]));
			}
			
			GameState.grid = null;
				
			Intent intent = new Intent(this, JeuActivity.class);
			startActivity(intent);			
		} else {
			// Any other answer starts a new game through level selection.
			GameState.reset();
			
			Intent intent = new Intent(this, NiveauActivity.class);
			startActivity(intent);
		}
	}
	
	@Override
	public void onBackPressed() {
		// The database is nulled after closing, so GameState needs initDatabase again before it
		// uses it.
		GameState.database.close();
		GameState.database = null;
		System.gc();
		
		SharedPreferences prefs = getSharedPreferences("WordFinder_InAppBilling", 0);
		boolean full = prefs.getBoolean("unlocked", false);
		
		if(full) {
			
		} else {
			// Non-unlocked users see PromotionActivity, or PresentationActivity when
			// cycleFinaleCounter returns true, before this screen finishes.
			if(cycleFinaleCounter() == false) {
				Intent promotion = new Intent(this, PromotionActivity.class);
				startActivity(promotion);	
			} else {
				Intent quiz = new Intent(this, PresentationActivity.class);
				startActivity(quiz);
			}
		}
		
		finish();
	}
		
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SharedPreferences prefs = getSharedPreferences("WordFinder_InAppBilling", 0);
	    boolean full = prefs.getBoolean("unlocked", false);
	    
	    if(full == true)
	    {
	    	setContentView(R.layout.full_homeactivity);
	    	fullVersion = true;
	    } else {
	    	setContentView(R.layout.homeactivity);
			
			whoAmIIcon = (ImageView)findViewById(R.id.ic_qui_suis_je);
			espaceDetenteIcon = (ImageView)findViewById(R.id.ic_espace_detente);
	    	Language language = LanguageDetector.detectLanguage(this);
			
	    	if(language != Language.FRENCH) {
	    		// Hidden as GONE, so the icon takes no layout space.
	    		espaceDetenteIcon.setVisibility(View.GONE);
	    	}
			
			// Rotation is scheduled only here, so the unlocked layout never animates the icons.
			scheduleRotation();
	    }
				
		HomeHandler handler = new HomeHandler(this);
		
		// These three buttons must exist in both layouts, since they are looked up whichever
		// layout was set.
		Button buttonJouer = (Button)findViewById(R.id.jouer);
		Button buttonReg = (Button)findViewById(R.id.regles);
		Button buttonQuiz = (Button)findViewById(R.id.quiz);
		
		buttonJouer.setTypeface(loadTypeface("fonts/Harabara.ttf"));
		buttonReg.setTypeface(loadTypeface("fonts/Harabara.ttf"));
		buttonQuiz.setTypeface(loadTypeface("fonts/Harabara.ttf"));
		
		GameState.initDatabase(this, handler);
		
		SharedPreferences preferences = this.getSharedPreferences("PREFS_COMMENTAIRE", 0);
		int instances = preferences.getInt("PREFS_COMMENTAIRE", 0);
		// CommentActivity writes -1 once the user agrees, which freezes the count; otherwise each
		// creation adds one, e.g. 4 becomes 5.
		if(instances != -1) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("PREFS_COMMENTAIRE", instances+1);
			editor.commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, R.string.apropos).setIcon(R.drawable.information);
		menu.add(0, 2, 0, R.string.noter).setIcon(R.drawable.android);
		menu.add(0, 3, 0, R.string.jalravan).setIcon(R.drawable.plus);
		menu.add(0, 4, 0, R.string.partager).setIcon(R.drawable.facebook);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case 1:
			Intent propos = new Intent(this, AProposActivity.class);
			startActivity(propos);
			break;
		case 2:
			openAdUrl(2);
			break;
		case 3:
			Intent jalravan = new Intent(this, PresentationActivity.class);
			startActivity(jalravan);
			break;
		case 4:
			Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			// The facebookpub string is formatted with the market URL from
			// AppRegistry.getMarketUrl(2).
			shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.facebookpub, AppRegistry.getMarketUrl(2)));
		  	startActivity(Intent.createChooser(shareIntent, getString(R.string.continueravec)));
			break;
		}
		return true;
	}
	
	@Override
	public void onResume() {
		SharedPreferences prefs = getSharedPreferences("WordFinder_InAppBilling", 0);
		boolean full = prefs.getBoolean("unlocked", false);
		
		// Covers an unlock made while this activity was in the background by switching to the full
		// layout.
		if(full && !fullVersion)
		{
			fullVersion = true;
			setContentView(R.layout.full_homeactivity);
		}
		
		buttonsLocked = false;
		
		super.onResume();
	}
}
