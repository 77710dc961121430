/*
 * Keeps the rows of the given tables across a schema rebuild. Each existing table is copied into a
 * temporary table. The listener then drops and re-creates the tables, and restore copies back the
 * columns that the old and new tables share, filling a new NOT NULL column that has no default
 * with 0, 0.0 or "" as a bound argument. Last, the temporary copy is dropped. All of this runs
 * inside the single transaction that migrate opens, so an exception thrown by any step leaves the
 * transaction unmarked, and endTransaction rolls back every change.
 */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MigrationHelper of GreenDaoUpgradeHelper (com.github.yuweiguocn), which is not
 * served here. Only the members the app calls.
 * <p>
 * migrate keeps the rows of the listed tables across a re-create of the schema: each listed table
 * is copied to a temporary table, all tables are dropped and created again through the listener,
 * the columns that the old and the new table share are copied back, and the temporary table is
 * dropped. A new NOT NULL column without a default gets 0 or "" (as a bound value). All of it runs
 * in one transaction, so a failure leaves the old database as it was.
 */
public final class MigrationHelper {

    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_TEMP";

    public static boolean DEBUG = false;

    private MigrationHelper() {
    }

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database database, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        printLog("migrate: " + daoClasses.length + " table(s) kept");
        // Nested inside SQLiteOpenHelper's upgrade transaction when called from onUpgrade.
        database.beginTransaction();
        try {
            migrateInTx(database, listener, daoClasses);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        printLog("migrate done");
    }

    private static void migrateInTx(Database database, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>[] daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            tables.add(new DaoConfig(database, daoClass).tablename);
        }
        for (String table : tables) {
            String temp = table + TEMP_SUFFIX;
            database.execSQL("DROP TABLE IF EXISTS temp." + quote(temp) + ";");
            if (!tableExists(database, false, table)) {
                printLog("no table " + table + " to keep");
                continue;
            }
            database.execSQL("CREATE TEMPORARY TABLE " + quote(temp) + " AS SELECT * FROM main." + quote(table) + ";");
            printLog("copied " + table + " to " + temp);
        }

        listener.onDropAllTables(database, true);
        printLog("dropped all tables");
        listener.onCreateAllTables(database, false);
        printLog("created all tables");

        for (String table : tables) {
            String temp = table + TEMP_SUFFIX;
            if (!tableExists(database, true, temp)) {
                continue;
            }
            if (tableExists(database, false, table)) {
                restore(database, table, temp);
            }
            database.execSQL("DROP TABLE temp." + quote(temp) + ";");
        }
    }

    private static void restore(Database db, String table, String temp) {
        List<String> oldColumns = new ArrayList<>();
        for (ColumnInfo column : columns(db, "temp", temp)) {
            oldColumns.add(column.name);
        }
        List<String> into = new ArrayList<>();
        List<String> select = new ArrayList<>();
        List<Object> args = new ArrayList<>();
        for (ColumnInfo column : columns(db, "main", table)) {
            if (oldColumns.contains(column.name)) {
                into.add(quote(column.name));
                select.add(quote(column.name));
            } else if (column.notNull && column.defaultValue == null && !column.primaryKey) {
                // A new NOT NULL column without a default would refuse every row: give it the
                // type's empty value.
                into.add(quote(column.name));
                select.add("?");
                args.add(emptyValue(column.type));
            }
        }
        if (into.isEmpty()) {
            printLog("no shared columns in " + table);
            return;
        }
        String sql = "INSERT INTO main." + quote(table) + " (" + TextUtils.join(",", into) + ") SELECT "
                + TextUtils.join(",", select) + " FROM temp." + quote(temp) + ";";
        if (args.isEmpty()) {
            db.execSQL(sql);
        } else {
            db.execSQL(sql, args.toArray());
        }
        printLog("restored " + table + ": " + TextUtils.join(",", into));
    }

    private static Object emptyValue(String type) {
        String t = type == null ? "" : type.toUpperCase();
        if (t.contains("INT") || t.contains("BOOL")) {
            return 0L;
        }
        if (t.contains("REAL") || t.contains("FLOA") || t.contains("DOUB")) {
            return 0.0d;
        }
        return "";
    }

    private static boolean tableExists(Database db, boolean isTemp, String table) {
        String master = isTemp ? "sqlite_temp_master" : "sqlite_master";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = ? AND name = ?",
                    new String[]{"table", table});
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static List<ColumnInfo> columns(Database db, String schema, String table) {
        List<ColumnInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("PRAGMA " + schema + ".table_info(" + quote(table) + ")", null);
            int name = cursor.getColumnIndex("name");
            int type = cursor.getColumnIndex("type");
            int notNull = cursor.getColumnIndex("notnull");
            int defaultValue = cursor.getColumnIndex("dflt_value");
            int pk = cursor.getColumnIndex("pk");
            while (cursor.moveToNext()) {
                ColumnInfo column = new ColumnInfo();
                column.name = cursor.getString(name);
                column.type = cursor.getString(type);
                column.notNull = cursor.getInt(notNull) == 1;
                column.defaultValue = cursor.isNull(defaultValue) ? null : cursor.getString(defaultValue);
                column.primaryKey = cursor.getInt(pk) > 0;
                list.add(column);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private static void printLog(String info) {
        if (DEBUG) {
            Log.d(TAG, info);
        }
    }

    private static class ColumnInfo {
        String name;
        String type;
        boolean notNull;
        String defaultValue;
        boolean primaryKey;
    }
}
