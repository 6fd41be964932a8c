/*
 * Integer codes for the four colors a kana can be marked with; 0 is black, which matches the 0
 * that ColorService returns for an unmarked kana.
 */
package com.cylafen.colorhiragana.utils;

public class KColor {
	public static final int COLOR_BLACK = 0;
	public static final int COLOR_GREEN = 1;
	public static final int COLOR_YELLOW = 2;
	public static final int COLOR_RED = 3;
}
