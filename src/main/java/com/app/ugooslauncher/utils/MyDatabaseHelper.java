/*
 * Stores categories, apps and settings in three SQLite tables through SQLiteOpenHelper, which
 * creates them from the statements in Constants and rebuilds them on a version change. Each table
 * gets insert, count-by-name, read-by-id, read-all, update and delete methods, and rows travel in
 * and out as DBCategories, DBApps and DBSettings objects. Reads pick cursor columns by index, so
 * the column order in the create statements and the projections must stay in step with the
 * constructor and setter calls. All methods share the helper's one cached connection; a close in
 * one method ends it, and the next getReadableDatabase or getWritableDatabase call opens it again.
 */
package com.app.ugooslauncher.utils;

import static com.app.ugooslauncher.utils.Constants.APP_TABLE;
import static com.app.ugooslauncher.utils.Constants.CAT_TABLE;
import static com.app.ugooslauncher.utils.Constants.DATABASE_NAME;
import static com.app.ugooslauncher.utils.Constants.DATABASE_VERSION;
import static com.app.ugooslauncher.utils.Constants.SET_TABLE;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MyDatabaseHelper extends SQLiteOpenHelper {
    // Sets Table Columns names
    public static final String SET_ID = "id";
    /**
     * Settings are found and changed by this name column; their values are stored as text whatever
     * they mean.
     */
    public static final String SET_NAME = "name";
    public static final String SET_VALUE = "value";

    // Categories Table Columns names
    public static final String CAT_ID = "id";
    public static final String CAT_NAME = "name";
    public static final String CAT_MAIN_APP = "mainapp";

    // Apps Table Columns names
    public static final String APP_ID = "id";
    public static final String APP_NAME = "name";
    public static final String APP_LABEL = "label";
    public static final String APP_CATID = "cat_id";
    public static final String APP_TYPE = "type";
    public static final String APP_COLOR = "color";

    public MyDatabaseHelper(Context context) {
        // The null cursor factory selects the default cursors; no database file is opened until
        // the first getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs when no database file exists yet; the create statements declare no foreign keys, so
        // the order of the three tables does not matter.
        db.execSQL(Constants.DATABASE_CREATE_CAT);
        db.execSQL(Constants.DATABASE_CREATE_APP);
        db.execSQL(Constants.DATABASE_CREATE_SET);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs when the stored version is lower than DATABASE_VERSION; every category, app and
        // setting is lost, and IF EXISTS keeps a missing table from stopping the rebuild.
        Log.w(MyDatabaseHelper.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion
                + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + CAT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + APP_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + SET_TABLE);
        onCreate(db);
    }

    // ***************************************************************
    // Adding new category
    // ***************************************************************
    public void addCategory(DBCategories dbCat) {
        // No id is put, so SQLite gives the row the next integer primary key; name has no unique
        // rule, so CONFLICT_REPLACE never matches on it and a repeated name adds a second row.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(CAT_NAME, dbCat.getName());
        values.put(CAT_MAIN_APP, dbCat.getMainApp());

        db.insertWithOnConflict(CAT_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close(); // Closing database connection
    }

    // ***************************************************************
    // Count in category
    // ***************************************************************
    public int getCountCategoryName(String Name) {
        // count(*) always yields one row, so the else branch only covers an empty cursor; with two
        // rows of the same name the result is 2, and finally closes cursor and connection on both
        // returns.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String sql = "select count(*) from " + CAT_TABLE + " where " + CAT_NAME + " = ?";
            cursor = db.rawQuery(sql, new String[]{Name});
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            } else {
                return 0;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    // ***************************************************************
    // Reading a single category
    // ***************************************************************
    public DBCategories getCategory(int id) {
        // The projection order id, name, mainapp matches indexes 0 to 2; the id is read as text
        // and parsed, and mainapp may be null because its column has no not-null rule.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(CAT_TABLE, new String[]{CAT_ID, CAT_NAME, CAT_MAIN_APP}, CAT_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        DBCategories category = null;
        if (cursor != null) {
            cursor.moveToFirst();
            category = new DBCategories(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2));
        }
        cursor.close();
        db.close();

        // return category
        return category;
    }

    // ***************************************************************
    // All categories
    // ***************************************************************
    public List<DBCategories> getAllCategories() {
        // An empty table makes moveToFirst return false, so the result is an empty list rather
        // than null.
        List<DBCategories> DBCatList = new ArrayList<DBCategories>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + CAT_TABLE;

        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * returns columns in create-statement order, id, name, mainapp, which is what
        // indexes 0, 1 and 2 below rely on; with no ORDER BY the row order is whatever SQLite
        // returns.
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DBCategories cat = new DBCategories();
                cat.setID(Integer.parseInt(cursor.getString(0)));
                cat.setName(cursor.getString(1));
                cat.setMainApp(cursor.getString(2));
                // Adding category to list
                DBCatList.add(cat);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return category list
        return DBCatList;
    }

    // ***************************************************************
    // Getting categories count
    // ***************************************************************
    public int getCategoryCount() {
        // Counts by fetching every row and asking the cursor for its size rather than using
        // count(*); an empty table gives 0.
        String countQuery = "SELECT * FROM " + CAT_TABLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }

    // ***************************************************************
    // Update Category MainApp
    // ***************************************************************
    public void updateMainAppCat(String name, String app) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Arguments bind in the order of the ? marks, app then name; every row with that name is
        // changed, and no match changes nothing without any error.
        db.execSQL("UPDATE " + CAT_TABLE + " SET " + CAT_MAIN_APP + "=? WHERE " + CAT_NAME + "=?",
                new Object[]{app, name});
        db.close();
    }

    // ***************************************************************
    // Updating a single Category
    // ***************************************************************
    public int updateCategory(DBCategories category) {
        // Only the name is written, so mainapp keeps its stored value; db.update returns the
        // number of changed rows, 0 when the id is not found.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(CAT_NAME, category.getName());
        // updating row
        return db.update(CAT_TABLE, values, CAT_ID + " = ?", new String[]{String.valueOf(category.getID())});
    }

    // ***************************************************************
    // Deleting a single Category
    // ***************************************************************
    public void deleteCategory(DBCategories category) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only the object's id is used; apps whose cat_id holds this id keep it, since the schema
        // has no cascade.
        db.delete(CAT_TABLE, CAT_ID + " = ?", new String[]{String.valueOf(category.getID())});
        db.close();
    }

    // ***************************************************************
    // Delete ALL categories
    // ***************************************************************
    public void deleteAllCategories() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Drops the table itself, not only its rows, and creates it again empty, so ids restart
        // at 1; removeAll empties the tables and keeps them.
        db.execSQL("DROP TABLE " + CAT_TABLE);
        // Creating the table straight after the drop keeps later calls from finding it missing.
        db.execSQL(Constants.DATABASE_CREATE_CAT);
        db.close();
    }

    // ***************************************************************
    // Adding new app
    // ***************************************************************
    public void addApp(DBApps dbApp) {
        // The id is left to SQLite as in addCategory; a DBApps from the empty constructor has null
        // name and label, which breaks their not-null rule, so the insert returns -1 and adds no
        // row. The pos field is not stored.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(APP_NAME, dbApp.getName());
        values.put(APP_LABEL, dbApp.getLabel());
        values.put(APP_CATID, dbApp.getCatID());
        values.put(APP_TYPE, dbApp.getType());
        values.put(APP_COLOR, dbApp.getColor());

        db.insertWithOnConflict(APP_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close(); // Closing database connection
    }

    public int getCountAppName(String appNAME) {
        // Works like getCountCategoryName on the apps table; name is not unique there either, so
        // the count can exceed 1.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String sql = "select count(*) from " + APP_TABLE + " where " + APP_NAME + " = ?";
            cursor = db.rawQuery(sql, new String[]{appNAME});
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            } else {
                return 0;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    // ***************************************************************
    // Swapping two apps
    // ***************************************************************
    public void swapApps(String nameSRC, String nameDST) {
        // Each app is found by name and only the first matching row is read; the swap then
        // exchanges just the two ids, while every other column stays with its row. Because
        // getCatApps orders by id, this swaps the two apps' places in a category list, and
        // getAllApps, sorted by label, is unaffected. getReadableDatabase normally hands back the
        // same writable connection, which the updates below write through.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursorSRC = db.query(APP_TABLE, new String[]{APP_ID, APP_NAME, APP_LABEL, APP_CATID, APP_TYPE,
                APP_COLOR}, APP_NAME + "=?", new String[]{nameSRC}, null, null, null, null);
        DBApps appSRC = null;
        if (cursorSRC != null) {
            cursorSRC.moveToFirst();
            appSRC = new DBApps(Integer.parseInt(cursorSRC.getString(0)), cursorSRC.getString(1), cursorSRC
                    .getString(2), Integer.parseInt(cursorSRC.getString(3)), Integer.parseInt(cursorSRC.getString(4)),
                    Integer.parseInt(cursorSRC.getString(5)));
        }
        cursorSRC.close();

        Cursor cursorDST = db.query(APP_TABLE, new String[]{APP_ID, APP_NAME, APP_LABEL, APP_CATID, APP_TYPE,
                APP_COLOR}, APP_NAME + "=?", new String[]{nameDST}, null, null, null, null);
        DBApps appDST = null;
        if (cursorDST != null) {
            cursorDST.moveToFirst();
            appDST = new DBApps(Integer.parseInt(cursorDST.getString(0)), cursorDST.getString(1), cursorDST
                    .getString(2), Integer.parseInt(cursorDST.getString(3)), Integer.parseInt(cursorDST.getString(4)),
                    Integer.parseInt(cursorDST.getString(5)));
        }
        cursorDST.close();
        // swap the id´s
        db.execSQL("UPDATE " + APP_TABLE + " SET " + APP_ID + "='10000" + "' WHERE " + APP_ID + "='" + appSRC.getID()
                + "'");
        // The first update parked the source row at id 10000, freeing its id; since id is the
        // primary key, moving the destination onto the source id directly would have collided with
        // the source row.
        db.execSQL("UPDATE " + APP_TABLE + " SET " + APP_ID + "='" + appSRC.getID() + "' WHERE " + APP_ID + "='"
                + appDST.getID() + "'");
        // With source id 3 and destination id 7 the three steps give 3→10000, 7→3, 10000→7.
        db.execSQL("UPDATE " + APP_TABLE + " SET " + APP_ID + "='" + appDST.getID() + "' WHERE " + APP_ID + "='10000"
                + "'");
        db.close();
    }

    // ***************************************************************
    // Getting single app
    // ***************************************************************
    public DBApps getApp(int id) {
        // Projection order id, name, label, cat_id, type, color matches indexes 0 to 5; the
        // numeric columns are read as text and parsed with Integer.parseInt.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(APP_TABLE, new String[]{APP_ID, APP_NAME, APP_LABEL, APP_CATID, APP_TYPE, APP_COLOR},
                APP_ID + "=?", new String[]{String.valueOf(id)}, null, null, null, null);
        DBApps app = null;
        if (cursor != null) {
            cursor.moveToFirst();
            app = new DBApps(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2),
                    Integer.parseInt(cursor.getString(3)), Integer.parseInt(cursor.getString(4)),
                    Integer.parseInt(cursor.getString(5)));
        }
        cursor.close();
        db.close();
        // return app
        return app;
    }

    // ***************************************************************
    // All apps
    // ***************************************************************
    public List<DBApps> getAllApps() {
        // The label sort uses SQLite's default binary collation, so uppercase letters come before
        // lowercase: "Zoom" is listed before "apps". The pos field of each DBApps stays 0.
        List<DBApps> DBAppList = new ArrayList<DBApps>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + APP_TABLE + " ORDER BY " + APP_LABEL + " ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DBApps app = new DBApps();
                app.setID(Integer.parseInt(cursor.getString(0)));
                app.setName(cursor.getString(1));
                app.setLabel(cursor.getString(2));
                app.setCatID(Integer.parseInt(cursor.getString(3)));
                app.setType(Integer.parseInt(cursor.getString(4)));
                app.setColor(Integer.parseInt(cursor.getString(5)));
                // Adding app to list
                DBAppList.add(app);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return app list
        return DBAppList;
    }

    // ***************************************************************
    // All apps from catid
    // ***************************************************************
    public List<DBApps> getCatApps(String catid) {
        // The category id arrives as a string and is bound as text; cat_id has integer affinity,
        // so SQLite compares "4" as the number 4 and it matches.
        List<DBApps> DBAppList = new ArrayList<DBApps>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + APP_TABLE + " WHERE " + APP_CATID + " = ? ORDER BY " + APP_ID + " ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        // Ordering by id makes the id the place of an app within its category, which is the order
        // swapApps changes.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{catid});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DBApps app = new DBApps();
                app.setID(Integer.parseInt(cursor.getString(0)));
                app.setName(cursor.getString(1));
                app.setLabel(cursor.getString(2));
                app.setCatID(Integer.parseInt(cursor.getString(3)));
                app.setType(Integer.parseInt(cursor.getString(4)));
                app.setColor(Integer.parseInt(cursor.getString(5)));
                // Adding app to list
                DBAppList.add(app);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return app list
        return DBAppList;
    }

    // ***************************************************************
    // Getting apps count
    // ***************************************************************
    public int getAppCount() {
        // Same row-fetching count as getCategoryCount, applied to the apps table.
        String countQuery = "SELECT * FROM " + APP_TABLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        // return count
        return count;
    }

    // ***************************************************************
    // Updating apps
    // ***************************************************************
    public int updateApp(DBApps app) {
        // Writes every column except id into the row with the app's id and returns the number of
        // changed rows, 0 when that id is absent.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(APP_NAME, app.getName());
        values.put(APP_LABEL, app.getLabel());
        values.put(APP_CATID, app.getCatID());
        values.put(APP_TYPE, app.getType());
        values.put(APP_COLOR, app.getColor());
        // updating row
        return db.update(APP_TABLE, values, APP_ID + " = ?", new String[]{String.valueOf(app.getID())});
    }

    // ***************************************************************
    // Updating CAT apps
    // ***************************************************************
    public void updateCatApp(String name, long catid) {
        SQLiteDatabase db = this.getWritableDatabase();
        // updating row
        db.execSQL("UPDATE " + APP_TABLE + " SET " + APP_CATID + "=" + catid + " WHERE " + APP_NAME + "=?",
                new Object[]{name});
        db.close();
    }

    // ***************************************************************
    // Updating color apps
    // ***************************************************************
    public void updateColorApp(String name, int color) {
        SQLiteDatabase db = this.getWritableDatabase();
        // updating row
        db.execSQL("UPDATE " + APP_TABLE + " SET " + APP_COLOR + "=" + color + " WHERE " + APP_NAME + "=?",
                new Object[]{name});
        db.close();
    }

    // ***************************************************************
    // Deleting single app
    // ***************************************************************
    public void deleteApp(DBApps app) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only the object's id is used to find the row.
        db.delete(APP_TABLE, APP_ID + " = ?", new String[]{String.valueOf(app.getID())});
        db.close();
    }

    // ***************************************************************
    // Delete ALL apps
    // ***************************************************************
    public void deleteAllApps() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Drops the table itself, not only its rows, and creates it again empty.
        db.execSQL("DROP TABLE " + APP_TABLE);
        // The apps table is recreated empty at once, so later inserts and reads find it.
        db.execSQL(Constants.DATABASE_CREATE_APP);
        db.close();
    }

    // -----------------------------------------------------------------------------------------------------------
    // settings

    // ***************************************************************
    // Adding new Set
    // ***************************************************************
    public void addSet(DBSettings dbSet) {
        // As with categories, name has no unique rule, so adding the same setting twice gives two
        // rows; getCountSetName can be checked first.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(SET_NAME, dbSet.getName());
        values.put(SET_VALUE, dbSet.getValue());
        // Insert it into the database.
        db.insertWithOnConflict(SET_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close(); // Closing database connection
    }

    // ***************************************************************
    // Count in sets
    // ***************************************************************
    public int getCountSetName(String Name) {
        // Counts settings rows whose name matches exactly, closing cursor and connection on both
        // returns.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            String sql = "select count(*) from " + SET_TABLE + " where " + SET_NAME + " = ?";
            cursor = db.rawQuery(sql, new String[]{Name});
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            } else {
                return 0;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    // ***************************************************************
    // Getting single Set
    // ***************************************************************
    public DBSettings getSet(int id) {
        // Projection order id, name, value matches indexes 0 to 2; only the id is parsed, the
        // value stays text.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(SET_TABLE, new String[]{SET_ID, SET_NAME, SET_VALUE}, SET_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        DBSettings set = null;
        if (cursor != null) {
            cursor.moveToFirst();
            set = new DBSettings(Integer.parseInt(cursor.getString(0)), cursor.getString(1), cursor.getString(2));
        }
        cursor.close();
        db.close();
        // return set
        return set;
    }

    // ***************************************************************
    // All sets
    // ***************************************************************
    public List<DBSettings> getAllSets() {
        // Values come back as text in whatever order SQLite returns, since there is no ORDER BY;
        // an empty table gives an empty list.
        List<DBSettings> DBSetList = new ArrayList<DBSettings>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + SET_TABLE;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                DBSettings set = new DBSettings();
                set.setID(Integer.parseInt(cursor.getString(0)));
                set.setName(cursor.getString(1));
                set.setValue(cursor.getString(2));
                // Adding set to list
                DBSetList.add(set);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return set list
        return DBSetList;
    }

    // ***************************************************************
    // Updating a single SET
    // ***************************************************************
    public void updateValueSet(String Name, String Value) {
        // Changes the value of every row with this name and inserts nothing, so a setting has to
        // be added with addSet before it can be updated this way.
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE " + SET_TABLE + " SET " + SET_VALUE + "=? WHERE " + SET_NAME + "=?",
                new Object[]{Value, Name});
        db.close();
    }

    // ***************************************************************
    // reset categories and apps
    // ***************************************************************
    public void removeAll() {
        // Deletes rows but keeps both tables, and leaves the settings table untouched; without
        // AUTOINCREMENT the next inserted category or app gets id 1 again.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(APP_TABLE, null, null);
        db.delete(CAT_TABLE, null, null);
    }

}
