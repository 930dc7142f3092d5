/*
 * Keeps a local SQLite cache of user and group names and portraits behind a lazily created
 * singleton. Every lookup or delete first calls openDB, which opens the writable database on
 * demand, so closeDB may be called at any time and the next call reopens it. Lookups turn the
 * cached row into a UserInfo or Group, or return null when the id is not stored.
 */
package com.peldavik.hmfsocial;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.peldavik.hmfsocial.db.Groups;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * 融云用户与群组信息的本地缓存（SQLite）
 */
public class UserInfoManager {

    /**
     * Set by init; getInstance builds it on first use when init was never called.
     */
    private static UserInfoManager sInstance;

    private final DbHelper mHelper;
    private SQLiteDatabase mDb;

    private UserInfoManager(Context context) {
        mHelper = new DbHelper(context);
    }

    public static void init(Context context) {
        // Takes the application context so the helper does not keep the caller's context alive.
        sInstance = new UserInfoManager(context.getApplicationContext());
    }

    public static UserInfoManager getInstance() {
        if (sInstance == null) {
            init(App.getInstance());
        }
        return sInstance;
    }

    public void openDB() {
        // Reopens after closeDB or after the handle was closed elsewhere; otherwise the open
        // handle is reused.
        if (mDb == null || !mDb.isOpen()) {
            mDb = mHelper.getWritableDatabase();
        }
    }

    public void closeDB() {
        if (mDb != null) {
            mDb.close();
            mDb = null;
        }
    }

    /**
     * 缓存中的用户，没有时为 null
     */
    public UserInfo getUserInfo(String userId) {
        openDB();
        try (Cursor cursor = mDb.rawQuery("SELECT name, portrait FROM users WHERE user_id = ?", new String[]{userId})) {
            // Columns come back in SELECT order, index 0 being name and 1 portrait; with no
            // matching row the result is null.
            return cursor.moveToFirst() ? new UserInfo(userId, cursor.getString(0), uri(cursor.getString(1))) : null;
        }
    }

    /**
     * 缓存中的群组，没有时为 null
     */
    public Group getGroupInfo(String groupId) {
        openDB();
        try (Cursor cursor = mDb.rawQuery("SELECT name, portrait FROM groups WHERE group_id = ?", new String[]{groupId})) {
            return cursor.moveToFirst() ? new Group(groupId, cursor.getString(0), uri(cursor.getString(1))) : null;
        }
    }

    public void deleteGroups(Groups groups) {
        openDB();
        mDb.delete("groups", "group_id = ?", new String[]{groups.getGroupId()});
    }

    public void deleteGroupMembers(String groupId) {
        openDB();
        mDb.delete("group_members", "group_id = ?", new String[]{groupId});
    }

    /**
     * Guards the null column, since Uri.parse needs a non-null string.
     */
    private static Uri uri(String portrait) {
        return portrait == null ? null : Uri.parse(portrait);
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, "user_info.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE users (user_id TEXT PRIMARY KEY, name TEXT, portrait TEXT)");
            db.execSQL("CREATE TABLE groups (group_id TEXT PRIMARY KEY, name TEXT, portrait TEXT)");
            // group_members has no key, so one group can hold many rows, and deleteGroupMembers
            // removes them all at once.
            db.execSQL("CREATE TABLE group_members (group_id TEXT, user_id TEXT, name TEXT, portrait TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
