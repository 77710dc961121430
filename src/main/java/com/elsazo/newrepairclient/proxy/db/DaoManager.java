/*
 * Holds a single greenDAO session over the database file read.db, opening it on first use through
 * the project's SQLiteOpenHelper so schema migrations run; SQL and value logging are switched off
 * during setup.
 */
package com.elsazo.newrepairclient.proxy.db;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.elsazo.newrepairclient.app.NewAppApplication;
import com.elsazo.newrepairclient.proxy.db.model.DaoMaster;
import com.elsazo.newrepairclient.proxy.db.model.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DaoManager {
    private static DaoSession mDaoSession = null;

    public static DaoSession getDaoSession() {
        if (mDaoSession == null) {
            initDataBase();
        }
        // clear() empties the session's identity cache on every fetch, so each caller's queries
        // load fresh entities from the database rather than cached objects.
        mDaoSession.clear();
        return mDaoSession;
    }

    private static void initDataBase() {
        setDebugMode(false);
        SQLiteOpenHelper helper = new SQLiteOpenHelper(NewAppApplication.context, "read.db");
        Database db = helper.getWritableDb();

        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
        mDaoSession.clear();
    }

    public static void setDebugMode(boolean flag) {
        MigrationHelper.DEBUG = true;
        QueryBuilder.LOG_SQL = flag;
        QueryBuilder.LOG_VALUES = flag;
    }
}
