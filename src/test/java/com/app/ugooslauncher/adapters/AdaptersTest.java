/*
 * Builds AppsAdapter, WidgetAdapter, CategoryAdapter, CategoryChangeAdapter and
 * FancyCoverFlowSampleAdapter directly and checks the layout sizes, backgrounds and ids of the
 * views their getView returns. At mdpi a dp equals a pixel, so expected sizes follow straight from
 * the width, height, column and row counts passed in. Every app adapter gets the single-app list
 * from oneApp(). Its views are created under one shared FrameLayout parent, which gives getView
 * somewhere to inflate into.
 */
package com.app.ugooslauncher.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ugooslauncher.R;
import com.app.ugooslauncher.classes.AppInfo;
import com.app.ugooslauncher.classes.CategoryInfo;
import com.app.ugooslauncher.classes.WidgetInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapters' tile sizes and ids, at density 1 so that a dp is a pixel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mdpi")
public class AdaptersTest {

    final Context context = RuntimeEnvironment.getApplication();
    final FrameLayout parent = new FrameLayout(context);

    /**
     * The result is a new mutable list on every call, so a test can append to it or rename an
     * entry without touching another list.
     */
    List<AppInfo> oneApp() {
        AppInfo app = new AppInfo();
        app.name = "a.pkg";
        app.label = "A";
        app.icon = new ColorDrawable(Color.RED);
        List<AppInfo> apps = new ArrayList<AppInfo>();
        apps.add(app);
        return apps;
    }

    View tile(int width, int height, int columns, int rows, int margin, boolean hideTile) {
        // Only the sizes, column and row counts, margin and hideTile vary between tests. The theme
        // is always "blue", and the 200 argument is held fixed.
        return new AppsAdapter(context, R.layout.item_apps, oneApp(), width, height, columns, rows, 200, margin, "blue", hideTile)
                .getView(0, null, parent);
    }

    @Test
    public void appTileIsItsColumnShareLessMarginsAndTheIconAThirdOfItsHeight() {
        View tile = tile(900, 600, 3, 2, 5, false);
        // 290 is the column share 900 / 3 = 300, less the margin 5 on both sides.
        assertEquals(290, tile.findViewById(R.id.apps_layout).getLayoutParams().width);
        // The tile height is 600 / 2 − 2·5 = 290, and a third of that in integer division is 96.
        assertEquals(96, tile.findViewById(R.id.apps_image).getLayoutParams().height);
        assertEquals(R.drawable.app_selector_background_blue,
                shadowOf(tile.findViewById(R.id.apps_layout).getBackground()).getCreatedFromResId());
    }

    @Test
    public void appIconIsCutToTileWidthLessFiftyAndCappedAtOneHundredTwenty() {
        // Here the tile is 450 / 3 − 10 = 140 wide, and 140 − 50 = 90 beats a third of 1190, which
        // is 396.
        assertEquals(90, tile(450, 1200, 3, 1, 5, false).findViewById(R.id.apps_image).getLayoutParams().height);
        // A single column gives a width of 890, so the cut is 840 and the third is 396. Both are
        // above the cap, so 120 wins.
        assertEquals(120, tile(900, 1200, 1, 1, 5, false).findViewById(R.id.apps_image).getLayoutParams().height);
    }

    @Test
    public void hiddenTileUsesTheThemesSelectorAndWhiteText() {
        // The margin is 0 here because only the hidden flag is under test.
        View tile = tile(900, 600, 3, 2, 0, true);
        // The hidden variant of the theme's selector carries the _e suffix.
        assertEquals(R.drawable.app_selector_background_blue_e,
                shadowOf(tile.findViewById(R.id.apps_layout).getBackground()).getCreatedFromResId());
        assertEquals(Color.WHITE, ((TextView) tile.findViewById(R.id.apps_name)).getCurrentTextColor());
    }

    @Test
    public void updateResultsShowsTheNewAppsAtTheNewColumnShare() {
        AppsAdapter adapter = new AppsAdapter(context, R.layout.item_apps, oneApp(), 900, 600, 3, 2, 200, 5, "blue", false);
        List<AppInfo> fresh = oneApp();
        fresh.addAll(oneApp());
        fresh.get(1).name = "b.pkg";
        // The new list, width and column count replace the old ones, while the row count 2 stays
        // as before.
        adapter.updateResults(fresh, 1000, 2);
        assertEquals(2, adapter.getCount());
        assertEquals("b.pkg", adapter.getItemName(1));
        // The share is now 1000 / 2 − 10 = 490, which shows getView uses the width and columns
        // passed to updateResults.
        assertEquals(490, adapter.getView(1, null, parent).findViewById(R.id.apps_layout).getLayoutParams().width);
    }

    @Test
    public void widgetTileIsItsColumnShareLessTen() {
        List<WidgetInfo> widgets = new ArrayList<WidgetInfo>();
        widgets.add(new WidgetInfo());
        View tile = new WidgetAdapter(context, R.layout.item_widget, widgets, 1000, 4).getView(0, null, parent);
        // 1000 / 4 = 250, less 10, gives 240. An empty WidgetInfo is enough because only the size
        // is checked.
        assertEquals(240, tile.findViewById(R.id.widget_layout).getLayoutParams().width);
    }

    @Test
    public void categoryAdaptersUseTheCategoriesOwnIds() {
        List<CategoryInfo> categories = new ArrayList<CategoryInfo>();
        // Ids 6 and 8 differ from the list positions 0 and 1, so a getItemId that returned the
        // position would fail.
        for (long id : new long[]{6, 8}) {
            CategoryInfo category = new CategoryInfo();
            category.id = id;
            category.name = "Category " + id;
            category.icon = new ColorDrawable(Color.BLUE);
            categories.add(category);
        }
        CategoryAdapter wheel = new CategoryAdapter(context, categories);
        assertEquals(8, wheel.getItemId(1));
        // The wheel's view is the ImageView itself, holding the same Drawable object as the
        // category.
        assertEquals(categories.get(1).icon, ((ImageView) wheel.getView(1, null, parent)).getDrawable());
        CategoryChangeAdapter catalog = new CategoryChangeAdapter(context, categories);
        assertEquals(6, catalog.getItemId(0));
        assertEquals("Category 8", ((TextView) catalog.getView(1, null, parent).findViewById(R.id.cat_name)).getText());
    }

    @Test
    public void coverFlowShowsOneWallpaperAnItem() {
        // Two wallpapers give two items, and item 1 is built from the second resource id.
        FancyCoverFlowSampleAdapter adapter = new FancyCoverFlowSampleAdapter(context, new int[]{R.drawable.wpapers1, R.drawable.wpapers2});
        assertEquals(2, adapter.getCount());
        ImageView second = (ImageView) adapter.getView(1, null, parent);
        assertEquals(R.drawable.wpapers2, shadowOf(second.getDrawable()).getCreatedFromResId());
    }
}
