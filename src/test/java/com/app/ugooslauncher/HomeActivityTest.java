/*
 * Robolectric tests that drive the home screen through its views, the way its user would, and then
 * check both what it shows and what it stored. Before each test, four apps are installed through
 * Host, the battery is set, the activity is started, and a MyDatabaseHelper is opened on it to
 * read the stored categories, settings and app rows. The helpers press keys, turn the category
 * wheel, list the grid's tile names, select tiles and click dialog buttons. Several tests destroy
 * the activity and start a fresh one to check that a choice survives the restart.
 */
package com.app.ugooslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ugooslauncher.adapters.AppsAdapter;
import com.app.ugooslauncher.adapters.CategoryChangeAdapter;
import com.app.ugooslauncher.utils.DBApps;
import com.app.ugooslauncher.utils.DBSettings;
import com.app.ugooslauncher.utils.MyDatabaseHelper;
import com.app.ugooslauncher.views.FancyCoverFlow;
import com.app.ugooslauncher.views.WheelLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's jobs, run as its user runs them: keys, clicks and long clicks on its views.
 * The launcher's own classes are instrumented so that their clock is Robolectric's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi", instrumentedPackages = "com.app.ugooslauncher")
public class HomeActivityTest {

    /**
     * The trailing comments name the category each package should fall into on the first start.
     * The first test checks Chrome in category 1, VLC in 3 and Notes in 4.
     */
    static final String CHROME = "com.android.chrome";      // Internet
    static final String WHATSAPP = "com.whatsapp";          // Internet
    static final String VLC = "org.videolan.vlc";           // Media
    static final String NOTES = "com.example.notes";        // Apps, the default
    /**
     * The name the grid adapter reports for the launcher's own settings tile, which the All list
     * shows after the installed apps.
     */
    static final String SETTINGS_TILE = "com.app.ugooslauncher.settings";

    /**
     * Reassigned before every test. Some tests replace home with a newly started activity, and the
     * helpers below always go through the current field.
     */
    ActivityController<HomeActivity> controller;
    HomeActivity home;
    MyDatabaseHelper db;

    @Before
    public void start() throws Exception {
        // The apps are installed before the activity starts, so its first start already finds
        // them.
        Host.installApp(CHROME, "Chrome");
        Host.installApp(WHATSAPP, "WhatsApp");
        Host.installApp(VLC, "VLC");
        Host.installApp(NOTES, "Notes");
        // Battery at 50 here; the status bar test raises it to 87 and checks the text.
        Host.battery(50);
        controller = Host.startHome();
        home = controller.get();
        // Opened after the first start, so it reads the rows that start seeded.
        db = new MyDatabaseHelper(home);
    }

    WheelLayout wheel() {
        // Looked up on each call so that, after a restart, the new activity's wheel is used.
        return (WheelLayout) home.findViewById(R.id.categories_layout);
    }

    String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    void press(View view, int keyCode) {
        // Down, Host.idle(50), then up and Host.idle(500), so the view sees a complete press.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        Host.idle(50);
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        Host.idle(500);
    }

    /**
     * Turns the wheel with the D-pad, one press a position, until it shows the position.
     */
    void wheelTo(int position) {
        // At most nine presses, enough for positions 0 to 8. The direction is chosen again before
        // each press, and the loop stops as soon as the position matches; if nine presses fall
        // short, the assert fails.
        for (int presses = 0; presses < 9 && wheel().getSelectedItemPosition() != position; presses++) {
            press(wheel(), position > wheel().getSelectedItemPosition() ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_UP);
        }
        assertEquals(position, wheel().getSelectedItemPosition());
    }

