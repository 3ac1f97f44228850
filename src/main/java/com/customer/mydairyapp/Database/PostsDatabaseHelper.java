/*
 * Saves posts into one SQLite table, one row a post, holding its text and the author's user name
 * and picture URL. Callers get the single shared helper from getInstance and write through
 * addPost. SQLiteOpenHelper opens the database on first use and runs onCreate when the file does
 * not exist yet.
 */
package com.customer.mydairyapp.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.customer.mydairyapp.Pojo.Post;

/**
 * Keeps a record of each profile picture: the post's text with the user's name and picture.
 */
public class PostsDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "postsDatabase";
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_POSTS = "posts";

    private static PostsDatabaseHelper sInstance;

    public static synchronized PostsDatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            // The application context outlives any Activity, so the singleton does not keep a
            // screen alive; synchronized makes racing first calls build only one helper.
            sInstance = new PostsDatabaseHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    private PostsDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_POSTS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT, "
                + "userName TEXT, profilePictureUrl TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION drops every stored post before the table is rebuilt.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_POSTS);
        onCreate(db);
    }

    public void addPost(Post post) {
        ContentValues values = new ContentValues();
        values.put("text", post.text);
        // post.user must be set; a null user throws NullPointerException here, before anything is
        // written.
        values.put("userName", post.user.userName);
        values.put("profilePictureUrl", post.user.profilePictureUrl);
        getWritableDatabase().insert(TABLE_POSTS, null, values);
    }
}
