// Stand-in for the app store's billing service (no such service is reachable here): it always answers unpaid, and only a test's own call to setPaidForTest may set it paid.
package billing;

import android.content.Context;

public class BillingService
{
	private static boolean sPaid = false;

	/**
	 * Returns the current answer for a real-money purchase: false (unpaid) unless a test set it
	 * paid.
	 */
	public static boolean purchase(Context ctx, String productId)
	{
		return sPaid;
	}

	/**
	 * For tests only: sets the answer purchase gives.
	 */
	public static void setPaidForTest(boolean paid)
	{
		sPaid = paid;
	}
}
