package com.homework.fw.gfz.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.homework.fw.gfz.entity.db.Collection;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved compositions, keyed by the server composition id (cid).
 */
public class DbController {
    private static DbController instance;
    private final DbOpenHelper helper;

    /**
     * Follows the database helper, which is one per application context.
     */
    public static synchronized DbController getInstance(Context context) {
        DbOpenHelper helper = DbOpenHelper.get(DbOpenHelper.appContext(context));
        if (instance == null || instance.helper != helper) {
            instance = new DbController(helper);
        }
        return instance;
    }

    private DbController(DbOpenHelper helper) {
        this.helper = helper;
    }

    public boolean isExist(int cid) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT 1 FROM " + DbOpenHelper.TABLE_COLLECTION + " WHERE cid = ?",
                new String[]{String.valueOf(cid)});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void insertOrReplace(Collection collection) {
        helper.getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO " + DbOpenHelper.TABLE_COLLECTION
                        + " (cid, name, writer, date) VALUES (?, ?, ?, ?)",
                new Object[]{collection.getCid(), collection.getName(), collection.getWriter(), collection.getDate()});
    }

    public void delete(Collection collection) {
        helper.getWritableDatabase().execSQL(
                "DELETE FROM " + DbOpenHelper.TABLE_COLLECTION + " WHERE cid = ?",
                new Object[]{collection.getCid()});
    }

    /**
     * All saved compositions in the order they were saved; a new mutable list, never null.
     */
    public List<Collection> searchAll() {
        List<Collection> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT cid, name, writer, date FROM "
                + DbOpenHelper.TABLE_COLLECTION + " ORDER BY _id", null);
        try {
            while (cursor.moveToNext()) {
                Collection collection = new Collection();
                collection.setCid(cursor.getInt(0));
                collection.setName(cursor.getString(1));
                collection.setWriter(cursor.getString(2));
                collection.setDate(cursor.getString(3));
                list.add(collection);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
