package jalravan.framework.language;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Debug builds only: the manifest is never debuggable, so a release build always goes through
 * the store.
 */
public final class DebugMode {
	public static boolean isEnabled(final Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
