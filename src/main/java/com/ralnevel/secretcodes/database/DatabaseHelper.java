/*
 * Serves secret codes from an SQLite file shipped in the app's assets, copying it into the app's
 * database directory rather than building tables with SQL. prepareDatabase must run before
 * getCodesByName. It deletes an existing copy whose db_ver in default SharedPreferences is not 2,
 * then copies the asset if no file is left. getCodesByName opens the file, reads matching rows and
 * closes it again, so the database field holds an open handle only during a query.
 */
package com.ralnevel.secretcodes.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.ralnevel.secretcodes.model.SecretCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {
    private SQLiteDatabase database;
    private Context context;

    public DatabaseHelper(Context context) {
        super(context, "scussd.sqlite", null,
                2);
        this.context = context;
    }

    private boolean databaseExists() {
        return context.getDatabasePath("scussd.sqlite")
                .exists();
    }

    private void copyDatabaseFromAssets() {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        String dbFolder = context
                .getDatabasePath("scussd.sqlite").getParent();
        String dbPath = context
                .getDatabasePath("scussd.sqlite").getPath();

        // FileOutputStream needs the parent directory to exist. If mkdir fails, the method returns
        // with nothing copied and db_ver unchanged.
        File f = new File(dbFolder);
        if (!f.exists()) {
        if (!f.mkdir())
                return;
        }

        try {
            inputStream = context.getAssets().open(
                    "scussd.sqlite");
            outputStream = new FileOutputStream(dbPath);

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop. Each pass writes only
            // the length bytes just read, so the last partial buffer adds no extra bytes.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();

            // db_ver is written only after the whole file is written and flushed. An IOException
            // skips this step, so unless db_ver already read 2, a later prepareDatabase sees the
            // mismatch and deletes the copied file.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("db_ver", 2);
            editor.commit();
            } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<SecretCode> getCodesByName(String name) {
        List<SecretCode> list = new ArrayList<SecretCode>();
        openDatabase();

        String query = "SELECT * FROM SECRETCODE"
                + " WHERE sc_name = ?";
        // The name is bound as a query argument, not joined into the SQL text. String.valueOf
        // turns a null name into the text "null".
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(name)});
        // With no matching rows, moveToFirst fails and isAfterLast is already true, so an empty
        // list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Columns are read by position, an int from column 0 and strings from columns 1 to 3,
            // so the table's column order must match this constructor's argument order.
            SecretCode code = new SecretCode(cursor.getInt(0),
                    cursor.getString(1), cursor.getString(2), cursor.getString(3));
            list.add(code);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();

        return list;
    }

    public void openDatabase() {
        String dbPath = context
                .getDatabasePath("scussd.sqlite").getPath();
        // An open handle is reused; a null or closed one is reopened read-write at the copied
        // file's path.
        if (database == null || !database.isOpen()) {
            database = SQLiteDatabase.openDatabase(dbPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        }
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
        }
    }

    public void prepareDatabase() {
        if (databaseExists()) { /** Check prepared database and its version */
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // A missing db_ver reads as 1, so a file present with no recorded version counts as
            // outdated and is deleted.
            int dbVer = prefs.getInt("db_ver", 1); // default version: 1.
            if (2 != dbVer) {
                File dbFile = context.getDatabasePath("scussd.sqlite");
                if (!dbFile.delete()) {
                }
            }
        }
        // This is checked again after a possible delete. On a first run with no file, the asset is
        // copied. With version 2 and a file present, both steps are skipped. An outdated file that
        // was deleted is replaced by a fresh copy.
        if (!databaseExists()) {
            copyDatabaseFromAssets();
        }
    }
}
