/*
 * Stand-in for the AdMogo ad SDK, which no package registry serves. It shows no ads: the banner
 * is an empty view that the screens add to their adLayout.
 */
package com.admogo;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdMogoLayout extends FrameLayout {

	public AdMogoLayout(Activity activity, String appId, boolean showInstantly) {
		super(activity);
	}
}
