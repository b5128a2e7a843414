/*
 * Builds the weapons database from a raw resource of SQL statements, one per line. On first
 * creation the script runs as is. When the version rises, both tables are emptied, dropped and
 * rebuilt from the same script.
 */
package com.bravotor.bf3w;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DBOpenHelper extends SQLiteOpenHelper {
	
	/**
	 * Raising this number makes onUpgrade rebuild both tables on devices that already hold the
	 * database.
	 */
	private static final int DATABASE_VERSION = 3;
	private static final String WEAPONS_TABLE = "weapons"; //Table name
	private static final String ATTACHMENTS_TABLE = "attachments";
	private static final String DATABASE_NAME = "bf3_weapons";
	
	private Context mContext;
	
	public DBOpenHelper(Context context){
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = context;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db){
		// Each line of the raw resource is one SQL statement
		InputStream is = mContext.getResources().openRawResource(R.raw.bfdbam);
		InputStreamReader ir = new InputStreamReader(is);
		BufferedReader br = new BufferedReader(ir);
		
		String line;
		try {
			while((line = br.readLine()) != null) {
				Log.d("SQL onCreate query", line);
				// Only IOException is caught, so a bad statement throws SQLException out of
				// onCreate and stops the rest.
				db.execSQL(line);
			}		
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing the reader closes the raw resource stream under it.
			try {
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
		if(newVersion > oldVersion){
			// Rows are deleted before the drops, and the tables are then recreated by the script
			// that follows.
			db.delete(WEAPONS_TABLE, null, null);
			db.delete(ATTACHMENTS_TABLE, null, null);
			db.execSQL("DROP TABLE IF EXISTS " + WEAPONS_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + ATTACHMENTS_TABLE);
			
			// Uses the same script as onCreate, so it must create both tables for the upgrade to
			// restore them.
			InputStream is = mContext.getResources().openRawResource(R.raw.bfdbam);
			InputStreamReader ir = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(ir);
			
			String line;
			try {
				while((line = br.readLine()) != null) {
					Log.d("SQL onUpgrade query", line);
					db.execSQL(line);
				}		
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
}
