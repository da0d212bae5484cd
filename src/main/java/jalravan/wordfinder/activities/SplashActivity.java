/*
 * Leaves the splash screen when JalravanSplashActivity's timeout fires: HomeActivity opens and the
 * splash finishes, so back does not return to it.
 */
package jalravan.wordfinder.activities;

import android.content.Intent;
import android.os.Bundle;

import jalravan.framework.activities.JalravanSplashActivity;

public class SplashActivity extends JalravanSplashActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void onSplashTimeout() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
