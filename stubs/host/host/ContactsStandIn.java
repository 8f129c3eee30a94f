/*
 * Stand-in for the phone's contacts provider (authority com.android.contacts), which Robolectric
 * lacks. One SQLite table of phone data rows answers the app's query of Phone.CONTENT_URI, the
 * updates that its applyBatch sends to Data.CONTENT_URI, and the inserts that seed it.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class ContactsStandIn extends ContentProvider {
	private static final String TABLE = "data";
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE " + TABLE + " (" + Data._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ Data.DISPLAY_NAME + " TEXT, " + Phone.NUMBER + " TEXT, " + Phone.TYPE + " INTEGER, "
				+ Phone.LABEL + " TEXT, " + Data.MIMETYPE + " TEXT)");
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert(TABLE, null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update(TABLE, values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete(TABLE, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return Phone.CONTENT_ITEM_TYPE;
	}

	/** Adds one phone row of a contact. */
	public static void add(ContentResolver resolver, String name, String number, int type) {
		ContentValues values = new ContentValues();
		values.put(Data.DISPLAY_NAME, name);
		values.put(Phone.NUMBER, number);
		values.put(Phone.TYPE, type);
		values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		resolver.insert(Data.CONTENT_URI, values);
	}

	/** Seeds from a contacts file: one "name TAB number TAB type" line a phone; # starts a comment. */
	public static void seed(ContentResolver resolver, Path file) throws IOException {
		for (String line : Files.readAllLines(file)) {
			if (line.isBlank() || line.startsWith("#")) continue;
			String[] fields = line.split("\t");
			add(resolver, fields[0], fields[1], Integer.parseInt(fields[2].trim()));
		}
	}
}
