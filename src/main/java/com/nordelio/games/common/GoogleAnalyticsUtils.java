package com.nordelio.games.common;

import analytics.AnalyticsTracker;

/** Reports the pages the player visits to the analytics service. */
public class GoogleAnalyticsUtils {
	/**
	 * Each call records one page view under the given path.
	 */
	public static void setTracker(String pPage) {
		AnalyticsTracker.getInstance().trackPageView(pPage);
	}
}
