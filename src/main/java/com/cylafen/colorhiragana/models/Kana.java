/*
 * Holds one kana as read from the XML data: its text, romaji, memory hint and example words, plus
 * a color code set elsewhere.
 */
package com.cylafen.colorhiragana.models;

import java.util.List;

public class Kana {
	public int index;
	public String kana;
	public String romaji;
	public String memoryHint;
	public List<Dict> dicts;
	public int color;
	
	/**
	 * Writes each example as the word, a newline, the meaning and a newline, so two examples give
	 * four lines; with no dicts the result is an empty string.
	 */
	public String dictString() {
		StringBuffer buffer = new StringBuffer();
		if(dicts != null) {
			for(Dict d : dicts) {
				buffer.append(d.kana);
				buffer.append("\n");
				buffer.append(d.meaning);
				buffer.append("\n");
			}
		}
		return buffer.toString();
	}
}
