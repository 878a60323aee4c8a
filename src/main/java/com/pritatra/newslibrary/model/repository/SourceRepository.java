/*
 * Keeps sources and their endpoints in two SQLite tables of one file, linked by
 * endpoints.source_id. getAll rebuilds the Source objects with their endpoint lists. The add and
 * delete methods write single rows, and deleteSource removes a source's endpoints along with it.
 */
package com.pritatra.newslibrary.model.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.model.SourceEndpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The news sources and their endpoints, stored on the device. Every call reads the storage, so
 * separate instances always agree.
 */
public class SourceRepository {

    private final SQLiteOpenHelper mHelper;

    public SourceRepository(Context context) {
        // AUTOINCREMENT ids keep growing and are not reused after a delete, so sorting by _id
        // gives insertion order.
        mHelper = new SQLiteOpenHelper(context, "sources.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE sources (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT)");
                db.execSQL("CREATE TABLE endpoints (_id INTEGER PRIMARY KEY AUTOINCREMENT, source_id INTEGER,"
                        + " title TEXT, url TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * @return every source with its endpoints, in the order they were added.
     */
    public List<Source> getAll() {
        List<Source> sources = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        Cursor cursor = db.query("sources", null, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                List<SourceEndpoint> endpoints = new ArrayList<>();
                // One query per source for its endpoints; the source's _id is read as text to
                // serve as the selection argument.
                Cursor endpointCursor = db.query("endpoints", null, "source_id = ?",
                        new String[]{cursor.getString(0)}, null, null, "_id");
                while (endpointCursor.moveToNext()) {
                    // Endpoint columns are _id, source_id, title and url in table order, so
                    // indexes 0, 2 and 3 give id, title and URL.
                    endpoints.add(new SourceEndpoint(endpointCursor.getLong(0), endpointCursor.getString(2),
                            endpointCursor.getString(3)));
                }
                endpointCursor.close();
                // A source without endpoint rows gets an empty list, not null.
                sources.add(new Source(cursor.getLong(0), cursor.getString(1), endpoints));
            }
        } finally {
            cursor.close();
        }
        return sources;
    }

    public void addSource(String title) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        mHelper.getWritableDatabase().insert("sources", null, values);
    }

    public void deleteSource(Source source) {
        String[] id = {String.valueOf(source.getId())};
        // Endpoints go first, with the same id as selection, so none are left pointing at the
        // removed source.
        mHelper.getWritableDatabase().delete("endpoints", "source_id = ?", id);
        mHelper.getWritableDatabase().delete("sources", "_id = ?", id);
    }

    public void addEndpoint(Source source, String title, String url) {
        ContentValues values = new ContentValues();
        // Links the endpoint through the source's stored id, so the Source passed in needs the id
        // of an existing row, as the ones from getAll have.
        values.put("source_id", source.getId());
        values.put("title", title);
        values.put("url", url);
        mHelper.getWritableDatabase().insert("endpoints", null, values);
    }

    public void deleteEndpoint(SourceEndpoint endpoint) {
        mHelper.getWritableDatabase().delete("endpoints", "_id = ?", new String[]{String.valueOf(endpoint.getId())});
    }
}
