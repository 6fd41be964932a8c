/*
 * Exercises the kana card screen by going through the grid: open picks a type in the grid's menu,
 * taps a cell and builds ShowActivity from the intent that the tap started. The tests then check
 * the card's text and header colour, sound playback, stepping between kana, switching script and
 * saving ratings. The grid controller lives for the whole test, while the card controller is
 * replaced on each open, so tearDown destroys both.
 */
package com.cylafen.hiragana;

import static com.cylafen.hiragana.HiraganaColorNewActivityTest.cellColor;
import static com.cylafen.hiragana.HiraganaColorNewActivityTest.color;
import static com.cylafen.hiragana.HiraganaColorNewActivityTest.rate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;

import com.cylafen.colorhiragana.models.KanaColor;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

	ActivityController<HiraganaColorNewActivity> grid;
	ActivityController<ShowActivity> card;

	@Before
	public void setUp() {
		// Runs AsyncTask work inline on the calling thread, so results are in place as soon as a
		// click returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// ShadowMediaPlayer only prepares data sources it has been told about. Each sound the
		// tests play is registered by its android.resource URI with a 200 ms duration and no
		// preparation delay.
		for (int sound : new int[] {R.raw.a, R.raw.de, R.raw.doo}) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.cylafen.hiragana/" + sound),
					new ShadowMediaPlayer.MediaInfo(200, 0));
		}
		grid = Robolectric.buildActivity(HiraganaColorNewActivity.class).setup();
	}

	@After
	public void tearDown() {
		if (card != null) card.destroy();
		grid.destroy();
	}

	/** Picks a type in the grid's menu, taps a cell and opens the card that the tap starts. */
	ShowActivity open(int type, int position) {
		grid.get().findViewById(R.id.btnMenu).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(type);
		GridView gvKana = grid.get().gvKana;
		// The item id passed is the position itself.
		gvKana.performItemClick(gvKana, position, position);
		Intent intent = shadowOf(grid.get()).getNextStartedActivity();
		// The previous card is destroyed before the next one is built, so only one card controller
		// is live.
		if (card != null) card.destroy();
		card = Robolectric.buildActivity(ShowActivity.class, intent).setup();
		return card.get();
	}

	static int headerColor(ShowActivity show) {
		return ((ColorDrawable) show.layoutCHeader.getBackground()).getColor();
	}

	static void assertPlaying(ShowActivity show, int sound) {
		assertEquals(sound, shadowOf(show.mediaPlayer).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(show.mediaPlayer).getState());
	}

	@Test
	public void tappedCellOpensItsCard() {
		ShowActivity show = open(0, 1);
		assertEquals("い", show.tvKana.getText().toString());
		assertEquals("i", show.tvRomaji.getText().toString());
		assertEquals("いぬ\ndog\n", show.tvExample.getText().toString());
		assertEquals(color(R.color.c_black), headerColor(show));
	}

	@Test
	public void soundPlaysOnOpenStepAndPlayButton() {
		// Type 4 is hiragana dakuon, and position 13 is で, whose sound plays on open. The next
		// kana, ど, plays doo.
		ShowActivity show = open(4, 13);
		assertPlaying(show, R.raw.de);
		show.btnNext.performClick();
		assertEquals("ど", show.tvKana.getText().toString());
		assertPlaying(show, R.raw.doo);
		android.media.MediaPlayer before = show.mediaPlayer;
		show.btnPlay.performClick();
		// Pressing play replaces the player: the old one must reach END, meaning it was released,
		// and the new one is started on the same sound.
		assertNotSame(before, show.mediaPlayer);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
		assertPlaying(show, R.raw.doo);
		card.destroy();
		// Destroying the card releases its player. card is then cleared so that tearDown does not
		// destroy it a second time.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(show.mediaPlayer).getState());
		card = null;
	}

	@Test
	public void ratingUpdatesOneRowRecoloursCardAndGrid() {
		ShowActivity show = open(0, 0);
		show.btnEasy.performClick();
		assertEquals(color(R.color.c_green), headerColor(show));
		show.btnHard.performClick();
		assertEquals(color(R.color.c_red), headerColor(show));
		assertEquals(color(R.color.c_red), show.tvKana.getCurrentTextColor());

		// Two ratings on あ leave a single row holding the last code, 3, so a repeated rating
		// updates the row rather than adding one.
		List<KanaColor> rows = show.colorService.list();
		assertEquals(1, rows.size());
		assertEquals("あ", rows.get(0).kana);
		assertEquals(3, rows.get(0).color);

		show.btnBack.performClick();
		// The grid re-reads colours when it resumes, so cell 0 turns red.
		grid.pause().resume();
		assertEquals(color(R.color.c_red), cellColor(grid.get(), 0));
	}

	@Test
	public void stepsStopAtEndsAndShowSavedColour() {
		// ん rated 2 shows yellow. Position 44 is the last but one kana, so one step reaches ん, and
		// the next step only shows the end toast without moving.
		rate("ん", 2);
		ShowActivity show = open(0, 44);
		show.btnNext.performClick();
		assertEquals("ん", show.tvKana.getText().toString());
		assertEquals(color(R.color.c_yellow), headerColor(show));
		show.btnNext.performClick();
		assertEquals(show.getString(R.string.is_end), ShadowToast.getTextOfLatestToast());
		assertEquals("ん", show.tvKana.getText().toString());

		// From い, one step back reaches unrated あ, shown in black, and a second step shows the
		// start toast.
		show = open(0, 1);
		show.btnPrev.performClick();
		assertEquals("あ", show.tvKana.getText().toString());
		assertEquals(color(R.color.c_black), headerColor(show));
		show.btnPrev.performClick();
		assertEquals(show.getString(R.string.is_start), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void convertSwitchesScriptAtSameIndexAndBack() {
		// Position 5 is か. Converting shows カ at the same index in the katakana set, and
		// converting again returns to か.
		ShowActivity show = open(0, 5);
		show.btnSyn.performClick();
		assertEquals("カ", show.tvKana.getText().toString());
		assertEquals("ka", show.tvRomaji.getText().toString());
		show.btnSyn.performClick();
		assertEquals("か", show.tvKana.getText().toString());
	}

	@Test
	public void backClosesCard() {
		ShowActivity show = open(0, 0);
		show.btnBack.performClick();
		assertTrue(show.isFinishing());
	}
}
