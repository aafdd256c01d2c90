package com.homework.fw.gfz.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.homework.fw.gfz.entity.db.IdiomCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved idioms, keyed by the idiom text (name).
 */
public class DbIdiomController {
    private static DbIdiomController instance;
    private final DbOpenHelper helper;

    /**
     * Follows the database helper, which is one per application context.
     */
    public static synchronized DbIdiomController getInstance(Context context) {
        DbOpenHelper helper = DbOpenHelper.get(DbOpenHelper.appContext(context));
        if (instance == null || instance.helper != helper) {
            instance = new DbIdiomController(helper);
        }
        return instance;
    }

    private DbIdiomController(DbOpenHelper helper) {
        this.helper = helper;
    }

    public boolean isExist(String name) {
        if (name == null) return false;
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT 1 FROM " + DbOpenHelper.TABLE_IDIOM + " WHERE name = ?",
                new String[]{name});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void insertOrReplace(IdiomCollection idiom) {
        helper.getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO " + DbOpenHelper.TABLE_IDIOM
                        + " (name, chengyujs, date) VALUES (?, ?, ?)",
                new Object[]{idiom.getName(), idiom.getChengyujs(), idiom.getDate()});
    }

    public void delete(IdiomCollection idiom) {
        helper.getWritableDatabase().execSQL(
                "DELETE FROM " + DbOpenHelper.TABLE_IDIOM + " WHERE name = ?",
                new Object[]{idiom.getName()});
    }

    /**
     * All saved idioms in the order they were saved; a new mutable list, never null.
     */
    public List<IdiomCollection> searchAll() {
        List<IdiomCollection> list = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT name, chengyujs, date FROM "
                + DbOpenHelper.TABLE_IDIOM + " ORDER BY _id", null);
        try {
            while (cursor.moveToNext()) {
                IdiomCollection idiom = new IdiomCollection();
                idiom.setName(cursor.getString(0));
                idiom.setChengyujs(cursor.getString(1));
                idiom.setDate(cursor.getString(2));
                list.add(idiom);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
