/*
 * greenDAO open helper that, on a schema version upgrade, migrates through MigrationHelper, which
 * drops and recreates all tables while carrying data over for the DBModelOther table; downgrades
 * use the default handling.
 */
package com.elsazo.newrepairclient.proxy.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.elsazo.newrepairclient.proxy.db.model.DBModelOtherDao;
import com.elsazo.newrepairclient.proxy.db.model.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class SQLiteOpenHelper extends DaoMaster.OpenHelper {
    public SQLiteOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, final int oldVersion, final int newVersion) {
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {

            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // The ifNotExists flag is replaced by oldVersion < newVersion, which holds
                // whenever the upgrade path runs.
                DaoMaster.createAllTables(db, oldVersion < newVersion);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);

            }
        }, DBModelOtherDao.class);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
    }
}
