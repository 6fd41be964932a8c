/*
 * Stores and looks up the color chosen for each kana string in the KanaColor table. The
 * constructor takes a reference-counted helper from OpenHelperManager and fetches the DAO once.
 * list, getColor and addColorKana all go through that DAO, and release must be called when the
 * caller is done so the manager's usage count drops. Lookup errors are caught and turned into null
 * or 0 results.
 */
package com.cylafen.colorhiragana.service;

import android.content.Context;

import com.cylafen.colorhiragana.db.DatabaseHelper;
import com.cylafen.colorhiragana.models.Kana;
import com.cylafen.colorhiragana.models.KanaColor;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class ColorService {

	private DatabaseHelper databaseHelper = null;
	private Context context;

	Dao<KanaColor, Integer> kanaColorDao;
	
	public ColorService(Context context) {
		this.context = context;

		try {
			// If this fails, kanaColorDao stays null; list and getColor then hit the null inside
			// their try blocks and return null or 0.
			kanaColorDao = getHelper().getKanaColorDao();
		} catch (Exception e) {

		}

	}

	public List<KanaColor> list() {
		List<KanaColor> list = null;
		try {
			list = kanaColorDao.queryForAll();
		} catch (Exception e) {
			
		}
		// The result is null when the query fails.
		return list;
	}
	
	public int getColor(String kana) {
		KanaColor kanaColor = null;
		try {
			QueryBuilder<KanaColor, Integer> qb = kanaColorDao.queryBuilder();
			qb.where().eq("kana", kana);
			PreparedQuery<KanaColor> pq = qb.prepare();
			kanaColor = kanaColorDao.queryForFirst(pq);
		} catch (Exception e) {
			
		}
		
		// Returns 0 when no row matches the kana or the query fails; 0 equals KColor.COLOR_BLACK.
		return kanaColor != null ? kanaColor.color : 0;
	}

	/**
	 * Finds the first row with the same kana text. It creates a row when none exists and otherwise
	 * overwrites that row's color, so repeat calls for one kana add no further rows.
	 */
	public void addColorKana(Kana kana) {

		KanaColor kanaColor = null;
		try {
			QueryBuilder<KanaColor, Integer> qb = kanaColorDao.queryBuilder();
			qb.where().eq("kana", kana.kana);
			PreparedQuery<KanaColor> pq = qb.prepare();
			kanaColor = kanaColorDao.queryForFirst(pq);
		} catch (Exception e) {

		}

		if (kanaColor == null) {
			kanaColor = new KanaColor();

			kanaColor.kana = kana.kana;
			kanaColor.color = kana.color;

			try {
				kanaColorDao.create(kanaColor);
			} catch (SQLException e) {

				e.printStackTrace();
			}
		} else {
			kanaColor.color = kana.color;
			try {
				kanaColorDao.update(kanaColor);
			} catch (SQLException e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * Lazy, so the manager is asked once per helper lifetime; each OpenHelperManager.getHelper
	 * call raises its usage count.
	 */
	private DatabaseHelper getHelper() {
		if (databaseHelper == null) {

			databaseHelper = OpenHelperManager.getHelper(context,
					DatabaseHelper.class);
		}
		return databaseHelper;
	}

	public void release() {
		if (databaseHelper != null) {
			// Balances the single getHelper call; clearing the field makes a second release do
			// nothing.
			OpenHelperManager.releaseHelper();
			databaseHelper = null;
		}
	}
}
