/*
 * Holds one example word for a kana, with its written form and its meaning, as filled in by the
 * XML parser.
 */
package com.cylafen.colorhiragana.models;

public class Dict {
	public String kana;	
	public String meaning;
}
