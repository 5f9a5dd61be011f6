package com.nordelio.games.common.res;

/** The SMS that buys a level, and the state of the last one sent. */
public class SMSConst {
	// -1 nothing to report, 0 sent and paid, 1 failed
	public static int SMS_STATUS = -1;
	/**
	 * F2FGameActivity both sends and hears this action, so the two uses must match.
	 */
	public static final String SMS_SENT_ACTION = "com.nordelio.games.SMS_SENT";
	// the operator's billing number and text of this release
	public static final String SMS_NUMBER = "00000";
	public static final String SMS_CONTENT = "EasterChicken";
}
