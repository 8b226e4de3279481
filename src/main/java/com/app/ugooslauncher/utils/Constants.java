/*
 * Shared constants: string defaults, lower and upper limits for grid size, transparency, margins
 * and timer, seven hex colour strings, category ids, and the database name, version, table names
 * and create statements that MyDatabaseHelper runs.
 */
package com.app.ugooslauncher.utils;

public class Constants {
    /**
     * Defaults are kept as Strings, the same form as the text value column of the settings table.
     */
    public static final String THEME_DEFAULT = "blue";
    public static final String USE_SYSTEM_WALLPAPER = "1";
    public static final String TIME_FORMAT_DEFAULT = "24";

    /**
     * Written into the integer type column of the apps table through DBApps.
     */
    public static final int TYPE_APP_OUR = 1;
    public static final int TYPE_APP_NOT_OUR = 0;

    public static final int MAIN_COL_MIN = 1;
    public static final int MAIN_COL_MAX = 5;
    public static final int MAIN_ROW_MIN = 1;
    public static final int MAIN_ROW_MAX = 4;

    public static final String APP_GRID_DEF_COL = "3";
    public static final String APP_GRID_DEF_ROW = "3";

		public static final String colorApps[] = {
				"#ffffff",
				"#000000",
				"#ff0000",
				"#00ff00",
				"#0000ff",
				"#666666",
				"#555555"
		};

    /**
     * 200 lies inside TRANSPARENT_MIN..TRANSPARENT_MAX, that is 0..255.
     */
    public static final int APPS_BACKGROUND_TRANSPARENT = 200;
    public static final int APPS_MARGIN_UNDEFINED = 50;
		
    public static final int TRANSPARENT_MIN = 0;
    public static final int TRANSPARENT_MAX = 255;

    public static final int MARGIN_APP_MIN = 0;
    public static final int MARGIN_APP_MAX = 5;
    public static final int MARGIN_APP_COUNT = 20;

    public static final int TIMER_MIN = 0;
    public static final int TIMER_MAX = 60;

    /**
     * Private constructor, so the class is only used through its static values and cannot be
     * instantiated from outside.
     */
    private Constants() {
    }

    public static final String SERVER_BASE = "";
    public static final String SERVER_URL = SERVER_BASE + "";

    // *******************************************
    // Database info
    // *******************************************
    public static final String DATABASE_NAME = "UgoosLauncher";
    /**
     * Raising this number makes MyDatabaseHelper.onUpgrade run on a database stored with a lower
     * version, which drops all three tables and creates them again empty.
     */
    public static final int DATABASE_VERSION = 9;

    /**
     * These names are joined into raw SQL strings without quoting, so they must stay plain
     * identifiers.
     */
    public static final String CAT_TABLE = "Categories";
    public static final String APP_TABLE = "AppsInfo";
    public static final String SET_TABLE = "SetsInfo";

    /**
     * Ids run from 1 to 9; CATEGORY_ID_APPS shares the value 4 with OTHER_ID and MAIN_CATEGORY_ID
     * below.
     */
    public static final int CATEGORY_ID_INTERNET = 1;
    public static final int CATEGORY_ID_IPTV = 2;
    public static final int CATEGORY_ID_MEDIA = 3;
    public static final int CATEGORY_ID_APPS = 4;
    public static final int CATEGORY_ID_ALL_APPS = 5;
    public static final int CATEGORY_ID_GAMES = 6;
    public static final int CATEGORY_ID_TOOLS = 7;
    public static final int CATEGORY_ID_SETTINGS = 8;
    public static final int CATEGORY_ID_OPTIONS = 9;

    public static final int OTHER_ID = 4;

    /**
     * Defined through CATEGORY_ID_APPS, so changing that id changes this one as well.
     */
    public static final int MAIN_CATEGORY_ID = CATEGORY_ID_APPS;

    // *******************************************
    // Cat Table - create statement
    // *******************************************
    public static final String DATABASE_CREATE_CAT = "create table " + CAT_TABLE + " ( "
            + "id integer primary key," + "name text not null," + "mainapp text" + ");";

    // *******************************************
    // Apps Table - create statement
    // *******************************************
    public static final String DATABASE_CREATE_APP = "create table " + APP_TABLE + " ( "
            + "id integer primary key," + "name text not null," + "label text not null, " + "cat_id integer not null, "
            + "type integer not null, " + "color int not null" + ");";

    // *******************************************
    // Sets Table - create statement
    // *******************************************
    public static final String DATABASE_CREATE_SET = "create table " + SET_TABLE + " ( "
            + "id integer primary key," + "name text not null," + "value text not null" + ");";

}