    List<String> tiles() {
        // The names come from AppsAdapter.getItemName, in adapter order, so list equality checks
        // both membership and order.
        AppsAdapter adapter = (AppsAdapter) home.gridview.getAdapter();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItemName(i).toString());
        }
        return names;
    }

    /**
     * Focuses the grid and selects the tile of the package.
     */
    View selectTile(String packageName) {
        // Focus goes first, so the selected tile's view is marked selected.
        home.gridview.requestFocus();
        int position = tiles().indexOf(packageName);
        home.gridview.setSelection(position);
        Host.idle(50);
        // The grid's children are only its visible tiles, so the child index is the position minus
        // the first visible position.
        return home.gridview.getChildAt(position - home.gridview.getFirstVisiblePosition());
    }

    String setting(String name) {
        // Linear search over all stored settings; null when no row has the name.
        for (DBSettings set : db.getAllSets()) {
            if (set.getName().equals(name)) {
                return set.getValue();
            }
        }
        return null;
    }

    int categoryOf(String packageName) {
        // -1 when no stored app row has the package name.
        for (DBApps app : db.getAllApps()) {
            if (app.getName().equals(packageName)) {
                return app.getCatID();
            }
        }
        return -1;
    }

    Dialog click(int buttonId) {
        // Acts on the most recently shown dialog, then idles 500 ms so that the click's effects
        // settle before the asserts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
        Host.idle(500);
        return dialog;
    }

    Intent nextStarted() {
        // Robolectric removes each intent as it returns it, so the loops below that call this
        // until null clear the queue before a new launch is checked.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void firstStartSeedsRecordsAppsAndOpensOnAll() {
        // The first start seeds nine categories and eleven settings. The wheel opens at position
        // 4, named All, with the Apps icon at child 3 and the All icon at child 4.
        assertEquals(9, db.getCategoryCount());
        assertEquals(11, db.getAllSets().size());
        assertEquals(1, categoryOf(CHROME));
        assertEquals(3, categoryOf(VLC));
        assertEquals(4, categoryOf(NOTES));
        for (DBApps app : db.getAllApps()) {
            if (app.getName().equals(CHROME)) {
                // The expected stored colour forces the alpha byte to FF and the 0x40 bits of each
                // colour channel on, whatever the hash contributes.
                assertEquals(0xFF404040 | CHROME.hashCode(), app.getColor());
            }
        }
        assertEquals("All", text(R.id.category_name));
        assertEquals(4, wheel().getSelectedItemPosition());
        assertTrue(wheel().isFocused());
        assertEquals(R.drawable.menu_apps, shadowOf(((ImageView) wheel().getChildAt(3)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.menu_all, shadowOf(((ImageView) wheel().getChildAt(4)).getDrawable()).getCreatedFromResId());
        // All lists the installed apps in label order (Chrome, Notes, VLC, WhatsApp), followed by
        // the settings tile.
        assertEquals(List.of(CHROME, NOTES, VLC, WHATSAPP, SETTINGS_TILE), tiles());
        assertTrue(home.gridview.getChildCount() > 0);
    }

    @Test
    public void wheelSwitchesCategoryByDpadMouseWheelAndTapAndTheNextStartOpensOnIt() throws Exception {
        // DPAD_UP moves the wheel from All at position 4 to Apps at 3, which holds only Notes. The
        // stored CurentCategory is that wheel position, "3".
        press(wheel(), KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("Apps", text(R.id.category_name));
        assertEquals(List.of(NOTES), tiles());
        assertEquals("3", setting("CurentCategory"));

        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.toolType = MotionEvent.TOOL_TYPE_MOUSE;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_VSCROLL, 1f);
        // A mouse tool type and SOURCE_MOUSE make this a mouse-wheel scroll. A positive vertical
        // scroll turns the wheel from Apps to Media.
        MotionEvent scroll = MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1,
                new MotionEvent.PointerProperties[]{properties}, new MotionEvent.PointerCoords[]{coords},
                0, 0, 1f, 1f, 0, 0, android.view.InputDevice.SOURCE_MOUSE, 0);
        wheel().dispatchGenericMotionEvent(scroll);
        Host.idle(500);
        assertEquals("Media", text(R.id.category_name));
        assertEquals(List.of(VLC), tiles());

        // Taps the centre of the wheel's first child, a down and then an up 10 ms later. That
        // child is Internet, at position 0.
        View internet = wheel().getChildAt(0);
        float x = internet.getLeft() + internet.getWidth() / 2f;
        float y = internet.getTop() + internet.getHeight() / 2f;
        wheel().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Host.idle(500);
        assertEquals("Internet", text(R.id.category_name));
        assertEquals(List.of(CHROME, WHATSAPP), tiles());
        assertEquals("0", setting("CurentCategory"));

        // After a full teardown, a fresh activity opens on the stored category rather than on All.
        controller.pause().stop().destroy();
        home = Host.startHome().get();
        assertEquals("Internet", text(R.id.category_name));
        assertEquals(0, wheel().getSelectedItemPosition());
    }

    @Test
    public void enterOnATileLaunchesItAndTheSettingsTileOpensSettings() {
        selectTile(VLC);
        // ENTER on the selected tile launches that app's package; a click on the settings tile
        // starts SettingsActivity.
        press(home.gridview, KeyEvent.KEYCODE_ENTER);
        assertEquals(VLC, nextStarted().getComponent().getPackageName());

        selectTile(SETTINGS_TILE).performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void editDialogOpenLaunchesTheApp() {
        selectTile(CHROME);
        // MENU on the grid opens the same edit dialog that a long press opens; its Open button
        // launches the selected app.
        press(home.gridview, KeyEvent.KEYCODE_MENU);
        click(R.id.dialog_open);
        assertEquals(CHROME, nextStarted().getComponent().getPackageName());
    }

    @Test
    public void editDialogDeleteAsksToUninstallAndTheResultReloadsTheGrid() {
        // Delete starts ACTION_DELETE for result, with data "package:" plus the name and request
        // code 1.
        selectTile(CHROME).performLongClick();
        click(R.id.dialog_delete);
        ShadowActivity.IntentForResult delete = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, delete.intent.getAction());
        assertEquals("package:" + CHROME, delete.intent.getDataString());
        assertEquals(1, delete.requestCode);

        Host.removeApp(CHROME);
        // Once the app is gone, delivering RESULT_OK reloads the grid: Chrome disappears and
        // WhatsApp remains.
        shadowOf(home).receiveResult(delete.intent, Activity.RESULT_OK, null);
        Host.idle(500);
        assertFalse(tiles().contains(CHROME));
        assertTrue(tiles().contains(WHATSAPP));
    }

    @Test
    public void changePositionThenAClickSwapsTheTwoAppsAndTheWheelComesBack() throws Exception {
        wheelTo(0);
        assertEquals(List.of(CHROME, WHATSAPP), tiles());
        selectTile(CHROME);
        press(home.gridview, KeyEvent.KEYCODE_MENU);
        click(R.id.dialog_change_pos);
        // While the grid waits for the swap target, the wheel refuses to turn.
        assertFalse(wheel().scrollToNext());

        // Clicking the second tile swaps it with Chrome. The wheel then takes focus again, and
        // DPAD_DOWN moves to Iptv at position 1. The new order survives a restart.
        home.gridview.getChildAt(1).performClick();
        Host.idle(500);
        assertEquals(List.of(WHATSAPP, CHROME), tiles());
        assertTrue(wheel().isFocusable());
        assertTrue(wheel().requestFocus());
        press(wheel(), KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("Iptv", text(R.id.category_name));

        controller.pause().stop().destroy();
        home = Host.startHome().get();
        wheelTo(0);
        assertEquals(List.of(WHATSAPP, CHROME), tiles());
    }

    @Test
    public void changeCategoryOffersSevenCategoriesAndEnterMovesTheAppAndClearsItAsMainApp() {
        // Chrome is first made the main app of Internet, id 1, so that the move below can be seen
        // to clear it.
        wheelTo(0);
        selectTile(CHROME).performLongClick();
        click(R.id.dialog_change_maincat);
        assertEquals(CHROME, db.getCategory(1).getMainApp());
        selectTile(CHROME).performLongClick();
        click(R.id.dialog_change_cat);
        GridView catalog = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridviewcatalog);
        CategoryChangeAdapter adapter = (CategoryChangeAdapter) catalog.getAdapter();
        List<Long> ids = new ArrayList<Long>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(adapter.getItemId(i));
        }
        // The catalog offers seven of the nine ids; 5 and 9 are absent.
        assertEquals(List.of(1L, 2L, 3L, 4L, 6L, 7L, 8L), ids);

        // ENTER acts on key down and closes the catalog, so its key up goes to another window.
        catalog.requestFocus();
        // Index 4 in the list 1, 2, 3, 4, 6, 7, 8 is id 6, which is where Chrome ends up.
        catalog.setSelection(4);
        catalog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Host.idle(500);
        assertEquals(6, categoryOf(CHROME));
        assertEquals(List.of(WHATSAPP), tiles());
        // Moving the app away from Internet empties that category's main app and hides its marker.
        assertEquals("", db.getCategory(1).getMainApp());
        assertEquals(View.GONE, home.findViewById(R.id.imageMainAppCat).getVisibility());
    }

    @Test
    public void mainAppIsStoredShownLaunchedFromTheWheelAndCleared() {
        wheelTo(0);
        selectTile(WHATSAPP);
        press(home.gridview, KeyEvent.KEYCODE_MENU);
        click(R.id.dialog_change_maincat);
        assertEquals(WHATSAPP, db.getCategory(1).getMainApp());
        assertEquals(View.VISIBLE, home.findViewById(R.id.imageMainAppCat).getVisibility());

        wheel().requestFocus();
        // Clears the queued starts so that the next assert sees only the launch made by ENTER on
        // the wheel.
        while (nextStarted() != null) { }
        press(wheel(), KeyEvent.KEYCODE_ENTER);
        assertEquals(WHATSAPP, nextStarted().getComponent().getPackageName());

        // MENU on the wheel opens a dialog whose delete button clears the category's main app.
        press(wheel(), KeyEvent.KEYCODE_MENU);
        click(R.id.delete_main_app_button);
        assertEquals("", db.getCategory(1).getMainApp());
        assertEquals(View.GONE, home.findViewById(R.id.imageMainAppCat).getVisibility());
    }

    @Test
    public void optionsShowThePanelAndEachControlStoresAndAppliesItsSetting() {
        // Position 8 swaps the grid for the options panel.
        wheelTo(8);
        assertEquals(View.GONE, home.gridview.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.options).getVisibility());
        assertEquals("v. 1.0", text(R.id.version));

        // One arrow per control, each stepping its stored setting one step from the seeded value.
        // Rows go to 4, columns to 2, the margin to 1, the theme to green and the clock to 12.
        home.findViewById(R.id.row_button_right).performClick();
        assertEquals("4", setting("AppGridRow"));
        assertEquals("4", text(R.id.row_text));
        home.findViewById(R.id.col_button_left).performClick();
        assertEquals("2", setting("AppGridRCol"));
        home.findViewById(R.id.margin_button_right).performClick();
        assertEquals("1", setting("AppMargin"));
        home.findViewById(R.id.theme_button_right).performClick();
        assertEquals("green", setting("AppTheme"));
        home.findViewById(R.id.time_button_left).performClick();
        assertEquals("12", setting("AppTimeFormat"));
        // The screensaver arrows react to key presses, so the test presses ENTER rather than
        // calling performClick.
        press(home.findViewById(R.id.timer_button_right), KeyEvent.KEYCODE_ENTER);
        assertEquals("1", setting("TimeWidgetAct"));
        home.findViewById(R.id.systemWP).performClick();
        assertEquals("0", setting("SystemWallPaper"));
        home.findViewById(R.id.hideTile).performClick();
        assertEquals("1", setting("HideTileBackground"));

        FancyCoverFlow wallpapers = (FancyCoverFlow) home.findViewById(R.id.fancyCoverFlow);
        // Wallpaper position 2 selects the third image, stored as wpapers3 and shown as a bitmap
        // decoded from that resource.
        wallpapers.performItemClick(null, 2, 2);
        assertEquals("wpapers3", setting("CurentWallPaper"));
        BitmapDrawable shown = (BitmapDrawable) home.findViewById(R.id.current_wallpaper).getBackground();
        assertEquals(R.drawable.wpapers3, shadowOf(shown.getBitmap()).getCreatedFromResId());
    }

    @Test
    public void statusBarShowsClockBatteryAndTheDeviceStateEverySecond() {
        int[] statusIcons = {R.id.wifi_status, R.id.bluetooth_status, R.id.sdcard_status, R.id.usb_status};
        // With storage removed and nothing else set, one second later all four status icons are
        // hidden.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Host.idle(1000);
        for (int id : statusIcons) {
            assertEquals(View.GONE, home.findViewById(id).getVisibility());
        }

        Host.battery(87);
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setRssi(-50);
        shadowOf((WifiManager) home.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // RSSI -50 at full signal maps to the top of the four Wi-Fi levels, drawable wifi3.
        ShadowWifiManager.setSignalLevelInPercent(1f);
        BluetoothAdapter.getDefaultAdapter().enable();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf((UsbManager) home.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(
                usbDevice(), true);
        // After another second, the battery text, clock and all four icons show the new state.
        Host.idle(1000);

        assertEquals("87%", text(R.id.battery_level));
        // A 24-hour time: one or two hour digits up to 23, then two minute digits.
        assertTrue(text(R.id.time_now).matches("([01]?[0-9]|2[0-3]):[0-5][0-9]"));
        View wifiStatus = home.findViewById(R.id.wifi_status);
        assertEquals(View.VISIBLE, wifiStatus.getVisibility());
        assertEquals(R.drawable.wifi3, shadowOf(wifiStatus.getBackground()).getCreatedFromResId());
        for (int id : statusIcons) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
    }

    static UsbDevice usbDevice() {
        // A UsbDevice is created through ReflectionHelpers, and its mName field is set before it
        // is registered with the USB manager.
        UsbDevice device = ReflectionHelpers.callConstructor(UsbDevice.class);
        ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/002");
        return device;
    }

    @Test
    public void afterTheStoredIdleMinutesTheScreensaverOpens() {
        wheelTo(8);
        // One press right from the seeded value stores 1 minute, as the options test shows.
        press(home.findViewById(R.id.timer_button_right), KeyEvent.KEYCODE_ENTER);
        while (nextStarted() != null) { }
        // After 50 s nothing has started; by 65 s WidgetsActivity has, so the one-minute timeout
        // falls between the two.
        Host.idle(50 * 1000);
        assertNull(nextStarted());
        Host.idle(15 * 1000);
        assertEquals(WidgetsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backDoesNothing() {
        // BACK neither finishes the home screen nor starts anything.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
        assertNull(nextStarted());
    }

    // The rules that the jobs rest on.

    @Test
    public void screensaverMinutesStepBetweenOffAndOneToSixtyOnEnterAndTouchRelease() {
        wheelTo(8);
        View left = home.findViewById(R.id.timer_button_left);
        View right = home.findViewById(R.id.timer_button_right);
        // Left from the seeded value gives Off, stored as "1000000". DPAD_CENTER and ENTER each
        // step right, first to 1 and then to 2.
        press(left, KeyEvent.KEYCODE_ENTER);
        assertEquals("Off", text(R.id.timer_text));
        assertEquals("1000000", setting("TimeWidgetAct"));
        press(right, KeyEvent.KEYCODE_DPAD_CENTER);
        press(right, KeyEvent.KEYCODE_ENTER);
        assertEquals("2", setting("TimeWidgetAct"));
        // A touch down alone does not step, so the text stays at 2.
        right.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("2", text(R.id.timer_text));
        // Sixty releases from 2 would reach 62, but the value stops at 60.
        for (int i = 0; i < 60; i++) {
            right.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        }
        assertEquals("60", setting("TimeWidgetAct"));
        // Fifty-nine steps left from 60 reach 1; one more step gives Off again.
        for (int i = 0; i < 59; i++) {
            left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        }
        assertEquals("1", text(R.id.timer_text));
        left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("Off", text(R.id.timer_text));
        assertEquals("1000000", setting("TimeWidgetAct"));
    }

    @Test
    public void themeArrowsStepRoundTheNineThemesBothWays() {
        wheelTo(8);
        List<String> forward = new ArrayList<String>();
        List<String> back = new ArrayList<String>();
        // Nine steps right from the seeded blue visit each theme once and end on blue, and the
        // circle shows drawable circle_ plus the theme name. Nine steps left then give the same
        // cycle in reverse.
        for (int i = 0; i < 9; i++) {
            home.findViewById(R.id.theme_button_right).performClick();
            forward.add(setting("AppTheme"));
            assertEquals(home.getResources().getIdentifier("circle_" + setting("AppTheme"), "drawable", home.getPackageName()),
                    shadowOf(home.findViewById(R.id.theme_circle).getBackground()).getCreatedFromResId());
        }
        for (int i = 0; i < 9; i++) {
            home.findViewById(R.id.theme_button_left).performClick();
            back.add(setting("AppTheme"));
        }
        assertEquals(List.of("green", "orange", "mustard", "corral", "purple", "fuksii", "pink", "black", "blue"), forward);
        assertEquals(List.of("black", "pink", "fuksii", "purple", "corral", "mustard", "orange", "green", "blue"), back);
    }

    @Test
    public void clockArrowsToggleBetweenTwentyFourAndTwelveHourTexts() {
        wheelTo(8);
        assertTrue(text(R.id.time_now).matches("([01]?[0-9]|2[0-3]):[0-5][0-9]"));
        // Right switches to the 12-hour text with AM or PM; left switches back and stores 24.
        home.findViewById(R.id.time_button_right).performClick();
        assertEquals("12", text(R.id.time_text));
        assertTrue(text(R.id.time_now).matches("(1[0-2]|[1-9]):[0-5][0-9] (AM|PM)"));
        home.findViewById(R.id.time_button_left).performClick();
        assertEquals("24", setting("AppTimeFormat"));
    }

    @Test
    public void gridDpadMovesInsideItsColumnsAndLeavesTheKeyAtItsEdges() {
        // All: three rows, so columns (Chrome, Notes, VLC) and (WhatsApp, Settings).
        selectTile(CHROME);
        // From Chrome at position 0, UP and LEFT are left unhandled. DOWN twice reaches VLC at 2,
        // and a third DOWN is refused at the bottom row. RIGHT from column 0 goes to min(2 + 3, 4)
        // = 4, the settings tile, because column 1 holds only two tiles. A further RIGHT is
        // refused, since column 1 is the last.
        assertFalse(home.gridview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
        assertFalse(home.gridview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
        assertTrue(home.gridview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
        assertTrue(home.gridview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
        assertFalse(home.gridview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
        assertEquals(2, home.gridview.getSelectedItemPosition());
        assertTrue(home.gridview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertEquals(4, home.gridview.getSelectedItemPosition());
        assertFalse(home.gridview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        Host.idle(50);
        assertTrue(home.gridview.getChildAt(4).isSelected());
        assertFalse(home.gridview.getChildAt(2).isSelected());
    }

    @Test
    public void gridScrollsToKeepTheSelectionInViewAndIsFocusableOnlyWithTiles() throws Exception {
        // Twelve more apps make seventeen tiles in All. Pausing and resuming the activity reloads
        // the grid.
        for (int i = 0; i < 12; i++) {
            Host.installApp("com.example.app" + (char) ('a' + i), "Tool " + (char) ('a' + i));
        }
        controller.pause();
        controller.resume();
        Host.idle(500);
        // Selecting the last tile scrolls the grid so that the first visible tile is past 0;
        // selecting 0 scrolls it back to the start.
        selectTile(tiles().get(tiles().size() - 1));
        assertTrue(home.gridview.getFirstVisiblePosition() > 0);
        assertTrue(home.gridview.getLastVisiblePosition() >= tiles().size() - 1);
        home.gridview.setSelection(0);
        Host.idle(50);
        assertEquals(0, home.gridview.getFirstVisiblePosition());

        wheel().requestFocus();
        // Wheel position 1 has no tiles, so the grid is not focusable and has no selection.
        wheelTo(1);
        assertEquals(List.of(), tiles());
        assertFalse(home.gridview.isFocusable());
        assertEquals(-1, home.gridview.getSelectedItemPosition());
    }

    @Test
    public void enterInMoveModeSwapsOnceAndEndsMoveMode() {
        wheelTo(0);
        selectTile(CHROME);
        press(home.gridview, KeyEvent.KEYCODE_MENU);
        click(R.id.dialog_change_pos);
        // In move mode, ENTER on the second tile swaps the two apps once. It ends both move flags,
        // lets the wheel turn again and launches nothing.
        home.gridview.setSelection(1);
        press(home.gridview, KeyEvent.KEYCODE_ENTER);
        assertEquals(List.of(WHATSAPP, CHROME), tiles());
        assertFalse(home.changePos);
        assertFalse(home.changePosForMouse);
        assertTrue(wheel().scrollToNext());
        assertNull(nextStarted());
    }
}
