/*
 * Loads one weapon's stats, image and attachments from the local SQLite database through
 * DBOpenHelper, and works out damage at a given distance. The constructor does all database and
 * asset reads up front. It first reads the weapons row for the name. It then looks up each
 * semicolon-separated attachment id in the attachments table and decodes that attachment's image
 * from assets. After that the object only serves stored values, plus unit-suffixed strings for
 * display. The static helpers list weapon types and the weapon names of one type, and each opens
 * and closes its own helper.
 */
package com.bravotor.bf3w;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Weapon {
	private String type;
	private String name;
	private int mag;
	private int rpm;
	private int speed;
	private int distance;
	/**
	 * Damage at the start and end of the falloff range, bounded by dropDistanceStart and
	 * dropDistanceEnd; getDamage reads all four.
	 */
	private int dropValueStart;
	private int dropValueEnd;
	private int dropDistanceStart;
	private int dropDistanceEnd;
	private Bitmap weaponImage;
	public static final String WEAPON_MAG_PREFIX = "Mag: ";
	public static final String WEAPON_RPM_PREFIX = "RPM: ";
	public static final String WEAPON_SPEED_PREFIX = "Speed: ";
	public static final String WEAPON_MAX_DISTANCE_PREFIX = "Max. Distance: ";
	public static final String WEAPON_HEADSHOT_DAMAGE_PREFIX = "Headshot damage: ";
	public static final String WEAPON_BODY_DAMAGE_PREFIX = "Body damage: ";
	private ArrayList<Attachment> attachments = null;
	private DBOpenHelper dbHelper;

	/**
	 * When no row matches weaponname, every field keeps its default (null or 0), name included,
	 * and weaponImage stays null.
	 */
	public Weapon(String weaponname, Context ctx) {
		dbHelper = new DBOpenHelper(ctx);
		Cursor cur = dbHelper
				.getReadableDatabase()
				.rawQuery(
						"SELECT weapon_type, weapon_rpm, weapon_mag, weapon_speed, weapon_max_distance, weapon_dropvalue_begins, weapon_dropvalue_ends, weapon_dropdistance_begins, weapon_dropdistance_ends, weapon_image, weapon_attachments FROM weapons WHERE weapon_name=?",
						new String[] { String.valueOf(weaponname) });
		// Stays null when no row was found, which skips the attachment loop below.
		String[] tAttachments = null;
		if (cur.moveToFirst()) {

			type = cur.getString(cur.getColumnIndex("weapon_type"));
			name = weaponname;
			mag = cur.getInt(cur.getColumnIndex("weapon_mag"));
			rpm = cur.getInt(cur.getColumnIndex("weapon_rpm"));
			speed = cur.getInt(cur.getColumnIndex("weapon_speed"));
			distance = cur.getInt(cur.getColumnIndex("weapon_max_distance"));
			dropValueStart = cur.getInt(cur.getColumnIndex("weapon_dropvalue_begins"));
			dropValueEnd = cur.getInt(cur.getColumnIndex("weapon_dropvalue_ends"));
			dropDistanceStart = cur.getInt(cur.getColumnIndex("weapon_dropdistance_begins"));
			dropDistanceEnd = cur.getInt(cur.getColumnIndex("weapon_dropdistance_ends"));
			// Sets weaponImage as a side effect; on an IOException it stays null.
			getBitmapFromAssets(cur.getString(cur.getColumnIndex("weapon_image")), ctx);
			// The column holds attachment ids separated by semicolons, e.g. "3;7" becomes {"3",
			// "7"}.
			tAttachments = cur.getString(cur.getColumnIndex("weapon_attachments")).split(";");
			Log.d("weapon", type);
		} else {
			Log.d("weapon", "No data");
		}
		// The attachment loop below calls getReadableDatabase again on this same helper after it
		// has been closed here.
		cur.close();
		dbHelper.close();
		// An empty value leaves attachments null. Callers of getAttachments must handle null.
		if (tAttachments != null && tAttachments.length > 0 && tAttachments[0].length() > 0) {
			attachments = new ArrayList<Attachment>();
			// The kills text comes from the position i in the id list, not from the attachment id,
			// so reordering ids changes which attachment gets which kills.
			for (int i = 0; i < tAttachments.length; i++) {
				String tKills = Attachment.getAttachmentKillsByPosition(i);
				Log.d("kills", tKills);
				// Each split entry is appended as-is after _id=, so it must be a bare _id value
				// such as 7.
				cur = dbHelper
						.getReadableDatabase()
						.rawQuery(
								"SELECT attachment_display_name, attachment_image FROM attachments WHERE _id="
										+ tAttachments[i], null);
				// An id with no matching row is skipped, so the list can be shorter than the id
				// list.
				if (cur.moveToFirst()) {
					String attachName = cur.getString(cur.getColumnIndex("attachment_display_name"));
					InputStream bitmapStream = null;
					Bitmap attimage = null;
					try {
						bitmapStream = ctx.getAssets().open(
								cur.getString(cur.getColumnIndex("attachment_image")));
						// decodeStream returns null for data it cannot decode, and the Attachment
						// is then built with a null image.
						attimage = BitmapFactory.decodeStream(bitmapStream);
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						try {
							if (bitmapStream != null) {
								bitmapStream.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					attachments.add(new Attachment(attachName, tKills, attimage));
				}
				cur.close();
				dbHelper.close();
			}
		}
	}

	/**
	 * Despite the get prefix, this returns nothing: the decoded bitmap goes into weaponImage.
	 */
	private void getBitmapFromAssets(final String inImagePath, Context ctx) {
		InputStream bitmapStream = null;
		try {
			bitmapStream = ctx.getAssets().open(inImagePath);
			weaponImage = BitmapFactory.decodeStream(bitmapStream);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bitmapStream != null) {
					bitmapStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// Damage falls off linearly between the drop start and end distances
	public int getDamage(int distance) {
		int result = 0;
		// The distance parameter hides the distance field, so every comparison here uses the
		// caller's value.
		if (distance > dropDistanceEnd)
			result = dropValueEnd;
		else if ((distance < dropDistanceStart) || (distance > dropDistanceEnd))
			result = dropValueStart;
		else {
			// With start 25, end 15, drop distances 10 to 50 and distance 30: droprate = 10/40 =
			// 0.25, currDist = 20, result = 25 - 5 = 20.
			float droprate = (float) (dropValueStart - dropValueEnd)
					/ (dropDistanceEnd - dropDistanceStart);
			float currDist = distance - dropDistanceStart;
			// The int cast truncates toward zero, so 22.5 becomes 22.
			result = (int) (dropValueStart - currDist * droprate);
		}
		return result;
	}

	/**
	 * Returns each weapon_type once, in the order the query yields; the list is empty when the
	 * table has no rows.
	 */
	public static ArrayList<String> getWeaponTypesFromDB(Context ctx) {
		ArrayList<String> weaponTypes = new ArrayList<String>();
		DBOpenHelper dbHelper = new DBOpenHelper(ctx);
		Cursor cur = dbHelper.getReadableDatabase().rawQuery(
				"SELECT DISTINCT weapon_type FROM weapons", null);
		if (cur.moveToFirst()) {
			do {
				weaponTypes.add(cur.getString(cur.getColumnIndex("weapon_type")));
			} while (cur.moveToNext());
		}
		cur.close();
		dbHelper.close();
		return weaponTypes;
	}

	/**
	 * The typename is bound as a query parameter; the list is empty when no weapon has that type.
	 */
	public static ArrayList<String> getWeaponListByType(String typename, Context ctx) {
		ArrayList<String> weapons = new ArrayList<String>();
		String weaponName;
		DBOpenHelper dbHelper = new DBOpenHelper(ctx);
		Cursor cur = dbHelper.getReadableDatabase().rawQuery(
				"SELECT weapon_name FROM weapons WHERE weapon_type=?",
				new String[] { String.valueOf(typename) });
		if (cur.moveToFirst()) {
			do {
				weaponName = cur.getString(cur.getColumnIndex("weapon_name"));
				weapons.add(weaponName);
			} while (cur.moveToNext());
		}
		cur.close();
		dbHelper.close();
		return weapons;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	/**
	 * The string getters append units: mag 30 gives "30rd", speed 400 gives "400m/s", distance 80
	 * gives "80m".
	 */
	public String getMagString() {
		return Integer.toString(mag) + "rd";
	}

	public int getMag() {
		return mag;
	}

	public String getRpmString() {
		return Integer.toString(rpm);
	}

	public int getRPM() {
		return rpm;
	}

	public String getSpeedString() {
		return Integer.toString(speed) + "m/s";
	}

	public int getSpeed() {
		return speed;
	}

	public String getDistanceString() {
		return Integer.toString(distance) + "m";
	}

	public int getDropValueStart() {
		return dropValueStart;
	}

	public int getDropValueEnd() {
		return dropValueEnd;
	}

	public int getDropDistanceStart() {
		return dropDistanceStart;
	}

	public int getDropDistanceEnd() {
		return dropDistanceEnd;
	}

	public Bitmap getWeaponimage() {
		return weaponImage;
	}

	/**
	 * Returns the held list itself, so changes by the caller alter this weapon's attachments.
	 */
	public ArrayList<Attachment> getAttachments() {
		return attachments;
	}
}
