/*
 * Stand-in for the AdMogo ad SDK, which no package registry serves: there is nothing to clear.
 */
package com.admogo;

public class AdMogoManager {

	public static void clear() {
	}
}
