/*
 * Numbers the six kana sets so that each hiragana set is even and its katakana set is the next odd
 * number. It also maps each number to the set's XML asset file name.
 */
package com.cylafen.colorhiragana.models;

public class KanaType {
	public static final int TYPE_HIRAGANA = 0;
	public static final int TYPE_KATAKANA = 1;
	public static final int TYPE_HIRAGANA_YOUON = 2;
	public static final int TYPE_KATAKANA_YOUON = 3;
	public static final int TYPE_HIRAGANA_DAKUON_HANDAKUON = 4;
	public static final int TYPE_KATAKANA_DAKUON_HANDAKUON = 5;
	
	public static String getFile(int type) {
		String file = null;
		switch (type) {
			case TYPE_HIRAGANA:
				file = "hiragana.xml";
				break;
			case TYPE_KATAKANA:
				file = "katakana.xml";
				break;
			case TYPE_HIRAGANA_YOUON:
				file = "hiragana_youon.xml";
				break;
			case TYPE_KATAKANA_YOUON:
				file = "katakana_youon.xml";
				break;
			case TYPE_HIRAGANA_DAKUON_HANDAKUON:
				file = "hiragana_dakuon_handakuon.xml";
				break;
			case TYPE_KATAKANA_DAKUON_HANDAKUON:
				file = "katakana_dakuon_handakuon.xml";
				break;
		}
		// Any number outside 0 to 5 returns null.
		return file;
	}
	
	/**
	 * Relies on the even/odd pairing with no range check: TYPE_HIRAGANA_YOUON (2) gives 3, which
	 * is TYPE_KATAKANA_YOUON.
	 */
	public static int getKatakana(int type) {
		return type + 1;
	}
	
	public static int getHiragana(int type) {
		return type - 1;
	}
	
	/**
	 * Even types step up and odd types step down, so 4 gives 5 and 5 gives 4, which switches
	 * between the hiragana and katakana forms of one set.
	 */
	public static int getOpType(int type) {
		if(type % 2 == 0) {
			return type + 1;
		} else {
			return type - 1;
		}
	}
}
