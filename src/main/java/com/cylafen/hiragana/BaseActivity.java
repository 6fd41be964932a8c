/*
 * Shared base for the app's RoboGuice activities: it holds the key strings subclasses use for
 * intent extras and saved settings, plus a helper that adds an AdMogo ad view, full width and
 * centered horizontally, to the layout's adLayout container.
 */
package com.cylafen.hiragana;

import android.widget.RelativeLayout;

import com.admogo.AdMogoLayout;

import roboguice.activity.RoboActivity;

public class BaseActivity extends RoboActivity {
	
	public static String K_INDEX = "k_index";
	public static String K_TYPE = "k_type";
	public static String K_SAVE_TYPE = "k_save_type";
	
	public void initAdLayout(){
		// Call only after setContentView with a layout containing R.id.adLayout, otherwise
		// findViewById returns null and addView throws.
		RelativeLayout adLayout = (RelativeLayout)findViewById(R.id.adLayout);
		RelativeLayout.LayoutParams layParams =
			new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		AdMogoLayout adMogoLayoutCode =new AdMogoLayout(this, "YOUR_ADMOGO_APP_ID", true);
		adLayout.addView(adMogoLayoutCode,layParams);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
