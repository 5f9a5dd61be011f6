/* Stand-in for the analytics service the game reports page views to (no such service is reachable here): it only logs them. */
package analytics;

import android.util.Log;

public class AnalyticsTracker {
	private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

	public static AnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public void trackPageView(String pPage) {
		Log.i("AnalyticsTracker", pPage);
	}
}
