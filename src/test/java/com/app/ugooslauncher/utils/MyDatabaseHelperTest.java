/*
 * Exercises MyDatabaseHelper's add, count, read, update, swap and delete calls on its category,
 * app and setting tables. A new helper is opened before each test, and the expected ids of 1, 2, 3
 * assume each test starts with empty tables. The assertions show that the id passed to each
 * constructor is not used as the stored id, and that name-matched updates touch every matching row
 * but never insert one. Reading back through getCategory, getApp and getSet by id is how most of
 * these effects are checked.
 */
package com.app.ugooslauncher.utils;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * MyDatabaseHelper's public calls on categories, apps and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDatabaseHelperTest {

    MyDatabaseHelper db;

    @Before
    public void open() {
        db = new MyDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    static List<String> names(List<DBApps> apps) {
        List<String> names = new ArrayList<String>();
        for (DBApps app : apps) {
            names.add(app.getName());
        }
        return names;
    }

    @Test
    public void categoriesAndSettingsAreAddedCountedReadUpdatedAndDeleted() {
        // Both rows pass id 7 yet are stored as ids 1 and 2, so the constructor's id is not the
        // row id.
        db.addCategory(new DBCategories(7, "Internet", ""));
        db.addCategory(new DBCategories(7, "Iptv", "tv.app"));
        assertEquals(2, db.getCategoryCount());
        assertEquals(1, db.getCountCategoryName("Iptv"));
        // Name counts are case-sensitive: "iptv" does not match "Iptv".
        assertEquals(0, db.getCountCategoryName("iptv"));
        DBCategories iptv = db.getCategory(2);
        assertEquals("Iptv", iptv.getName());
        assertEquals("tv.app", iptv.getMainApp());

        iptv.setName("Tv");
        iptv.setMainApp("ignored");
        assertEquals(1, db.updateCategory(iptv));
        // updateCategory reports one changed row and writes the new name, but the main app keeps
        // "tv.app". The update does not write that field.
        assertEquals("tv.app", db.getCategory(2).getMainApp());
        assertEquals("Tv", db.getAllCategories().get(1).getName());
        db.deleteCategory(iptv);
        assertEquals(1, db.getCategoryCount());

        db.addSet(new DBSettings(9, "AppTheme", "blue"));
        assertEquals(1, db.getCountSetName("AppTheme"));
        db.updateValueSet("AppTheme", "pink");
        // The setting passed id 9 is read back as id 1.
        assertEquals("pink", db.getSet(1).getValue());
        assertEquals("AppTheme", db.getAllSets().get(0).getName());
    }

    @Test
    public void appsListByLabelOrByIdInACategoryAndASwapOfIdsReordersThem() {
        // The arguments are id, name, label, category id, type and colour, as the getters on row 3
        // confirm.
        db.addApp(new DBApps(7, "b.pkg", "Zeta", 1, 0, 11));
        db.addApp(new DBApps(7, "a.pkg", "Alpha", 1, 0, 22));
        db.addApp(new DBApps(7, "c.pkg", "Mid", 2, 1, 33));
        assertEquals(3, db.getAppCount());
        // getAllApps orders by label: Alpha, Mid, Zeta.
        assertEquals(List.of("a.pkg", "c.pkg", "b.pkg"), names(db.getAllApps()));
        // getCatApps keeps only category 1 and orders by id, so b.pkg (row 1) comes before a.pkg
        // (row 2).
        assertEquals(List.of("b.pkg", "a.pkg"), names(db.getCatApps("1")));
        DBApps mid = db.getApp(3);
        assertEquals(2, mid.getCatID());
        assertEquals(1, mid.getType());
        assertEquals(33, mid.getColor());

        // The swap exchanges the two rows' ids. Row 1 now carries a.pkg's colour 22, the order
        // flips, and no row is added or lost.
        db.swapApps("b.pkg", "a.pkg");
        assertEquals(List.of("a.pkg", "b.pkg"), names(db.getCatApps("1")));
        assertEquals(22, db.getApp(1).getColor());
        assertEquals(3, db.getAppCount());

        mid.setLabel("Aardvark");
        assertEquals(1, db.updateApp(mid));
        // Relabelled "Aardvark", c.pkg now sorts first by label.
        assertEquals("c.pkg", db.getAllApps().get(0).getName());
        db.deleteApp(mid);
        assertEquals(0, db.getCountAppName("c.pkg"));
    }

    @Test
    public void nameMatchedUpdatesChangeEveryRowOfThatNameAndAbsentNamesAddNone() {
        db.addApp(new DBApps(7, "twice.pkg", "One", 1, 0, 0));
        db.addApp(new DBApps(7, "twice.pkg", "Two", 1, 0, 0));
        db.addApp(new DBApps(7, "other.pkg", "Other", 1, 0, 0));
        assertEquals(2, db.getCountAppName("twice.pkg"));
        // Both rows named twice.pkg move to category 6, not just the first.
        db.updateCatApp("twice.pkg", 6);
        db.updateColorApp("twice.pkg", -16777216);
        assertEquals(List.of("twice.pkg", "twice.pkg"), names(db.getCatApps("6")));
        // Row 2, the second twice.pkg, gets the new colour, while row 3 (other.pkg) keeps 0.
        assertEquals(-16777216, db.getApp(2).getColor());
        assertEquals(0, db.getApp(3).getColor());
        db.updateCatApp("absent.pkg", 6);
        // Updating an absent name inserts nothing, so the count stays at 3.
        assertEquals(3, db.getAppCount());

        db.addCategory(new DBCategories(1, "Games", ""));
        db.updateMainAppCat("Games", "twice.pkg");
        // An absent category name neither changes Games nor adds a category.
        db.updateMainAppCat("Absent", "other.pkg");
        assertEquals("twice.pkg", db.getCategory(1).getMainApp());
        assertEquals(1, db.getCategoryCount());

        db.updateValueSet("Absent", "1");
        // updateValueSet on an absent name adds no setting, so the settings table stays empty.
        assertEquals(0, db.getAllSets().size());
    }

    @Test
    public void removeAllEmptiesAppsAndCategoriesKeepsSettingsAndIdsStartAgain() {
        db.addCategory(new DBCategories(1, "Internet", ""));
        db.addApp(new DBApps(7, "a.pkg", "A", 1, 0, 0));
        db.addSet(new DBSettings(1, "AppTheme", "blue"));
        db.removeAll();
        assertEquals(0, db.getCategoryCount());
        assertEquals(0, db.getAppCount());
        // removeAll leaves the settings table alone.
        assertEquals(1, db.getAllSets().size());
        db.addApp(new DBApps(7, "b.pkg", "B", 1, 0, 0));
        // After removeAll the next app is stored as id 1, so ids restart rather than continuing
        // from the removed row.
        assertEquals("b.pkg", db.getApp(1).getName());
    }

    @Test
    public void deletingAllCategoriesOrAllAppsLeavesEmptyTablesThatTakeNewRows() {
        db.addCategory(new DBCategories(1, "Internet", ""));
        db.addApp(new DBApps(7, "a.pkg", "A", 1, 0, 0));
        db.deleteAllCategories();
        db.deleteAllApps();
        assertEquals(0, db.getCategoryCount());
        assertEquals(0, db.getAppCount());
        db.addCategory(new DBCategories(1, "Games", ""));
        db.addApp(new DBApps(7, "b.pkg", "B", 1, 0, 0));
        // After the deletes, new rows are again stored from id 1 in both tables.
        assertEquals("Games", db.getCategory(1).getName());
        assertEquals(List.of("b.pkg"), names(db.getCatApps("1")));
    }
}
