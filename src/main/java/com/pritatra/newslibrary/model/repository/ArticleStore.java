/*
 * Wraps one SQLite file with a single articles table and converts rows to Article objects and
 * back. Reads go through query, which find reuses for a lookup by hash. insert keeps an existing
 * row, update changes only the read flag, and delete removes rows. Each repository passes its own
 * file name, so articles and favorites never share rows.
 */
package com.pritatra.newslibrary.model.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pritatra.newslibrary.model.Article;

import java.util.ArrayList;
import java.util.List;

/**
 * A SQLite file holding one table of articles, newest first; the article and favorite
 * repositories each keep their own file.
 */
class ArticleStore extends SQLiteOpenHelper {

    private static final String TABLE = "articles";

    ArticleStore(Context context, String name) {
        // Version 1 with no cursor factory; onCreate builds the schema on the first database open.
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE articles (hash INTEGER PRIMARY KEY, title TEXT, link TEXT, description TEXT,"
                + " date INTEGER, source TEXT, endpoint TEXT, created_at INTEGER, read INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    List<Article> query(String selection, String... selectionArgs) {
        List<Article> articles = new ArrayList<>();
        // A null column list selects every column in table order, which the fixed indexes 0 to 8
        // below rely on. Rows come newest date first.
        Cursor cursor = getReadableDatabase().query(TABLE, null, selection, selectionArgs, null, null, "date DESC");
        try {
            while (cursor.moveToNext()) {
                // Index 8 holds read as 1 or 0, so only 1 counts as read.
                articles.add(new Article(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getLong(4), cursor.getString(5), cursor.getString(6),
                        cursor.getLong(7), cursor.getInt(8) == 1));
            }
        } finally {
            cursor.close();
        }
        return articles;
    }

    /**
     * @return the stored article with the given hash, or null.
     */
    Article find(int hash) {
        // hash is the primary key, so at most one row matches, and a miss returns null.
        List<Article> articles = query("hash = ?", String.valueOf(hash));
        return articles.isEmpty() ? null : articles.get(0);
    }

    /**
     * Inserts the article unless one with its hash is stored, which then stays as it is.
     */
    void insert(Article article) {
        ContentValues values = new ContentValues();
        values.put("hash", article.getHash());
        values.put("title", article.getTitle());
        values.put("link", article.getLink());
        values.put("description", article.getDescription());
        values.put("date", article.getDate());
        values.put("source", article.getSource());
        values.put("endpoint", article.getEndpoint());
        values.put("created_at", article.getCreatedAt());
        values.put("read", article.isRead() ? 1 : 0);
        // CONFLICT_IGNORE on the hash primary key leaves an existing row untouched, so adding an
        // article again keeps its stored created_at and read values.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    void update(Article article) {
        ContentValues values = new ContentValues();
        values.put("read", article.isRead() ? 1 : 0);
        getWritableDatabase().update(TABLE, values, "hash = ?", new String[]{String.valueOf(article.getHash())});
    }

    void delete(String selection, String... selectionArgs) {
        getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }
}
