package jalravan.wordfinder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import jalravan.wordfinder.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppHost {

	@Test
	public void splashOpensHomeAfterItsDelayAndFinishes() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		assertNotNull(find(splash, R.string.app_name));
		assertNull(shadowOf(app).getNextStartedActivity());
		idleFor(1500);
		assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertEquals(R.anim.enter, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.exit, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
	}
}
