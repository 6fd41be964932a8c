/*
 * Loads the kana list for a set by reading that set's XML asset through Config and parsing it with
 * HiraganaXmlParser. It also reports a fixed count for each set. Nothing is cached, so every call
 * rereads and reparses the file.
 */
package com.cylafen.colorhiragana.service;

import android.content.Context;

import com.cylafen.colorhiragana.models.Kana;
import com.cylafen.colorhiragana.models.KanaType;
import com.cylafen.colorhiragana.utils.Config;
import com.cylafen.colorhiragana.utils.HiraganaXmlParser;

import java.util.List;

public class KanaService {
	
	private Context mContext;
	
	/**
	 * Hiragana and katakana sets of the same kind share a count: 46 for the basic sets, 33 + 3 =
	 * 36 for youon and 20 + 5 = 25 for dakuon/handakuon; an unknown type gives 0.
	 */
	public int countType(int type) {
		int count = 0;
		switch (type) {
		case KanaType.TYPE_HIRAGANA:
		case KanaType.TYPE_KATAKANA:
			count = 46;
			break;
		case KanaType.TYPE_HIRAGANA_YOUON:
		case KanaType.TYPE_KATAKANA_YOUON:
			count = 33 + 3;
			break;
		case KanaType.TYPE_HIRAGANA_DAKUON_HANDAKUON:
		case KanaType.TYPE_KATAKANA_DAKUON_HANDAKUON:
			count = 20 + 5;
			break;

		}
		return count;
	}

	public KanaService(Context context) {
		this.mContext = context;
	}
	
	public List<Kana> getKanaFromType(int kanaType) {
		String dataFile = KanaType.getFile(kanaType);
		String xmlContent = Config.getConfig().getDataFromAssets(mContext, dataFile);
		HiraganaXmlParser parser = new HiraganaXmlParser();
		List<Kana> listKana = parser.parse(xmlContent);
		return listKana;
	}
	
	public Kana getKana(int kanaType, int index) {
		List<Kana> kanaList = getKanaFromType(kanaType);
		// Parses the whole set to return one entry; index must lie inside the parsed list, and the
		// parse itself can return null.
		return kanaList.get(index);
	}
}
