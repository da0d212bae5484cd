package jalravan.framework.stats;

import android.net.Uri;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the ad and unlock reports to the publisher's stats server over HTTP, each off the UI
 * thread. The server's address is the system property "jalravan.stats.url", this machine by
 * default. A report that cannot be sent is dropped.
 */
public final class StatsReporter {

	/**
	 * @param appId		the app showing the ad
	 * @param adId		the advertised app
	 * @param locale	the device's locale
	 * @param clicked	true when the ad was opened, false when it was closed
	 * @param source	where the ad was shown: "p" for the promotion, "c" for the presentation
	 */
	public static void reportAdClick(final int appId, final int adId, final String locale,
			final boolean clicked, final String source) {
		send("ad?app=" + appId + "&ad=" + adId + "&locale=" + Uri.encode(locale) + "&clicked="
				+ clicked + "&source=" + Uri.encode(source));
	}

	/**
	 * @param excludedId	the app that asked for the unlock
	 * @param adId			the advertised app chosen, 0 when none
	 * @param unlocked		true when the content was unlocked
	 */
	public static void reportUnlock(final int excludedId, final int adId, final boolean unlocked) {
		send("unlock?exclude=" + excludedId + "&ad=" + adId + "&unlocked=" + unlocked);
	}

	private static void send(final String report) {
		final String url = System.getProperty("jalravan.stats.url", "http://localhost:8087/") + report;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(5000);
					connection.getResponseCode();
					connection.disconnect();
				} catch (final Exception e) {
					// The report is dropped.
				}
			}
		}).start();
	}
}
