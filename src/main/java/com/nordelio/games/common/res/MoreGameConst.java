package com.nordelio.games.common.res;

import java.util.ArrayList;

/** The other games offered under "more games"; none are offered in this release. */
public class MoreGameConst {
	/**
	 * Starts empty, and nothing here adds to it.
	 */
	public static ArrayList<String> enableInstallGame = new ArrayList<String>();
}
