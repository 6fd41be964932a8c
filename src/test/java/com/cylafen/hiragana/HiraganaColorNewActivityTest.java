/*
 * Drives the kana grid screen under Robolectric: ratings are saved through ColorService before
 * launch, and the grid's adapter is asked for cells so their text and colour can be read. The type
 * menu is clicked to check that the chosen type reloads the grid and is still in effect on the
 * next launch. ShowActivityTest reuses the static helpers here.
 */
package com.cylafen.hiragana;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.admogo.AdMogoLayout;
import com.cylafen.colorhiragana.models.Kana;
import com.cylafen.colorhiragana.service.ColorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HiraganaColorNewActivityTest {

	/** The grid cell at a position, as the grid's adapter draws it. */
	static View cell(HiraganaColorNewActivity activity, int position) {
		// A null convertView asks the adapter for a new cell rather than a recycled one, so the
		// read reflects the adapter's current data.
		return activity.gvKana.getAdapter().getView(position, null, activity.gvKana);
	}

	static int cellColor(HiraganaColorNewActivity activity, int position) {
		// The cell's colour swatch must have a plain ColorDrawable background, or the cast fails.
		return ((ColorDrawable) cell(activity, position).findViewById(R.id.layoutColor).getBackground()).getColor();
	}

	static String cellText(HiraganaColorNewActivity activity, int position, int id) {
		return ((TextView) cell(activity, position).findViewById(id)).getText().toString();
	}

	static int color(int id) {
		return RuntimeEnvironment.getApplication().getResources().getColor(id);
	}

	/** Saves a rating the way the card's buttons do, before a screen opens. */
	static void rate(String text, int code) {
		// The row is written before any screen is built, so the next launch reads it.
		ColorService colorService = new ColorService(RuntimeEnvironment.getApplication());
		Kana kana = new Kana();
		kana.kana = text;
		kana.color = code;
		colorService.addColorKana(kana);
		colorService.release();
	}

	@Test
	public void launchShowsSavedTypeWithRatedCellsAndAdBanner() {
		// い sits at position 1 of the basic hiragana, and code 3 is the rating that shows red
		// there.
		rate("い", 3);

		ActivityController<HiraganaColorNewActivity> controller =
				Robolectric.buildActivity(HiraganaColorNewActivity.class).setup();
		HiraganaColorNewActivity activity = controller.get();

		GridView grid = (GridView) activity.findViewById(R.id.gvKana);
		// With no type chosen yet, the grid shows the 46 basic hiragana, from あ at 0 to ん at 45.
		// Unrated あ stays black while rated い is red.
		assertEquals(46, grid.getAdapter().getCount());
		assertEquals("あ", cellText(activity, 0, R.id.tvKana));
		assertEquals("a", cellText(activity, 0, R.id.tvRomaji));
		assertEquals("ん", cellText(activity, 45, R.id.tvKana));
		assertEquals(color(R.color.c_black), cellColor(activity, 0));
		assertEquals(color(R.color.c_red), cellColor(activity, 1));

		RelativeLayout adLayout = (RelativeLayout) activity.findViewById(R.id.adLayout);
		// The screen places the ad banner as the first child of adLayout.
		assertTrue(adLayout.getChildAt(0) instanceof AdMogoLayout);
		controller.destroy();
	}

	@Test
	public void menuListsTypesAndPickedTypeReloadsAndIsSavedForNextLaunch() {
		ActivityController<HiraganaColorNewActivity> controller =
				Robolectric.buildActivity(HiraganaColorNewActivity.class).setup();
		HiraganaColorNewActivity activity = controller.get();

		activity.findViewById(R.id.btnMenu).performClick();
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(activity.getString(R.string.select_type), dialog.getTitle());
		assertArrayEquals(new CharSequence[] {activity.getString(R.string.basic_hiragana),
				activity.getString(R.string.basic_katakana), activity.getString(R.string.hiragana_yoon),
				activity.getString(R.string.katakana_yoon), activity.getString(R.string.hiragana_dakuon),
				activity.getString(R.string.katakana_dakuon)}, dialog.getItems());

		// Item 3 is the katakana yoon set, which has 36 cells starting with キャ.
		dialog.clickOnItem(3);
		assertEquals(36, activity.gvKana.getAdapter().getCount());
		assertEquals("キャ", cellText(activity, 0, R.id.tvKana));
		controller.destroy();

		// A fresh launch reads the saved type 3 back, so the same 36-cell set opens with kya
		// first.
		ActivityController<HiraganaColorNewActivity> next =
				Robolectric.buildActivity(HiraganaColorNewActivity.class).setup();
		assertEquals(3, next.get().kana_type);
		assertEquals(36, next.get().gvKana.getAdapter().getCount());
		assertEquals("kya", cellText(next.get(), 0, R.id.tvRomaji));
		next.destroy();
	}
}
