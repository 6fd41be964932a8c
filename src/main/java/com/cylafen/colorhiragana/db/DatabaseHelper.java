/*
 * Opens the SQLite database through OrmLite and creates the KanaColor table when the database is
 * first created. It hands out one cached DAO for that table until the helper is closed.
 */
package com.cylafen.colorhiragana.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cylafen.colorhiragana.models.KanaColor;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	
	//For name and version
	private static final String DATABASE_NAME = "kanacolor.db";
	private static final int DATABASE_VERSION = 1;
	
	private Dao<KanaColor, Integer> kanaColorDao = null;
	
	//Constructor
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		
		// Exceptions from table creation are caught and dropped here, so no error reaches the
		// caller at creation time.
		try {			
	        TableUtils.createTable(connectionSource, KanaColor.class);
		} catch (Exception e) {
			 
		}
	}
	
	/**
	 * The version is 1 and nothing happens on upgrade, so raising DATABASE_VERSION alone leaves
	 * the existing table as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {

	}

	/**
	 * Returns the Database Access Object (DAO) of KanaColor
	 */
	public Dao<KanaColor, Integer> getKanaColorDao() throws SQLException {
		// The DAO is built on the first request and reused after that; close() clears it, so the
		// next call after a close builds a fresh one.
		if (kanaColorDao == null) {
			kanaColorDao = getDao(KanaColor.class);
		}
		return kanaColorDao;
	}
	
	/**
	 * Close the database connections and clear any cached DAOs.
	 */
	@Override
	public void close() {
		super.close();
		kanaColorDao = null;
	}

}
