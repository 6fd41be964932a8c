/*
 * Checks, for each hiragana set and its katakana partner from KanaService, that each list's size
 * matches countType, that the two lists line up entry by entry with the same romaji, and that
 * every romaji has a raw sound resource.
 */
package com.cylafen.colorhiragana.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.cylafen.colorhiragana.models.Kana;
import com.cylafen.colorhiragana.models.KanaType;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KanaServiceTest {

	@Test
	public void everySetHasItsCountAndLinesUpWithItsPartner() {
		Context context = RuntimeEnvironment.getApplication();
		KanaService kanaService = new KanaService(context);
		// Stepping by two visits only the hiragana types, and KanaType.getKatakana gives each
		// one's katakana partner.
		for (int type = KanaType.TYPE_HIRAGANA; type <= KanaType.TYPE_HIRAGANA_DAKUON_HANDAKUON; type += 2) {
			List<Kana> hiragana = kanaService.getKanaFromType(type);
			List<Kana> katakana = kanaService.getKanaFromType(KanaType.getKatakana(type));
			assertEquals(kanaService.countType(type), hiragana.size());
			assertEquals(kanaService.countType(KanaType.getKatakana(type)), katakana.size());
			for (int i = 0; i < hiragana.size(); i++) {
				Kana kana = hiragana.get(i);
				assertNotNull(kana.kana);
				assertNotNull(katakana.get(i).kana);
				assertEquals(kana.romaji, katakana.get(i).romaji);
				// "do" is a Java keyword and so cannot name a raw resource, which is why that
				// sound is looked up as "doo"; getIdentifier returns 0 when no resource matches.
				String sound = kana.romaji.equals("do") ? "doo" : kana.romaji;
				assertNotEquals(kana.romaji, 0,
						context.getResources().getIdentifier(sound, "raw", context.getPackageName()));
			}
		}
	}
}
