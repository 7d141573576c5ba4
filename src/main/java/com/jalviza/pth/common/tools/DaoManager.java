/*
 * Opens the app's SQLite database on first use and keeps one greenDAO session over it for the
 * whole process. On a new database file the NATIVE_COUPON table is created, and every DAO comes
 * from getInstance(...).getDaoSession().
 */
package com.jalviza.pth.common.tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * 数据库管理：opens the app database once (plain SQLite) and hands out its greenDAO session.
 */
public class DaoManager {

    private static final String DB_NAME = "pth.db";
    private static final int DB_VERSION = 1;
    private static DaoManager instance;

    private final DaoSession daoSession;

    private DaoManager(Context context) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // ifNotExists is false because SQLiteOpenHelper runs onCreate only when the
                // database file does not exist yet.
                NativeCouponDao.createTable(new StandardDatabase(db), false);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        daoSession = new DaoSession(new StandardDatabase(helper.getWritableDatabase()));
    }

    public static synchronized DaoManager getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the process-wide instance never holds on to
            // the Activity that first asked for it.
            instance = new DaoManager(context.getApplicationContext());
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
