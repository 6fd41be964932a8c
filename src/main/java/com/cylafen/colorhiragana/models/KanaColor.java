/*
 * Database row that maps a kana string to a stored color code, with an id the database generates.
 */
package com.cylafen.colorhiragana.models;

import com.j256.ormlite.field.DatabaseField;

public class KanaColor {
	
	@DatabaseField(generatedId = true, canBeNull = false)
	public int _id;
	
	@DatabaseField
	public String kana;
	
	@DatabaseField
	public int color;
	
	/**
	 * OrmLite needs a no-argument constructor to build rows when it reads them.
	 */
	public KanaColor() {
		
	}
}
