/*
 * Builds the app's SQLite database once from a SQL script in the assets, then opens it read-write.
 * createDataBase must run before openDataBase, because opening without a create flag fails on a
 * missing file. close releases that handle and any the base helper opened.
 */
package com.jalnoto.radio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;

public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "radio.db";
    private static final String DB_SCHEMA = "radio.sql"; // in the assets

    private final Context mContext;
    private SQLiteDatabase mDataBase;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.mContext = context;
    }

    // creates the database from the schema shipped with the app, unless it exists already
    public void createDataBase() throws IOException {
        File dbFile = mContext.getDatabasePath(DB_NAME);
        if (dbFile.exists()) {
            return;
        }
        // The databases folder may not exist on a fresh install, and openOrCreateDatabase does not
        // create parent directories.
        dbFile.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
        try {
            // Statements are split on semicolons, and blank pieces such as the text after the last
            // one are skipped.
            for (String statement : GlobalFunction.readText(mContext.getAssets().open(DB_SCHEMA)).split(";")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } finally {
            db.close();
        }
    }

    public void openDataBase() {
        mDataBase = SQLiteDatabase.openDatabase(mContext.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        if (mDataBase != null) {
            mDataBase.close();
        }
        super.close();
    }

    /**
     * Tables come from createDataBase rather than here, so a file first made through the base
     * helper's getWritableDatabase would have none.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
