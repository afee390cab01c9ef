package com.belvario.deeperlifehymnal.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import com.belvario.deeperlifehymnal.util.DbConstants;

public class HymnalDatabaseHelper extends SQLiteOpenHelper {

    /**
     * The existence check, the asset copy and openDatabase all use this one path, the one the
     * host keeps the app's databases under.
     */
    String databasePath;

    private SQLiteDatabase database;
    private final Context context;
    /**
     * Creates a new Helper
     * @param ctx the context used to reach the assets
     */
    public HymnalDatabaseHelper(final Context ctx) {
        super(ctx, DbConstants.databaseName , null, 1);
        context = ctx;
        databasePath = ctx.getDatabasePath(DbConstants.databaseName).getPath();
    }
    /**
     * Checks whether the database file exists and can be opened
     */
    private boolean databaseExists() {
        SQLiteDatabase checkDatabase = null;
        try{
            // Opening read-write doubles as the existence test. A missing or unopenable file
            // throws SQLiteException and leaves checkDatabase null.
            checkDatabase = SQLiteDatabase.openDatabase(databasePath, null,
                    SQLiteDatabase.OPEN_READWRITE);
            checkDatabase.setLocale(Locale.getDefault());
            checkDatabase.setLockingEnabled(true);
            // Stamps version 1, matching the constructor, so the helper later sees no mismatch and
            // calls neither onCreate nor onUpgrade.
            checkDatabase.setVersion(1);

        } catch(final SQLiteException e){
            System.out.println("Database doesn't exist");
        }

        if (checkDatabase != null) {
            checkDatabase.close();
        }

        return checkDatabase != null ? true : false;
    }

    /**
     * Copy the database from assets
     */
    private void copyDatabaseFromAssets() {
        try {
            // Streams the asset into databasePath in 1024-byte chunks and overwrites any file
            // already there.
            final InputStream mInput = context.getAssets().open(DbConstants.databaseName);
            final OutputStream mOutput = new FileOutputStream(databasePath);
            final byte[] mBuffer = new byte[1024];
            int mLength;
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
            mOutput.close();
            mInput.close();
        } catch (final IOException mE) {
            // Wraps the IOException in an Error, so catch (Exception) blocks do not intercept a
            // failed copy.
            throw new Error("Problem copying from the database" + mE.getMessage());
        }
    }

    /**
     * Copies the database from assets if it doesn't exist yet
     */
    public void ensureDatabase() {
        final boolean dbExist = databaseExists();
        if (!dbExist) {
            // Creating the helper's database first makes sure the databases directory exists
            // before the FileOutputStream writes into it. Closing it lets the copy replace that
            // file, and the next getReadableDatabase opens the copied tables.
            this.getReadableDatabase();
            this.close();
            copyDatabaseFromAssets();
        }
    }
    /**
     * Open the database
     */
    public void openDatabase() {
        // This read-only handle lives in the database field. SongDao queries instead go through
        // getReadableDatabase or getWritableDatabase, and close() releases both.
        database = SQLiteDatabase.openDatabase(databasePath,
                null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Close the Database
     */
    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }

    /**
     * Called when it is first created
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {

    }

    /**
     * Called when there is a database version mismatch meaning that
     * the version of the database on disk needs to be upgraded to
     * the current version.
     *
     * @param db The database.
     * @param oldVersion The old database version.
     * @param newVersion The new database version.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
                          final int newVersion) {
    }
}
