package com.quaravel.banshengyuan.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quaravel.banshengyuan.entitys.UserEntity;

/**
 * 本地数据库: the chat peers (phone number as the chat user id, nickname, head picture), stored
 * before a chat opens so that the chat screen can show them.
 */
public class DataBaseUtils {

    private static final String DB_NAME = "banshengyuan.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_CHAT_USER = "chat_user";

    /**
     * Stores the peer, replacing an earlier row with the same phone number. A peer without a phone
     * number is not stored.
     */
    public static void insertDataByPost(Context context, UserEntity userEntity) {
        if (userEntity == null || userEntity.getPhone_number() == null) {
            return;
        }
        DbHelper helper = new DbHelper(context);
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.execSQL("REPLACE INTO " + TABLE_CHAT_USER + " (user_id, nickname, head_picture) VALUES (?, ?, ?)",
                    new Object[]{userEntity.getPhone_number(), userEntity.getNickname(), userEntity.getHead_picture()});
        } finally {
            helper.close();
        }
    }

    /**
     * Reads back a stored peer: a UserEntity with phone number, nickname and head picture, or null
     * when nothing is stored for userId.
     */
    public static UserEntity queryUserById(Context context, String userId) {
        if (userId == null) {
            return null;
        }
        DbHelper helper = new DbHelper(context);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            cursor = db.rawQuery("SELECT user_id, nickname, head_picture FROM " + TABLE_CHAT_USER + " WHERE user_id = ?",
                    new String[]{userId});
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserEntity userEntity = new UserEntity();
            userEntity.setPhone_number(cursor.getString(0));
            userEntity.setNickname(cursor.getString(1));
            userEntity.setHead_picture(cursor.getString(2));
            return userEntity;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            helper.close();
        }
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_CHAT_USER
                    + " (user_id TEXT PRIMARY KEY, nickname TEXT, head_picture TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
