/*
 * Keeps a prebuilt SQLite file from the app's assets under DB_PATH and runs the app's reads and
 * writes against it. Construction copies the asset only when no file exists at DB_PATH. After that
 * the file is reused as is, since onCreate and onUpgrade do nothing. On success each query method
 * opens its own connection with openDB into the shared myDataBase field and closes it with closeDB
 * before returning. The exceptions are getallrows and selectQuery, which leave the connection to
 * the caller. Results come back as lists of lists of strings, one inner list per row.
 */
package com.galvira;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 
 * Connect to the database, and runs queries to get & update data
 **/
public class DatabaseAdapter extends SQLiteOpenHelper {
	// path of database
	private String DB_PATH = "data/data/com.galvira/databases/";



	/**
	 * The same name is used for the asset to copy and for the target file under DB_PATH.
	 */
	private String DataBaseName;
	/**
	 * Replaced by each openDB call without closing the earlier connection, so callers pair openDB
	 * with closeDB.
	 */
	public SQLiteDatabase myDataBase;
	private Context mycontext;

	public DatabaseAdapter(Context context, String dbName,
			int dbVerstion) {
		super(context, dbName, null, dbVerstion);
		this.DataBaseName = dbName;
		mycontext = context;
		// Only a missing file triggers the copy, and an existing file is never refreshed here.
		if (!checkdatabase()) {
			System.out.println("Database doesn't exist");
			try {
				createdatabase();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Empty because the schema and data come from the copied asset, not from SQL run here.
	 */
	public void onCreate(SQLiteDatabase db) {
	}

	public void createdatabase() throws IOException {
		if (!checkdatabase()) {
			// Opens, and if needed creates, the helper's own database before the asset bytes are
			// written under DB_PATH.
			this.getReadableDatabase();
			try {
				copydatabase();
			} catch (IOException e) {

				// Wrapped in Error, which is unchecked, so it escapes the constructor's
				// IOException catch and fails construction.
				throw new Error(e.toString());

			}
		}
	}

	/**
	 * Tests only that the file exists at DB_PATH, not its contents. A copy that fails is removed by
	 * copydatabase, so it is not taken as present.
	 */
	private boolean checkdatabase() {

		boolean checkdb = false;
		try {
			String myPath = DB_PATH + DataBaseName;
			File dbfile = new File(myPath);
			checkdb = dbfile.exists();
		} catch (SQLiteException e) {
			System.out.println("Database doesn't exist");
		}
		return checkdb;
	}

	private void copydatabase() throws IOException {
		// Open your local db as the input stream
		InputStream myinput = mycontext.getAssets().open(
				DataBaseName);
		// Path to the just created empty db
		String outfilename = DB_PATH + DataBaseName;
		// Open the empty db as the output stream
		OutputStream myoutput = new FileOutputStream(outfilename);
		// transfer bytes from the input file to the output file
		byte[] buffer = new byte[1024];
		int length;
		try {
			// read returns -1 at the end of the stream, which ends the loop. Each pass moves at
			// most one 1024-byte chunk.
			while ((length = myinput.read(buffer)) > 0) {
				myoutput.write(buffer, 0, length);
			}
			myoutput.flush();
		} catch (IOException e) {
			// a partial copy is removed, so the next start copies the asset again
			new File(outfilename).delete();
			throw e;
		} finally {
			// Close the streams
			myoutput.close();
			myinput.close();
		}
	}

	public void openDB() throws SQLException {

		String myPath = DB_PATH + DataBaseName;
		// OPEN_READWRITE is 0, so this opens read-write. NO_LOCALIZED_COLLATORS means the file
		// needs no android_metadata table.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}

	public synchronized void closeDB() {

		// The null check lets closeDB run before any openDB. super.close then closes the helper's
		// own connection opened in createdatabase.
		if (myDataBase != null)

		myDataBase.close();

		super.close();

	}

	/**
	 * Runs on the connection left in myDataBase, so openDB must have been called first. The cursor
	 * is on the first row, or past the end if there are no rows.
	 */
	public Cursor selectQuery(String sql) {
		Cursor cur = myDataBase.rawQuery(sql, null);
		cur.moveToFirst();
		return cur;

	}

	/**
	 * Empty, so raising the version passed to the constructor leaves the existing file unchanged.
	 */
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns one [id_title, title] pair per row with flag 0, ordered by id, or an empty list on
	 * SQL error. The table name is concatenated into the SQL, so it must be a literal table name.
	 */
	public ArrayList<ArrayList<Object>> getAllRowsAsArrays(String tablename) {
		Cursor cur = null;

		ArrayList<ArrayList<Object>> dataArrays = new ArrayList<ArrayList<Object>>();

		try {
			openDB();
			cur = myDataBase.rawQuery("SELECT id_title, title  FROM " + tablename + " where flag = 0 order by id" ,
					null);
			cur.moveToFirst();
			// On an empty result moveToFirst leaves the cursor past the end, so this guard returns
			// an empty list instead of reading a missing row.
			if (!cur.isAfterLast()) {
				do {
					ArrayList<Object> dataList = new ArrayList<Object>();

					dataList.add(cur.getString(0));
					dataList.add(cur.getString(1));

					dataArrays.add(dataList);
				}

				while (cur.moveToNext());
			}
			cur.close();
			closeDB();

		} catch (SQLException sqlEx) {
			Log.e("DB Error", sqlEx.toString());
			sqlEx.printStackTrace();
		}

		return dataArrays;
	}
	/**
	 * Leaves the connection open and returns an unpositioned cursor, so the caller must close the
	 * cursor and call closeDB. gp is an int, so the concatenation yields a number literal; for
	 * example, gp 5 gives where ID=5.
	 */
	public Cursor getallrows(int gp){
		openDB();
		Cursor cursor = myDataBase .rawQuery("SELECT * FROM Zaker where ID="+gp+" ORDER by ID_row",null);
		return cursor ;
	}
	public int getrowscount(){
		openDB();
		Cursor cursor = myDataBase .rawQuery("select * from Zaker",null);
		// Counts by running a full select and reading the cursor's row count.
		int count = cursor.getCount();
		cursor.close();
		closeDB();
		return count ;
	}
	public ArrayList<ArrayList<Object>> getAllfavorats() {
		Cursor cur = null;

		ArrayList<ArrayList<Object>> dataArrays = new ArrayList<ArrayList<Object>>();

		try {
			openDB();
			// Columns are read by positions 0 to 3 of SELECT *, so the table's column order
			// decides what each list slot holds.
			cur = myDataBase.rawQuery("SELECT * FROM Favorate ORDER by ID" ,
					null);
			cur.moveToFirst();
			if (!cur.isAfterLast()) {
				do {
					ArrayList<Object> dataList = new ArrayList<Object>();

					dataList.add(cur.getString(0));
					dataList.add(cur.getString(1));
					dataList.add(cur.getString(2));
					dataList.add(cur.getString(3));

					dataArrays.add(dataList);
				}

				while (cur.moveToNext());
			}
			cur.close();
			closeDB();

		} catch (SQLException sqlEx) {
			Log.e("DB Error", sqlEx.toString());
			sqlEx.printStackTrace();
		}

		return dataArrays;
	}
	public void insertrow( int ID,String groubTitale,String favorateSerah,String serahdescraption){
		openDB();
		// Values are bound to the placeholders, so quotes in the text need no escaping.
		myDataBase.execSQL("INSERT INTO Favorate(ID,groubTitale, favorateSerah, serahDescraption) " +
				" VALUES (?,?,?,?)", new Object[] {ID, groubTitale, favorateSerah, serahdescraption});

		closeDB();

	}
	public void deleterow(String favorateSerah){
		openDB();
		// Removes every row with that favorateSerah value, not just one.
		myDataBase .execSQL( "DELETE from Favorate  where favorateSerah=?", new Object[] {favorateSerah});
		closeDB();

	}

	public ArrayList<ArrayList<Object>> getAllchildforarray(int group,String Tablename) {
		Cursor cur = null;
		ArrayList<ArrayList<Object>> dataArrays = new ArrayList<ArrayList<Object>>();
		try  {
			openDB();
			// The pattern is the group number, a hyphen and a wildcard. Group 3 gives like '3-%',
			// which matches 3-1 and 3-12 but not 31-1 or 3.
			cur = myDataBase.rawQuery("SELECT title  FROM "+Tablename
							+" where [id_title] like '" + group + "-%' ORDER BY [id_title]",
					null);

			cur.moveToFirst();
			if (!cur.isAfterLast()) {
				do {
					ArrayList<Object> dataList = new ArrayList<Object>();
					dataList.add(cur.getString(cur.getColumnIndex("title")));
					dataArrays.add(dataList);
				}
				while (cur.moveToNext());
			}
			cur.close();
			closeDB();
		} catch (SQLException sqlEx) {
			Log.e("DB Error", sqlEx.toString());
			sqlEx.printStackTrace();
		}
		return dataArrays;

	}
	public ArrayList<ArrayList<Object>> getAllchilddescription(int id,String Tablename) {
		Cursor cur = null;
		ArrayList<ArrayList<Object>> dataArrays = new ArrayList<ArrayList<Object>>();
		try  {
			openDB();
			// Uses the same pattern as getAllchildforarray but returns each matching row's
			// description.
			cur = myDataBase.rawQuery("SELECT description FROM "+Tablename
							+" where [id_title] like '" + id + "-%' ORDER BY [id_title]",
					null);

			cur.moveToFirst();
			if (!cur.isAfterLast()) {
				do {
					ArrayList<Object> dataList = new ArrayList<Object>();
					dataList.add(cur.getString(cur.getColumnIndex("description")));
					dataArrays.add(dataList);
				}
				while (cur.moveToNext());
			}
			cur.close();
			closeDB();
		} catch (SQLException sqlEx) {
			Log.e("DB Error", sqlEx.toString());
			sqlEx.printStackTrace();
		}
		return dataArrays;

	}
	public ArrayList<ArrayList<Object>> getAllgroubdescription(int groupPosition,String Tablename) {
		Cursor cur = null;
		ArrayList<ArrayList<Object>> dataArrays = new ArrayList<ArrayList<Object>>();
		try  {
			openDB();
			// There are no quotes or wildcard here. groupPosition 3 gives like 3, which matches
			// only an id_title equal to 3, not rows starting with 3-.
			cur = myDataBase.rawQuery("SELECT description FROM "+Tablename
							+" where [id_title] like " + groupPosition + " ORDER BY [id_title]",
					null);
			cur.moveToFirst();
			if (!cur.isAfterLast()) {
				do {
					ArrayList<Object> dataList = new ArrayList<Object>();
					dataList.add(cur.getString(cur.getColumnIndex("description")));
					dataArrays.add(dataList);
				}
				while (cur.moveToNext());
			}
			cur.close();
			closeDB();
		} catch (SQLException sqlEx) {
			Log.e("DB Error", sqlEx.toString());
			sqlEx.printStackTrace();
		}
		return dataArrays;

	}
	public ArrayList<ArrayList<Object>> getAllData() {
		Cursor cur = null;
		ArrayList<ArrayList<Object>> dataArrays = new ArrayList<ArrayList<Object>>();
		try  {
			openDB();
			// Reads the first three columns by position, giving one inner list of three strings
			// per row.
			cur = myDataBase.rawQuery("SELECT * FROM prophetone order by [id ]",	null);

			cur.moveToFirst();
			if (!cur.isAfterLast()) {
				do {
					ArrayList<Object> dataList = new ArrayList<Object>();
					dataList.add(cur.getString(0));
					dataList.add(cur.getString(1));
					dataList.add(cur.getString(2));
					dataArrays.add(dataList);
				}
				while (cur.moveToNext());
			}
			cur.close();
			closeDB();
		} catch (SQLException sqlEx) {
			Log.e("DB Error", sqlEx.toString());
			sqlEx.printStackTrace();
		}
		return dataArrays;

	}

}
