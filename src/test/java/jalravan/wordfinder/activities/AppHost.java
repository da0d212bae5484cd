package jalravan.wordfinder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.vending.billing.StoreBillingService;

import jalravan.wordfinder.R;
import jalravan.wordfinder.custom.Plateau;
import jalravan.wordfinder.game.Cell;
import jalravan.wordfinder.game.FoundWord;
import jalravan.wordfinder.game.GameState;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.util.ReflectionHelpers;

import stats.StatsServer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Robolectric as the app's host: it does what a device does (plays sounds, has the store stand-in
 * installed), opens the activities that the app starts, hands results back, and taps and drags as
 * a user does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.DeviceClock.class)
public abstract class AppHost {
	/**
	 * On a device SystemClock.sleep waits; Robolectric's clock only moves on, so a task that
	 * sleeps in a loop would flood the main looper. This host waits, as a device does.
	 */
	@Implements(SystemClock.class)
	public static class DeviceClock extends ShadowPausedSystemClock {
		@Implementation
		protected static void sleep(long ms) {
			try {
				Thread.sleep(ms);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	protected final Application app = RuntimeEnvironment.getApplication();
	protected final StoreBillingService store = new StoreBillingService();
	/** The sounds that the app has played. */
	protected final List<Object> sounds = new ArrayList<>();
	private final Map<Activity, Object[]> callers = new HashMap<>();
	/** Home, once startApp has opened it. */
	protected ActivityController<HomeActivity> home;

	private StatsServer stats;

	/** Starts a stats server on this machine and points the app's reports at it. */
	protected StatsServer statsServer() throws IOException {
		stats = new StatsServer(0);
		System.setProperty("jalravan.stats.url", "http://localhost:" + stats.getPort() + "/");
		return stats;
	}

	/** Stops the stats server and waits for the app's queued background tasks, so none outlives its test. */
	@After
	public final void tearDown() throws InterruptedException {
		if (stats != null)
			stats.stop();
		System.clearProperty("jalravan.stats.url");
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(60, TimeUnit.SECONDS));
	}

	@Before
	public final void host() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			sounds.add(source);
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
		shadowOf(app).setComponentNameAndServiceForBindService(StoreBillingService.COMPONENT, store);
	}

	/** Starts the app from the launcher entry and returns Home once the dictionary has loaded. */
	protected HomeActivity startApp() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Robolectric.buildActivity(SplashActivity.class, launch).setup();
		idleFor(1500);
		home = open(HomeActivity.class);
		until(() -> home.get().progressDialog != null && !home.get().progressDialog.isShowing());
		return home.get();
	}

	/** Opens the activity started last, as Android would. */
	protected <T extends Activity> ActivityController<T> open(Class<T> type) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Opens the activity that caller started last for a result; see returnResult. */
	protected <T extends Activity> T openForResult(Activity caller, Class<T> type) {
		ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
		assertNotNull("nothing started", started);
		shadowOf(app).getNextStartedActivity();
		assertEquals(type.getName(), started.intent.getComponent().getClassName());
		T callee = Robolectric.buildActivity(type, started.intent).setup().get();
		callers.put(callee, new Object[] { caller, started.intent });
		return callee;
	}

	/** Hands the finished callee's result back to its caller, as Android would. */
	protected void returnResult(Activity callee) {
		assertTrue(callee.isFinishing());
		Object[] caller = callers.remove(callee);
		shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1],
				shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
		idle();
	}

	/** Taps the control that shows this text. */
	protected static void tap(Activity activity, int textId) {
		View view = find(activity, textId);
		assertNotNull("no view shows " + activity.getString(textId), view);
		view.performClick();
		idle();
	}

	/** The control that shows this text, or null. */
	protected static View find(Activity activity, int textId) {
		return find(activity.getWindow().getDecorView(), activity.getString(textId));
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && view.isClickable() && text.contentEquals(((TextView) view).getText()))
			return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Drags a finger across these cells of the board, then lifts it. */
	protected static void drag(Plateau plateau, Cell... cells) {
		int size = ((TableRow) plateau.getChildAt(0)).getChildAt(0).getLayoutParams().width;
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i <= cells.length; i++) {
			Cell cell = cells[Math.min(i, cells.length - 1)];
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(down, down + i, action, (cell.column + 0.5f) * size, (cell.row + 0.5f) * size, 0);
			plateau.dispatchTouchEvent(event);
			event.recycle();
		}
		idle();
	}

	/** Drags the words that the level asks for, until it is won. */
	protected static void winLevel(JeuActivity game) {
		for (Object word : new ArrayList<Object>(GameState.foundWords)) {
			if (!game.levelWon && GameState.hasRemaining(((FoundWord) word).getWord().length()))
				drag((Plateau) game.findViewById(R.id.plateau), ((FoundWord) word).getCells());
		}
		assertTrue(game.levelWon);
	}

	/** Lets the level's countdown run out. */
	protected static void timeUp(JeuActivity game) {
		ReflectionHelpers.setField(ReflectionHelpers.getField(game, "countdown"), "remainingTicks", 1);
		until(() -> !game.pauseAllowed);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs the main looper until the condition holds, giving background threads time to work. */
	protected static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle();
		}
	}
}
