package com.homework.fw.gfz.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The one local database: saved compositions and saved idioms.
 */
class DbOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "collection.db";
    private static final int DB_VERSION = 1;
    static final String TABLE_COLLECTION = "collection";
    static final String TABLE_IDIOM = "idiom_collection";

    private static DbOpenHelper instance;
    private final Context context;

    /**
     * One helper per application context; a new application (e.g. a new test) gets a new one.
     */
    static synchronized DbOpenHelper get(Context appContext) {
        if (instance == null || instance.context != appContext) {
            if (instance != null) instance.close();
            instance = new DbOpenHelper(appContext);
        }
        return instance;
    }

    private DbOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_COLLECTION + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "cid INTEGER NOT NULL UNIQUE, name TEXT, writer TEXT, date TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_IDIOM + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT NOT NULL UNIQUE, chengyujs TEXT, date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    static Context appContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
