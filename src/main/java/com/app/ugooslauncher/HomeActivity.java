/*
 * Runs a landscape launcher home screen in which a wheel of categories decides which apps fill a
 * two-way grid, and wheel index 8 replaces the grid with an options panel. Installed launcher
 * activities come from the package manager and are registered once per package as rows through
 * MyDatabaseHelper. loadApps then joins the current category's rows back to those activities to
 * fill the apps list the adapter draws. Settings are name/value strings in the same database:
 * initDB seeds missing ones and pushes them into fields and views, and the option buttons write
 * changes back and rebuild the adapter. A one-second Handler loop refreshes the status icons and
 * clock and opens WidgetsActivity after the idle timeout.
 */
package com.app.ugooslauncher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ugooslauncher.adapters.AppsAdapter;
import com.app.ugooslauncher.adapters.CategoryAdapter;
import com.app.ugooslauncher.adapters.CategoryChangeAdapter;
import com.app.ugooslauncher.adapters.FancyCoverFlowSampleAdapter;
import com.app.ugooslauncher.classes.AppInfo;
import com.app.ugooslauncher.classes.CategoryInfo;
import com.app.ugooslauncher.utils.Constants;
import com.app.ugooslauncher.utils.DBApps;
import com.app.ugooslauncher.utils.DBCategories;
import com.app.ugooslauncher.utils.DBSettings;
import com.app.ugooslauncher.utils.MyDatabaseHelper;
import com.app.ugooslauncher.utils.SelectCatApp;
import com.app.ugooslauncher.views.FancyCoverFlow;
import com.app.ugooslauncher.views.TwoWayAdapterView;
import com.app.ugooslauncher.views.TwoWayGridView;
import com.app.ugooslauncher.views.TypefacedButton;
import com.app.ugooslauncher.views.TypefacedTextView;
import com.app.ugooslauncher.views.WheelLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Many anonymous listeners share state through the fields below, mainly positionNow, the category
 * lists, apps and the two move-mode flags. All of them run on the main thread, so no locking is
 * used.
 */
public class HomeActivity extends Activity {

    /**
     * Category rows from the database. The wheel index is used directly as an index into this
     * list, while loadApps uses positionNow + 1 as the category id, so the list order has to line
     * up with the ids.
     */
    List<DBCategories> categoryies;
    /**
     * Wheel items built from categoryies by bindCategories. The change-category dialog clears and
     * refills this same list with its own subset, and every firstLoadApp call replaces it with a
     * new empty list.
     */
    public List<CategoryInfo> mCategories;
    /**
     * Tiles of the current category, rebuilt in place by loadApps. From the first focus change on,
     * this same list object belongs to the adapter, so clearing and refilling it and then calling
     * notifyDataSetChanged updates the grid.
     */
    private List<AppInfo> apps;
    /**
     * Empty list for the adapter built in onCreate, before the grid has a measured size;
     * onWindowFocusChanged replaces that adapter.
     */
    private List<AppInfo> appsEmpty;
    /**
     * Package name of the app last sent to the uninstaller from an edit dialog.
     */
    public String deletedApp = "";
    /**
     * Rows of the current category as last read by loadApps; the settings-tile pass scans the same
     * list again.
     */
    List<DBApps> appsDb;
    /**
     * Snapshot of all settings rows; the wallpaper handlers re-read it after writing so they can
     * apply the stored value.
     */
    List<DBSettings> settings;
    private WheelLayout mCategoriesLayout;
    private TypefacedTextView categoryName, time_text, col_text, row_text, timer_text, margin_text;
    private Button row_button_left, row_button_right, 
    				col_button_left, col_button_right, 
    				time_button_left, time_button_right, 
    				timer_button_left, timer_button_right,
    				margin_button_left, margin_button_right,
    				theme_button_left, theme_button_right,
    				theme_circle;
    /**
     * Status icons that the one-second timer shows or hides on each tick.
     */
    private ImageView sdcard_status, bluetooth_status, usb_status, wifi_status, imageMainAppCat, imageMainAppCatBackground;
    private TextView battery_level, version;
    public TwoWayGridView gridview;
    AppsAdapter appsAdapter;
    private LinearLayout optionsLayout;
    FancyCoverFlow fancyCoverFlowLayout;
    /**
     * Both are created anew by each startWidgetTimer call; onPause and onStop use them to break
     * the repost chain.
     */
    Handler timerHandler;
    Runnable timerRunnable;
    /**
     * Seconds since the epoch of the last key, click or wheel selection. The timer compares it
     * with the idle limit, and startWidgetTimer resets it on every resume.
     */
    public Long userActiveTime;
    /**
     * Launcher activities from the last package scan. loadApps matches database rows against this
     * list, so firstLoadApp must fill it first.
     */
    List<ResolveInfo> avaibleActivities;
    private PackageManager manager;
    /**
     * Set by the move option in an edit dialog; the next Enter or center key on the grid clears it
     * and swaps the two apps.
     */
    public Boolean changePos = false;
    /**
     * Touch counterpart of changePos: while it is set, a tap on a tile completes the swap instead
     * of launching, and the wheel stays detached and unfocusable.
     */
    public Boolean changePosForMouse = false;
    /**
     * Index of the selected wheel item, stored as CurentCategory with default 4. loadApps queries
     * category id positionNow + 1, and index 8 shows the options panel instead of the grid.
     */
    private int positionNow;
    /**
     * Wallpaper and background containers; layoutWPLauncher is hidden in system-wallpaper mode and
     * shown otherwise.
     */
    private LinearLayout categories_background, current_wallpaper, categories_background_transparent,
                            layoutWPLauncher;
    /**
     * Helper for category, app and settings rows. It is created in initDB, so nothing may touch it
     * before that call.
     */
    MyDatabaseHelper db;
    // 1000000 minutes stands for "timer off"
    private String timeWidgetAct = String.valueOf(1000000);
    /**
     * Settings values are kept as the strings stored in the database and parsed with
     * Integer.valueOf each time an AppsAdapter is built.
     */
    private String appMargin = "0";
    /**
     * These stay null until initDB reads AppGridRCol, AppGridRow and AppBackgroundTransparent;
     * building an adapter earlier would throw a NumberFormatException from Integer.valueOf(null).
     */
    private String countColApp, countRowApp, countTransparent;
    /**
     * setTimeFormat treats every value other than "24" as 12-hour.
     */
    private String app_time_format = Constants.TIME_FORMAT_DEFAULT;
    /**
     * Name of the applied wallpaper drawable in the wpapersN form stored under CurentWallPaper.
     */
    private String wallpaperNow;
    private CheckBox systemWP;
    private String themeNow = Constants.THEME_DEFAULT;
    /**
     * hideTileNow is passed to every AppsAdapter; debugNow gates each Log.d call in this class.
     */
    public boolean hideTileNow, debugNow;
    
    PackageManager pm;
    /**
     * Measured grid size in pixels; zero until onWindowFocusChanged reads it from the laid-out
     * view.
     */
    private int gridViewWidth, gridViewHeight;
    
    /**
     * Package name of the first tile picked for a swap; the second pick is passed together with it
     * to db.swapApps.
     */
    public String change_item_1;
    
    /**
     * True until the first window focus change installs the real adapter, then false so later
     * focus changes leave the adapter alone.
     */
    public Boolean reviewWindow;
    
    private TypefacedTextView time_now;
    private CheckBox hideTile;
    private final String ACTION_USB_PERMISSION = "com.example.android1.USB_PERMISSION";
    private final IntentFilter intentFilterUsb = new IntentFilter();

    /**
     * Order matters here. searchAllElements finds the views that initDB writes into, and initDB
     * sets the count strings the first AppsAdapter parses. firstLoadApp fills avaibleActivities
     * and creates mCategories before loadApps and bindCategories use them, and the wheel selection
     * comes after bindCategories gives the wheel an adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    	intentFilterUsb.addAction(ACTION_USB_PERMISSION);
    	// Window features must be requested before setContentView, which comes after this.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	setContentView(R.layout.activity_home);
    	

        pm = getPackageManager();
        
        if(debugNow == true) Log.d("DEBUG", "onCreate");
        
        reviewWindow = true;
        
        searchAllElements();

        initDB();
        
		
        
        this.apps = new ArrayList<AppInfo>();
        appsEmpty = new ArrayList<AppInfo>();
        // Built against the empty list with width and height still 0; onWindowFocusChanged swaps
        // in an adapter backed by apps once the grid has a size.
        appsAdapter = new AppsAdapter(this, R.layout.item_apps, appsEmpty, gridViewWidth, gridViewHeight, Integer.valueOf(countColApp), Integer.valueOf(countRowApp), Integer.valueOf(countTransparent), Integer.valueOf(appMargin), themeNow, hideTileNow);
        
        firstLoadApp();
        // The reload reads positionNow, which initDB set from the CurentCategory row.
        loadApps();
        
        loadGreedView();
        
        bindCategories();

        addClickListener();

        // Repeated here because the selection made in initDB happened before the wheel had an
        // adapter.
        mCategoriesLayout.setSelection(positionNow);

        // The label comes from the string resource named after the category, or from the raw name
        // if there is no such resource.
        categoryName.setText(getStringResourceByName(categoryies.get(positionNow).getName()));
    }
    
    @Override
	protected void onRestart() {
    	super.onRestart();
        if(debugNow == true) Log.d("DEBUG", "onRestart");
    }
    
    @Override
	protected void onStart() {
    	super.onStart();
        if(debugNow == true) Log.d("DEBUG", "onStart");
    }

    /**
     * Restarts the timer loop that onPause stopped and rescans packages, so apps installed or
     * removed while the launcher was hidden show up on return.
     */
    protected void onResume() {
    	super.onResume();

        startWidgetTimer();

        if(debugNow == true) Log.d("DEBUG", "onResume");
        
        this.firstLoadApp();
        this.loadApps();
    }
    
    /**
     * Request code 1 comes from the uninstall intents started in the edit dialogs. Whatever the
     * result code, the package list is rescanned and the grid reloaded, so it matches what is
     * actually installed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if(resultCode == RESULT_OK){
            	if(debugNow == true) Log.d("TAG", "onActivityResult: user accepted the (un)install");
            } else if (resultCode == RESULT_CANCELED) {
            	if(debugNow == true) Log.d("TAG", "onActivityResult: user canceled the (un)install");
            } else if (resultCode == RESULT_FIRST_USER) {
            	if(debugNow == true) Log.d("TAG", "onActivityResult: failed to (un)install");
            }
            this.firstLoadApp();
            this.loadApps();
        }
    }

    /**
     * Each call creates a new Handler and Runnable and posts it at once; the runnable then reposts
     * itself every 1000 ms until onPause or onStop removes it. Resetting userActiveTime here means
     * each resume starts a fresh idle period.
     */
    public void startWidgetTimer() {

        if(debugNow == true) Log.d("DEBUG", "margin = " + Utils.pxToDp(this, 50));
    	
        userActiveTime = System.currentTimeMillis()/1000;

        timerHandler = new Handler();
        timerRunnable = new Runnable() {
        	
            public void run() {

                if(debugNow == true) Log.d("DEBUG", "visible = " + gridview.getFirstVisiblePosition()+"|"+gridview.getLastVisiblePosition());
                
            	Long nowTime = System.currentTimeMillis()/1000;
            	// Converts minutes to seconds. For example, a setting of 5 gives 300, so
            	// WidgetsActivity opens after 300 s without input. The off value 1000000 gives
            	// 60,000,000 s, which still fits in an int and comes to about 694 days.
            	int timeTemp = Integer.valueOf(timeWidgetAct) * 60;
            	// userActiveTime is not reset when the widget screen opens. Once WidgetsActivity
            	// covers this one, onPause removes the callback, and the next onResume starts a
            	// new period.
            	if(nowTime - userActiveTime >= timeTemp) {

                    Intent newActionMain = new Intent(HomeActivity.this, WidgetsActivity.class);
                    startActivity(newActionMain);
            	}


                // Rounds the battery level to a whole percent, so 87.6 is shown as "88%".
                battery_level.setText(String.valueOf(Math.round(Utils.getBatteryLevel(HomeActivity.this)))+"%");

                if (Utils.getWiFiStatus(HomeActivity.this) == true) {

                    int level = Utils.getWiFiLevel(HomeActivity.this);
                    // Picks the icon by name, so level 3 loads drawable wifi3; getIdentifier
                    // returns 0 if no drawable of that name exists.
                    wifi_status.setBackgroundResource(getResources().getIdentifier("wifi"+level, "drawable", "com.app.ugooslauncher"));
                    wifi_status.setVisibility(View.VISIBLE);

                } else {
                    wifi_status.setVisibility(View.GONE);
                }

                if (Utils.isBluetoothAvailable() == true) {
                    bluetooth_status.setVisibility(View.VISIBLE);
                } else {
                    bluetooth_status.setVisibility(View.GONE);
                }
                
                if(Utils.getSdCardStatus()) {

                    sdcard_status.setVisibility(View.VISIBLE);
                } else {

                    sdcard_status.setVisibility(View.GONE);
                }

                // The USB icon shows whenever UsbManager lists any attached device. This local
                // variable hides the PackageManager field of the same name inside the runnable.
                UsbManager manager = (UsbManager) getSystemService(Context.USB_SERVICE);
                HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
                if(deviceList.size() == 0) {

                    usb_status.setVisibility(View.GONE);
                } else {

                    usb_status.setVisibility(View.VISIBLE);
                }

                // Redraws the clock on every tick so minute changes appear within a second.
                setTimeFormat();
                
                // Reposting as the last step keeps one tick per second; removeCallbacks in onPause
                // or onStop ends the chain.
                timerHandler.postDelayed(this, 1000);
            }
        };
        timerHandler.postDelayed(timerRunnable, 0);
    }

    @SuppressLint("SimpleDateFormat")
	public void setTimeFormat() {

        SimpleDateFormat df;
        if(app_time_format.equals("24")) {
            df = new SimpleDateFormat("H:mm" );
        } else {
            df = new SimpleDateFormat("h:mm a" );
        }
        String time = df.format(Calendar.getInstance().getTime());

        time_now.setText(time);
    }

    @Override
	protected void onPause() {
    	super.onPause();
        if(debugNow == true) Log.d("DEBUG", "onPause");
        // Stops the one-second loop while the screen is not in front, so the idle check cannot
        // open WidgetsActivity again from the background.
        timerHandler.removeCallbacks(timerRunnable);
    }
    
    @Override
	protected void onStop() {
    	super.onStop();
        if(debugNow == true) Log.d("DEBUG", "onStop");
        // Removed again on stop; removing a runnable that is not queued has no effect.
        timerHandler.removeCallbacks(timerRunnable);
    }
    
    /**
     * Passing a null receiver returns the last sticky USB_STATE broadcast without registering
     * anything, and the method reads its "connected" extra.
     */
    public boolean getUSBStatus() {
    	
      Intent intent = this.registerReceiver(null, new IntentFilter("android.hardware.usb.action.USB_STATE"));
      return intent.getExtras().getBoolean("connected");
    }

    /**
     * Shows the main-app icon of the current category when that package is in apps, which at that
     * point holds only this category's tiles; otherwise it hides the icon and its background. An
     * empty main-app name means none is set. If the package matches more than once, the icon of
     * the last match is used.
     */
    public void setMainAppCat() {

        if(!categoryies.get(positionNow).getMainApp().equals("")){

            int viewMainApp = 0;

            for(int i=0; i<= apps.size()-1; i++){
                if(apps.get(i).name.equals(categoryies.get(positionNow).getMainApp())){
                    imageMainAppCat.setImageDrawable(apps.get(i).icon);
                    if(debugNow == true) Log.d("DEBUG", "ffffffffffffffffffffffffffffffffff11111");
                    viewMainApp++;
                } else{
                    if(debugNow == true) Log.d("DEBUG", "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA11111");
                }
            }

            // viewMainApp counts matches; zero means the main app is not installed or not in the
            // current category's list.
            if(viewMainApp != 0){
                imageMainAppCat.setVisibility(View.VISIBLE);
                imageMainAppCatBackground.setVisibility(View.VISIBLE);
            } else {
                imageMainAppCat.setVisibility(View.GONE);
                imageMainAppCatBackground.setVisibility(View.GONE);
            }

        } else {
            imageMainAppCat.setVisibility(View.GONE);
            imageMainAppCatBackground.setVisibility(View.GONE);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if(reviewWindow) {

            if (debugNow == true)
                Log.d("DEBUG", "widthNEW = " + Utils.pxToDp(HomeActivity.this, gridview.getWidth()));

            gridViewWidth = gridview.getWidth();
            gridViewHeight = gridview.getHeight();
            // This adapter is given the live apps list, so later loadApps calls reach it through
            // notifyDataSetChanged.
            appsAdapter = new AppsAdapter(HomeActivity.this, R.layout.item_apps, apps, gridViewWidth, gridViewHeight, Integer.valueOf(countColApp), Integer.valueOf(countRowApp), Integer.valueOf(countTransparent), Integer.valueOf(appMargin), themeNow, hideTileNow);
            gridview.setAdapter(appsAdapter);
            // Re-applies the grid's current selection to the adapter just attached.
            gridview.setSelection(gridview.getSelectedItemPosition());

            reviewWindow = false;

            RelativeLayout layoutCat = (RelativeLayout) findViewById(R.id.layoutCat);

            if (debugNow == true)
                Log.d("DEBUG", "widthNEW CAT = " + Utils.pxToDp(HomeActivity.this, layoutCat.getWidth()));


            // Sizes the wheel's horizontal axis from the category panel width; for example, a 620
            // px wide panel gives about 400.
            mCategoriesLayout.setHorizontalAxisSize((float) (layoutCat.getWidth() / 1.55014854));
        }

    }

    /**
     * Seeds missing category and settings rows by name, then applies every stored setting to
     * fields and views. It needs the views found by searchAllElements and must run before any
     * AppsAdapter is built.
     */
    public void initDB(){
        db = new MyDatabaseHelper(this);

        // Each category is looked up by name and inserted only if absent, so repeated launches do
        // not duplicate rows. bindCategories assigns icons by list index in this same sequence:
        // Internet, Iptv, Media, Apps, All, Games, Tools, Settings, Options.
        if(db.getCountCategoryName("Internet") == 0){
            db.addCategory(new DBCategories(Constants.CATEGORY_ID_INTERNET, "Internet", ""));
        }
        if(db.getCountCategoryName("Iptv") == 0){
            db.addCategory(new DBCategories(Constants.CATEGORY_ID_IPTV, "Iptv", ""));
        }
        if(db.getCountCategoryName("Media") == 0){
            db.addCategory(new DBCategories(Constants.CATEGORY_ID_MEDIA, "Media", ""));
        }
        if(db.getCountCategoryName("Apps") == 0){
            db.addCategory(new DBCategories(Constants.CATEGORY_ID_APPS, "Apps", ""));
        }
        if(db.getCountCategoryName("All") == 0){
            db.addCategory(new DBCategories(Constants.CATEGORY_ID_ALL_APPS, "All", ""));
        }
        if(db.getCountCategoryName("Games") == 0){
            db.addCategory(new DBCategories(Constants.CATEGORY_ID_GAMES, "Games", ""));
        }
        if(db.getCountCategoryName("Tools") == 0){
            db.addCategory(new DBCategories(Constants.CATEGORY_ID_TOOLS, "Tools", ""));
        }
        if(db.getCountCategoryName("Settings") == 0){
            db.addCategory(new DBCategories(Constants.CATEGORY_ID_SETTINGS, "Settings", ""));
        }
        if(db.getCountCategoryName("Options") == 0){
            db.addCategory(new DBCategories(Constants.CATEGORY_ID_OPTIONS, "Options", ""));
        }
        // Read back after seeding so the list also includes rows added just now.
        categoryies = db.getAllCategories();


        // Settings defaults are inserted only when the named row is missing, so stored user values
        // are never overwritten. TimeWidgetAct defaults to the off value and CurentCategory to
        // wheel index 4.
        if(db.getCountSetName("AppGridRow") == 0){
            db.addSet(new DBSettings(1, "AppGridRow", Constants.APP_GRID_DEF_ROW));
        }
        if(db.getCountSetName("AppGridRCol") == 0){
            db.addSet(new DBSettings(1, "AppGridRCol", Constants.APP_GRID_DEF_COL));
        }
        if(db.getCountSetName("AppBackgroundTransparent") == 0){
            db.addSet(new DBSettings(1, "AppBackgroundTransparent", String.valueOf(Constants.APPS_BACKGROUND_TRANSPARENT)));
        }
        if(db.getCountSetName("CurentWallPaper") == 0){
            db.addSet(new DBSettings(1, "CurentWallPaper", "wpapers1"));
        }
        if(db.getCountSetName("SystemWallPaper") == 0){
            db.addSet(new DBSettings(1, "SystemWallPaper", Constants.USE_SYSTEM_WALLPAPER));
        }
        if(db.getCountSetName("HideTileBackground") == 0){
            db.addSet(new DBSettings(1, "HideTileBackground", String.valueOf(0)));
        }
        if(db.getCountSetName("TimeWidgetAct") == 0){
            db.addSet(new DBSettings(1, "TimeWidgetAct", String.valueOf(1000000)));
        }
        if(db.getCountSetName("AppMargin") == 0){
            db.addSet(new DBSettings(1, "AppMargin", String.valueOf(0)));
        }
        if(db.getCountSetName("AppTheme") == 0){
            db.addSet(new DBSettings(1, "AppTheme", Constants.THEME_DEFAULT));
        }
        if(db.getCountSetName("AppTimeFormat") == 0){
            db.addSet(new DBSettings(1, "AppTimeFormat", Constants.TIME_FORMAT_DEFAULT));
        }
        if(db.getCountSetName("CurentCategory") == 0){
            db.addSet(new DBSettings(1, "CurentCategory", String.valueOf(4)));
        }

        // Applies each row by its name and ignores names not listed here. Both the
        // HideTileBackground and the SystemWallPaper branch set layoutWPLauncher visibility, so
        // whichever row comes later in the list decides it.
        settings = db.getAllSets(); 
        for (int ii = 0; ii < settings.size(); ii++){

            if(settings.get(ii).getName().equals("AppTimeFormat")){
                app_time_format = settings.get(ii).getValue();
                time_text.setText(app_time_format);
                // Updates the clock at once instead of waiting for the next timer tick.
                setTimeFormat();
            }
            if(settings.get(ii).getName().equals("HideTileBackground")){
                // Only "1" counts as hidden; any other stored value keeps the tile backgrounds.
                if(settings.get(ii).getValue().equals("1")){
                    hideTile.setChecked(true);
                    hideTileNow = true;
                } else {
                    layoutWPLauncher.setVisibility(View.VISIBLE);
                    hideTileNow = false;
                }
            }
            if(settings.get(ii).getName().equals("CurentCategory")){
                positionNow = Integer.valueOf(settings.get(ii).getValue());
                // This selection runs before the wheel has an adapter; onCreate selects again
                // after bindCategories.
                mCategoriesLayout.setSelection(positionNow);
            }
            if(settings.get(ii).getName().equals("AppTheme")){
                themeNow = settings.get(ii).getValue();
                // setTheme reads themeNow, so themeNow is assigned first.
                setTheme();
            }
            if(settings.get(ii).getName().equals("AppMargin")){
                appMargin = settings.get(ii).getValue();

                margin_text.setText(settings.get(ii).getValue());
            }
            if(settings.get(ii).getName().equals("TimeWidgetAct")){
                timeWidgetAct = settings.get(ii).getValue();

                // The sentinel is shown as the localized "off" text instead of as a number.
                if(timeWidgetAct.equals("1000000")){
                    timer_text.setText(R.string.timer_off);
                } else {
                    timer_text.setText(settings.get(ii).getValue());
                }
            }
            if(settings.get(ii).getName().equals("AppGridRow")){
                // The row count goes to the grid view directly, while the column count only
                // reaches the adapter.
                gridview.setNumRows(Integer.valueOf(settings.get(ii).getValue()));
                countRowApp = settings.get(ii).getValue();
                row_text.setText(settings.get(ii).getValue());
            }
            if(settings.get(ii).getName().equals("AppGridRCol")){
                countColApp = settings.get(ii).getValue();
                col_text.setText(settings.get(ii).getValue());
            }
            if(settings.get(ii).getName().equals("AppBackgroundTransparent")){
                countTransparent = settings.get(ii).getValue();
            }
            if(settings.get(ii).getName().equals("CurentWallPaper")){

                // Finds the wallpaper drawable by its stored name and decodes it sampled to a
                // 1920x1080 target before setting it as the background.
                current_wallpaper.setBackground(new BitmapDrawable(getResources(), Utils.decodeSampledBitmapFromResource(getResources(), getResources().getIdentifier(settings.get(ii).getValue(), "drawable", "com.app.ugooslauncher"), 1920, 1080)));
                wallpaperNow = settings.get(ii).getValue();

                // Maps wpapersN to cover-flow index N-1, matching imagesWp, so wpapers7 selects
                // index 6. Unknown names fall back to index 3.
                switch(wallpaperNow){
                    case "wpapers1":
                        fancyCoverFlowLayout.setSelection(0);
                        break;
                    case "wpapers2":
                        fancyCoverFlowLayout.setSelection(1);
                        break;
                    case "wpapers3":
                        fancyCoverFlowLayout.setSelection(2);
                        break;
                    case "wpapers4":
                        fancyCoverFlowLayout.setSelection(3);
                        break;
                    case "wpapers5":
                        fancyCoverFlowLayout.setSelection(4);
                        break;
                    case "wpapers6":
                        fancyCoverFlowLayout.setSelection(5);
                        break;
                    case "wpapers7":
                        fancyCoverFlowLayout.setSelection(6);
                        break;
                    case "wpapers8":
                        fancyCoverFlowLayout.setSelection(7);
                        break;
                    case "wpapers9":
                        fancyCoverFlowLayout.setSelection(8);
                        break;
                    case "wpapers10":
                        fancyCoverFlowLayout.setSelection(9);
                        break;
                    default:
                        fancyCoverFlowLayout.setSelection(3);
                        break;
                }

            }
            if(settings.get(ii).getName().equals("SystemWallPaper")){

                // System-wallpaper mode clears the launcher's own background to transparent and
                // hides layoutWPLauncher.
                if(settings.get(ii).getValue().equals(Constants.USE_SYSTEM_WALLPAPER)){
                    systemWP.setChecked(true);
                    current_wallpaper.setBackgroundColor(Color.TRANSPARENT);
                    layoutWPLauncher.setVisibility(View.GONE);
                } else {
                    systemWP.setChecked(false);
                    layoutWPLauncher.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    
    /**
     * Attaches the wheel's key handler and its selection listener. The selection listener is also
     * stored in a field, because move mode removes it and appClick puts it back.
     */
    private void addClickListener() {
    	
    	View.OnKeyListener wheelKeyListener = new View.OnKeyListener() {
    		  public boolean onKey(View v, int keyCode, KeyEvent event) {
    			  
    			  	// Every key on the wheel counts as activity for the idle timer.
    			  	userActiveTime = System.currentTimeMillis()/1000;
   
    			  	if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                                
    			  		// Enter on the wheel acts only when the category has a main app and its
    			  		// icon is showing. The type of the grid's selected tile decides between
    			  		// launching the main app's package and opening SettingsActivity, and
    			  		// nothing runs when the grid has no selection (-1).
    			  		if(!categoryies.get(positionNow).getMainApp().equals("") && imageMainAppCat.getVisibility() == View.VISIBLE){

                            if(gridview.getSelectedItemPosition() != -1) {
                                if(appsAdapter.getItemType(gridview.getSelectedItemPosition()) == Constants.TYPE_APP_NOT_OUR) {
                                    startActivity(getPackageManager().getLaunchIntentForPackage(categoryies.get(positionNow).getMainApp()));
                                } else {

                                    startAppSettings();
                                }
                            }
                        }
                    }
    			  
    			  	
    			  	
    			  	if ((keyCode == KeyEvent.KEYCODE_DPAD_UP) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
    			  		
    			  		// positionNow changes only if the wheel actually scrolled, so it stays in
    			  		// step at either end of the list.
    			  		if(mCategoriesLayout.scrollToPrevious()) {
    			  			positionNow--;
    			  		}
    			  	} else if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
    			  		
    			  		if(mCategoriesLayout.scrollToNext()) {
    			  			positionNow++;
    			  		}
    			  	} else {
                        if(debugNow == true) Log.d("DEBUG", "LONG = " + event.isLongPress() + "|");

                        // Menu is taken on key up here, while the grid takes it on key down. This
                        // dialog only offers to remove the selected wheel item's main app, and
                        // returning true keeps the wheel from handling the Menu key as well.
                        if((keyCode == KeyEvent.KEYCODE_MENU) && (event.getAction() == KeyEvent.ACTION_UP)) {

                            final Dialog categoryDialog = new Dialog(HomeActivity.this, R.style.FullHeightDialog);
                            categoryDialog.setContentView(R.layout.main_app_edit);
                            categoryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                            TypefacedButton dialogDelete = (TypefacedButton) categoryDialog.findViewById(R.id.delete_main_app_button);
                            dialogDelete.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    if (debugNow == true)
                                        Log.d("DEBUG", "category = " + positionNow);
                                    // Clears the main app by writing an empty name, then reloads
                                    // the category rows so later checks see the change, and
                                    // finally refreshes the icon.
                                    db.updateMainAppCat(categoryies.get(mCategoriesLayout.getSelectedItemPosition()).getName(), "");
                                    categoryies = db.getAllCategories();
                                    categoryDialog.dismiss();
                                    setMainAppCat();

                                }
                            });

                            categoryDialog.show();

                            return true;
                        }
                    }


                // Returning false lets the wheel also handle the key, including the D-pad moves
                // above.
                return false;
    		  }
    		};
    	
		mCategoriesLayout.setOnKeyListener(wheelKeyListener);
    	
        onWheelItemSelectedListener = new WheelLayout.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> view, View drawableView, int rotatedPosition, long id) {

                userActiveTime = System.currentTimeMillis()/1000;
                positionNow = rotatedPosition;

                // Saves the wheel index so the same category is selected after a restart.
                db.updateValueSet("CurentCategory", String.valueOf(positionNow));

                categoryName.setText(getStringResourceByName(categoryies.get(positionNow).getName()));
                // The reload is queued through the handler and runs after this callback returns.
                // setMainAppCat below therefore still sees the previous category's apps, and
                // loadApps calls it again when it finishes.
                Message msg = handler.obtainMessage();
                handler.sendMessage(msg);

                setMainAppCat();
                setUnsetOptions();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

            @Override
            public void onItemPreSelected(AdapterView<?> parent, View view, int position, long id) {

            }
        };

        mCategoriesLayout.setOnItemSelectedListener(onWheelItemSelectedListener);

    }
    
    /**
     * Looks up a string resource whose name is the given text. For "Games" it returns the text of
     * a string resource named Games if one exists, and otherwise "Games" itself.
     */
    private String getStringResourceByName(String aString)
    {
        String packageName = getPackageName();
        int resId = getResources().getIdentifier(aString, "string", packageName);
        if (resId == 0) {
            return aString;
        } else {
            return getString(resId);
        }
    }
    
    /**
     * The built-in settings tile opens this activity instead of launching a package.
     */
    public void startAppSettings() {
        Intent newActionMain = new Intent(this, SettingsActivity.class);
        startActivity(newActionMain);
    }

    /**
     * Wheel index 8 shows the options panel and the version label over the full background; every
     * other index shows the app grid.
     */
    public void setUnsetOptions() {

        if(positionNow == 8) {

            gridview.setVisibility(View.GONE);
            optionsLayout.setVisibility(View.VISIBLE);

            version.setVisibility(View.VISIBLE);

            categories_background_transparent.setBackgroundResource(R.drawable.categories_background_full);

        } else {

            gridview.setVisibility(View.VISIBLE);
            optionsLayout.setVisibility(View.GONE);

            version.setVisibility(View.GONE);

            categories_background_transparent.setBackgroundResource(R.drawable.categories_background);
        }
    }
    
    /**
     * Wires the grid's key, click and long-click handlers and attaches the current adapter. The
     * Menu key and a long press open the same edit dialog; the key path works from the grid's
     * selected position and the long-press path from the pressed position.
     */
    private void loadGreedView() {
			
    	View.OnKeyListener gridKeyListener = new View.OnKeyListener() {
            // State of the dialog opened by the Menu key. The nested button handlers read it after
            // onKey has returned.
            private Dialog catalogDialog;
            public CategoryChangeAdapter changecatadapter;
            private Dialog editDialog;
            public GridView gridviewcatalog;
            public CharSequence nowAppSelect;
            public Drawable nowAppSelectIcon;
            public int nowAppSelectPos;

  		  public boolean onKey(View v, int keyCode, KeyEvent event) {
  			  
  			    userActiveTime = System.currentTimeMillis()/1000;
                
  			  	// Enter launches the selected tile or, if move mode is on, ends move mode and
  			  	// swaps the stored first app with the selected one.
  			  	if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && (event.getAction() == KeyEvent.ACTION_DOWN) || (keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

                    if(!changePos){
                        if(gridview.getSelectedItemPosition() != -1) {
                            // Only other packages are started through a launch intent; the
                            // built-in settings tile opens SettingsActivity.
                            if(appsAdapter.getItemType(gridview.getSelectedItemPosition()) == Constants.TYPE_APP_NOT_OUR) {
                                startActivity(getPackageManager().getLaunchIntentForPackage(String.valueOf(appsAdapter.getItemName(gridview.getSelectedItemPosition()))));
                            } else {

                                startAppSettings();
                            }
                        }
                    } else {
                        // Move mode is cleared before the swap, so the next Enter launches
                        // normally.
                        changePos = false;

                        db.swapApps(change_item_1, String.valueOf(appsAdapter.getItemName(gridview.getSelectedItemPosition())));

                        // Queues a reload so the grid picks up the new order from the database.
                        Message msg = handler.obtainMessage();
                        handler.sendMessage(msg);

                    }
                }
                // Menu on key down opens the tile's edit dialog. The name and position are saved
                // now because the grid selection can change while the dialog is open.
                if ((keyCode == KeyEvent.KEYCODE_MENU) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

                    nowAppSelect = appsAdapter.getItemName(gridview.getSelectedItemPosition());
                    nowAppSelectPos = gridview.getSelectedItemPosition();

                    gridview.setSelection(gridview.getSelectedItemPosition());

                    if(debugNow == true) Log.d("DEBUG", "select = " + gridview.getSelectedItemPosition());

                    nowAppSelectIcon = appsAdapter.getItemDrawable(gridview.getSelectedItemPosition());
                    catalogDialog = new Dialog(HomeActivity.this, R.style.FullHeightDialog);
                    catalogDialog.setContentView(R.layout.app_change_cat);
                    catalogDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                    editDialog = new Dialog(HomeActivity.this, R.style.FullHeightDialog);

                    // At wheel index 4 the dialog uses a different, smaller layout.
                    if(mCategoriesLayout.getSelectedItemPosition() != 4) {
                        editDialog.setContentView(R.layout.app_edit_layout);
                    } else {
                        editDialog.setContentView(R.layout.app_edit_min_layout);
                    }

                    editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                    TypefacedButton dialogOpen = (TypefacedButton) editDialog.findViewById(R.id.dialog_open);
                    dialogOpen.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            editDialog.dismiss();
                            if(gridview.getSelectedItemPosition() != -1) {
                                if(appsAdapter.getItemType(gridview.getSelectedItemPosition()) == Constants.TYPE_APP_NOT_OUR) {
                                    // Launches the package at the position saved when the dialog
                                    // opened.
                                    startActivity(getPackageManager().getLaunchIntentForPackage(String.valueOf(appsAdapter.getItemName(nowAppSelectPos))));
                                } else {

                                    startAppSettings();
                                }

                            }
                        }
                    });

                    TypefacedButton dialogDelete = (TypefacedButton) editDialog.findViewById(R.id.dialog_delete);
                    dialogDelete.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            editDialog.dismiss();

                            // Uninstalling goes through the platform delete intent with a package:
                            // URI, and the result comes back to onActivityResult under request
                            // code 1.
                            deletedApp = String.valueOf(appsAdapter.getItemName(nowAppSelectPos));

                            Intent intent = new Intent(Intent.ACTION_DELETE);
                                intent.setData(Uri.parse("package:"+String.valueOf(appsAdapter.getItemName(nowAppSelectPos))));
                                startActivityForResult(intent, 1);

                        }
                    });

                    TypefacedButton dialogPos = (TypefacedButton) editDialog.findViewById(R.id.dialog_change_pos);
                    dialogPos.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            editDialog.dismiss();

                            // Enters move mode for both key and touch input. The wheel stops
                            // reacting to selection and focus, so the category cannot change
                            // between the two picks.
                            changePos = true;
                            changePosForMouse = true;


                            mCategoriesLayout.setOnItemSelectedListener(null);
                            mCategoriesLayout.setFocusable(false);
                            mCategoriesLayout.setFocusableInTouchMode(false);
                            mCategoriesLayout.setSelectionEnabled(false);

                            Toast toast = Toast.makeText(getApplicationContext(), R.string.moveapp, Toast.LENGTH_SHORT);
                            toast.show();

                            // First app of the swap; the second comes from the next Enter on the
                            // grid or the next tap.
                            change_item_1 = String.valueOf(appsAdapter.getItemName(nowAppSelectPos));

                        }
                    });

                    TypefacedButton dialogChangeCat = (TypefacedButton) editDialog.findViewById(R.id.dialog_change_cat);
                    dialogChangeCat.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            editDialog.dismiss();

                            catalogDialog.show();

                            mCategories.clear();



                            // The picker reuses mCategories. The loop stops one row before the end
                            // and skips index 4, so with the nine seeded categories it lists
                            // indexes 0–3 and 5–7.
                            for (int i=0; i<categoryies.size()-1; i++){

                                if (i!=4) {
                                    CategoryInfo apptemp = new CategoryInfo();
                                    apptemp.id = categoryies.get(i).getID();

                                    if(i==0){apptemp.icon = getResources().getDrawable(R.drawable.menu_internet);}
                                    if(i==1){apptemp.icon = getResources().getDrawable(R.drawable.menu_iptv);}
                                    if(i==2){apptemp.icon = getResources().getDrawable(R.drawable.menu_media);}
                                    if(i==3){apptemp.icon = getResources().getDrawable(R.drawable.menu_apps);}
                                    if(i==4){apptemp.icon = getResources().getDrawable(R.drawable.menu_apps);}
                                    if(i==5){apptemp.icon = getResources().getDrawable(R.drawable.menu_games);}
                                    if(i==6){apptemp.icon = getResources().getDrawable(R.drawable.menu_tools);}
                                    if(i==7){apptemp.icon = getResources().getDrawable(R.drawable.menu_settings);}
                                    if(i==8){apptemp.icon = getResources().getDrawable(R.drawable.menu_options);}

                                    apptemp.name = getStringResourceByName(categoryies.get(i).getName());
                                    mCategories.add(apptemp);
                                }
                            
                            }



                            gridviewcatalog = (GridView) catalogDialog.findViewById(R.id.gridviewcatalog);
                            changecatadapter = new CategoryChangeAdapter(HomeActivity.this, mCategories);
                            gridviewcatalog.setAdapter(changecatadapter);
                            
                            View.OnKeyListener clickChangeCat = new View.OnKeyListener() {
                  			  public boolean onKey(View v, int keyCode, KeyEvent event) {

                                      if(debugNow == true) Log.d("DEBUG", "clickCat = " + keyCode);

                                      if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && (event.getAction() == KeyEvent.ACTION_DOWN) || (keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

                                          if(debugNow == true) Log.d("DEBUG", "id = " + mCategoriesLayout.getSelectedItemPosition());

                                          if(debugNow == true) Log.d("DEBUG", "NOW main app = " + categoryies.get(mCategoriesLayout.getSelectedItemPosition()).getMainApp() + "|" + nowAppSelect);

                                          // If the app being moved is the current category's main
                                          // app, that link is cleared first so the category no
                                          // longer points at an app it will not hold.
                                          if(categoryies.get(mCategoriesLayout.getSelectedItemPosition()).getMainApp().equals(String.valueOf(nowAppSelect))){
                                              db.updateMainAppCat(categoryies.get(mCategoriesLayout.getSelectedItemPosition()).getName(), "");
                                              categoryies = db.getAllCategories();
                                              setMainAppCat();
                                          }

                                          // Writes the new category and queues a reload, so the
                                          // moved app leaves the current grid.
                                          changeAppCategory(String.valueOf(nowAppSelect), changecatadapter.getItemId(gridviewcatalog.getSelectedItemPosition()));
                                          catalogDialog.dismiss();
                                          
                                      } 

                       			  return false;
                       		  }
                      		};
                            
                      		AdapterView.OnItemClickListener clickItemChangeCat = new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View v,
                                        int position, long id) {

                                    // Tap path: the tapped entry's item id becomes the new
                                    // category, with no main-app check before the move.
                                    changeAppCategory(String.valueOf(nowAppSelect), changecatadapter.getItemId(position));
                                    catalogDialog.dismiss();

                                }

                            };                            
                                                        
                            gridviewcatalog.setOnItemClickListener(clickItemChangeCat);
                            gridviewcatalog.setOnKeyListener(clickChangeCat);

                        }
                    });

                    TypefacedButton ChangeMainCat = (TypefacedButton) editDialog.findViewById(R.id.dialog_change_maincat);
                    ChangeMainCat.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            // Makes the selected app the main app of the current wheel category,
                            // reloads the rows and shows its icon from apps. The dialog closes
                            // only when a matching tile is found.
                            db.updateMainAppCat(categoryies.get(mCategoriesLayout.getSelectedItemPosition()).getName(), String.valueOf(appsAdapter.getItemName(nowAppSelectPos)));
                            categoryies = db.getAllCategories();

                            for(int i=0; i<= apps.size()-1; i++){
                                if(apps.get(i).name.equals(appsAdapter.getItemName(nowAppSelectPos))){
                                    imageMainAppCat.setImageDrawable(apps.get(i).icon);
                                    imageMainAppCat.setVisibility(View.VISIBLE);
                                    imageMainAppCatBackground.setVisibility(View.VISIBLE);
                                    editDialog.dismiss();
                                }
                            }

                        }
                    });

                    editDialog.show();

                    }
  			  
  			  
  			    


  			 // Keys are never consumed here, so the grid still moves its selection on D-pad
  			 // presses.
  			 return false;
  		  }
  		};

  		gridview.setOnKeyListener(gridKeyListener);
    	
  		TwoWayAdapterView.OnItemClickListener appClick = new TwoWayAdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(TwoWayAdapterView<?> parent, View view, int position,
					long id) {
				userActiveTime = System.currentTimeMillis()/1000;

                // In move mode the tapped tile is the target. The wheel's listener, focus and
                // selection are put back first.
                if(!changePosForMouse) {


                    // A tap launches another package, or opens SettingsActivity for the built-in
                    // tile.
                    if(appsAdapter.getItemType(position) == Constants.TYPE_APP_NOT_OUR) {

                        startActivity(getPackageManager().getLaunchIntentForPackage(String.valueOf(appsAdapter.getItemName(position))));
                    } else {

                        startAppSettings();

                    }

                } else {

                    changePosForMouse = false;

                    mCategoriesLayout.setOnItemSelectedListener(onWheelItemSelectedListener);
                    mCategoriesLayout.setFocusable(true);
                    mCategoriesLayout.setFocusableInTouchMode(true);
                    mCategoriesLayout.setSelectionEnabled(true);

                    if(debugNow == true) Log.d("DEBUG", "change_item_1 = " + change_item_1);

                    // Swaps the stored first app with the tapped one in the database; the queued
                    // reload then redraws the grid in the new order.
                    db.swapApps(change_item_1, String.valueOf(appsAdapter.getItemName(position)));

                    Message msg = handler.obtainMessage();
                    handler.sendMessage(msg);

                }

                

			}
		};

        // A long press opens the same edit dialog as the Menu key, tied to the pressed position
        // instead of the grid's selection. These fields keep that choice for the nested button
        // handlers.
        TwoWayAdapterView.OnItemLongClickListener appLongClick = new TwoWayAdapterView.OnItemLongClickListener() {
            private Dialog catalogDialog;
            public CategoryChangeAdapter changecatadapter;
            private Dialog editDialog;
            public GridView gridviewcatalog;
            public CharSequence nowAppSelect;
            public Drawable nowAppSelectIcon;
            public int nowAppSelectPos;

            @Override
            public boolean onItemLongClick(TwoWayAdapterView<?> twoWayAdapterView, View view, int position,
                                        long id) {


                nowAppSelect = appsAdapter.getItemName(position);
                nowAppSelectPos = position;

                // Moves the grid selection to the pressed tile so it stays highlighted while the
                // dialog is open.
                gridview.setSelection(position);

                if(debugNow == true) Log.d("DEBUG", "select = " + position);

                nowAppSelectIcon = appsAdapter.getItemDrawable(position);
                catalogDialog = new Dialog(HomeActivity.this, R.style.FullHeightDialog);
                catalogDialog.setContentView(R.layout.app_change_cat);
                catalogDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                editDialog = new Dialog(HomeActivity.this, R.style.FullHeightDialog);

                if(mCategoriesLayout.getSelectedItemPosition() != 4) {
                    editDialog.setContentView(R.layout.app_edit_layout);
                } else {
                    editDialog.setContentView(R.layout.app_edit_min_layout);
                }

                editDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                TypefacedButton dialogOpen = (TypefacedButton) editDialog.findViewById(R.id.dialog_open);
                dialogOpen.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        editDialog.dismiss();
                        if(nowAppSelectPos != -1) {
                            if(appsAdapter.getItemType(nowAppSelectPos) == Constants.TYPE_APP_NOT_OUR) {
                                startActivity(getPackageManager().getLaunchIntentForPackage(String.valueOf(appsAdapter.getItemName(nowAppSelectPos))));
                            } else {

                                startAppSettings();
                            }
                        }
                    }
                });

                TypefacedButton dialogDelete = (TypefacedButton) editDialog.findViewById(R.id.dialog_delete);
                dialogDelete.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        editDialog.dismiss();

                        deletedApp = String.valueOf(appsAdapter.getItemName(nowAppSelectPos));

                        Intent intent = new Intent(Intent.ACTION_DELETE);
                        intent.putExtra("namepac", "fffff");
                        intent.setData(Uri.parse("package:" + String.valueOf(appsAdapter.getItemName(nowAppSelectPos))));
                        startActivityForResult(intent, 1);

                    }
                });

                TypefacedButton dialogPos = (TypefacedButton) editDialog.findViewById(R.id.dialog_change_pos);
                dialogPos.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        editDialog.dismiss();

                        changePos = true;
                        changePosForMouse = true;

                        // Same move-mode entry as in the Menu-key dialog: the wheel loses its
                        // listener, focus and selection until a tap completes the swap.
                        mCategoriesLayout.setOnItemSelectedListener(null);
                        mCategoriesLayout.setFocusable(false);
                        mCategoriesLayout.setFocusableInTouchMode(false);
                        mCategoriesLayout.setSelectionEnabled(false);

                        Toast toast = Toast.makeText(getApplicationContext(), R.string.moveapp, Toast.LENGTH_SHORT);
                        toast.show();

                        change_item_1 = String.valueOf(appsAdapter.getItemName(nowAppSelectPos));

                    }
                });

                TypefacedButton dialogChangeCat = (TypefacedButton) editDialog.findViewById(R.id.dialog_change_cat);
                dialogChangeCat.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        editDialog.dismiss();

                        catalogDialog.show();

                        mCategories.clear();



                        // Same picker list as in the key path: the last row and index 4 are left
                        // out.
                        for (int i=0; i<categoryies.size()-1; i++){

                            if (i!=4) {
                                CategoryInfo apptemp = new CategoryInfo();
                                apptemp.id = categoryies.get(i).getID();

                                if(i==0){apptemp.icon = getResources().getDrawable(R.drawable.menu_internet);}
                                if(i==1){apptemp.icon = getResources().getDrawable(R.drawable.menu_iptv);}
                                if(i==2){apptemp.icon = getResources().getDrawable(R.drawable.menu_media);}
                                if(i==3){apptemp.icon = getResources().getDrawable(R.drawable.menu_apps);}
                                if(i==4){apptemp.icon = getResources().getDrawable(R.drawable.menu_apps);}
                                if(i==5){apptemp.icon = getResources().getDrawable(R.drawable.menu_games);}
                                if(i==6){apptemp.icon = getResources().getDrawable(R.drawable.menu_tools);}
                                if(i==7){apptemp.icon = getResources().getDrawable(R.drawable.menu_settings);}
                                if(i==8){apptemp.icon = getResources().getDrawable(R.drawable.menu_options);}

                                apptemp.name = getStringResourceByName(categoryies.get(i).getName());
                                mCategories.add(apptemp);
                            }

                        }

                        gridviewcatalog = (GridView) catalogDialog.findViewById(R.id.gridviewcatalog);
                        changecatadapter = new CategoryChangeAdapter(HomeActivity.this, mCategories);
                        gridviewcatalog.setAdapter(changecatadapter);

                        View.OnKeyListener clickChangeCat = new View.OnKeyListener() {
                            public boolean onKey(View v, int keyCode, KeyEvent event) {

                                if(debugNow == true) Log.d("DEBUG", "clickCat = " + keyCode);

                                if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && (event.getAction() == KeyEvent.ACTION_DOWN) || (keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

                                    // The key path clears the main-app link when the moved app is
                                    // the current category's main app; the tap path below goes
                                    // straight to the move.
                                    if(categoryies.get(mCategoriesLayout.getSelectedItemPosition()).getMainApp().equals(String.valueOf(nowAppSelect))){
                                        db.updateMainAppCat(categoryies.get(mCategoriesLayout.getSelectedItemPosition()).getName(), "");
                                        categoryies = db.getAllCategories();
                                        setMainAppCat();
                                    }

                                    if(debugNow == true) Log.d("DEBUG", "clickCat = " + nowAppSelect + "|" + changecatadapter.getItemId(gridviewcatalog.getSelectedItemPosition()));

                                    changeAppCategory(String.valueOf(nowAppSelect), changecatadapter.getItemId(gridviewcatalog.getSelectedItemPosition()));
                                    catalogDialog.dismiss();

                                }

                                return false;
                            }
                        };

                        AdapterView.OnItemClickListener clickItemChangeCat = new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View v,
                                                    int position, long id) {

                                changeAppCategory(String.valueOf(nowAppSelect), changecatadapter.getItemId(position));
                                catalogDialog.dismiss();

                            }

                        };

                        gridviewcatalog.setOnItemClickListener(clickItemChangeCat);
                        gridviewcatalog.setOnKeyListener(clickChangeCat);

                    }
                });

                TypefacedButton ChangeMainCat = (TypefacedButton) editDialog.findViewById(R.id.dialog_change_maincat);
                ChangeMainCat.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        db.updateMainAppCat(categoryies.get(mCategoriesLayout.getSelectedItemPosition()).getName(), String.valueOf(appsAdapter.getItemName(nowAppSelectPos)));
                        categoryies = db.getAllCategories();

                        for(int i=0; i<= apps.size()-1; i++){
                            if(apps.get(i).name.equals(appsAdapter.getItemName(nowAppSelectPos))){
                                imageMainAppCat.setImageDrawable(apps.get(i).icon);
                                imageMainAppCat.setVisibility(View.VISIBLE);
                                imageMainAppCatBackground.setVisibility(View.VISIBLE);
                                editDialog.dismiss();
                            }
                        }

                    }
                });

                editDialog.show();


                // Returning true reports the long press as handled.
                return true;
            }

        };
  		
        gridview.setOnItemLongClickListener(appLongClick);

      gridview.setOnItemClickListener(appClick);

      // Attaches the empty-list adapter made in onCreate; onWindowFocusChanged replaces it once
      // the grid is measured.
      gridview.setAdapter(appsAdapter);
    	
    }

    /**
     * Tells the current adapter its list has changed. It redraws real tiles only after the adapter
     * backed by apps is attached.
     */
    public void updateAppsAdapter(){
        appsAdapter.notifyDataSetChanged();
    }
    
    /**
     * Moves an app to another category in the database and queues a reload, so the grid drops or
     * shows the app.
     */
    public void changeAppCategory(String appName, long catId) {
    	
    	db.updateCatApp(appName, catId);

        Message msg = handler.obtainMessage();
        handler.sendMessage(msg);
    }

    /**
     * Stores a tile color for the app and queues a reload; loadApps takes each tile's domColor
     * from its row.
     */
    public void changeAppColor(String appName, int color) {

        db.updateColorApp(appName, color);

        Message msg = handler.obtainMessage();
        handler.sendMessage(msg);

    }
    
	/**
	 * Kept in a field so move mode can detach it from the wheel and appClick can restore it.
	 */
	public WheelLayout.OnWheelItemSelectedListener onWheelItemSelectedListener;

	/**
	 * Builds one wheel item per category row, in list order, with an icon chosen by index: 0
	 * Internet, 1 Iptv, 2 Media, 3 Apps, 4 All, 5 Games, 6 Tools, 7 Settings, 8 Options. Rows past
	 * index 8 get no icon. It appends to mCategories, which firstLoadApp creates.
	 */
	public void bindCategories() {

        if(debugNow == true) Log.d("DEBUG", "size = " + categoryies.size());
        for (int i=0; i<categoryies.size(); i++){
            CategoryInfo apptemp = new CategoryInfo();
            apptemp.id = categoryies.get(i).getID();

            if(i==0){apptemp.icon = getResources().getDrawable(R.drawable.menu_internet);}
            if(i==1){apptemp.icon = getResources().getDrawable(R.drawable.menu_iptv);}
            if(i==2){apptemp.icon = getResources().getDrawable(R.drawable.menu_media);}
            if(i==3){apptemp.icon = getResources().getDrawable(R.drawable.menu_apps);}
            if(i==4){apptemp.icon = getResources().getDrawable(R.drawable.menu_all);}
            if(i==5){apptemp.icon = getResources().getDrawable(R.drawable.menu_games);}
            if(i==6){apptemp.icon = getResources().getDrawable(R.drawable.menu_tools);}
            if(i==7){apptemp.icon = getResources().getDrawable(R.drawable.menu_settings);}
            if(i==8){apptemp.icon = getResources().getDrawable(R.drawable.menu_options);}
            apptemp.name = getStringResourceByName(categoryies.get(i).getName());
            // The main-app name is copied into the item when it is built, so later changes reach
            // the wheel only if the items are rebuilt.
            apptemp.mainApp = categoryies.get(i).getMainApp();
            mCategories.add(apptemp);
        }
        mCategoriesLayout.setAdapter(new CategoryAdapter(this, mCategories));


    }

    /**
     * Every message, whatever its content, triggers loadApps. Sending a message instead of calling
     * loadApps directly delays the reload until after the current callback, on the main thread
     * where the activity and this handler are created.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loadApps();
            super.handleMessage(msg);
        }
    };

    /**
     * Rescans launcher activities and registers each package not yet in the database, with the
     * category SelectCatApp picks and the dominant color of its icon. It also replaces mCategories
     * with a new empty list and caches the scan for loadApps. It only clears apps and does not
     * refill it.
     */
    private void firstLoadApp() {

        apps.clear();

        manager = getPackageManager();

        mCategories = new ArrayList<CategoryInfo>();

        Intent i = new Intent(Intent.ACTION_MAIN, null);
        i.addCategory(Intent.CATEGORY_LAUNCHER);


        avaibleActivities = manager.queryIntentActivities(i, 0);
        for(ResolveInfo ri:avaibleActivities){
            AppInfo appInfo = new AppInfo();
            appInfo.label = ri.loadLabel(manager);
            appInfo.name = ri.activityInfo.packageName;
            appInfo.icon = ri.activityInfo.loadIcon(manager);



            // The dominant color is computed for every activity, even when the package already has
            // a row and the value is not stored.
            int dominationColor = Utils.getDominantColor(Utils.drawableToBitmap(appInfo.icon));

            // Rows are keyed by package name, so a package with several launcher activities gets
            // one row. Existing rows, including any category or color the user chose, are left as
            // they are.
            if(db.getCountAppName(ri.activityInfo.packageName) == 0){
                db.addApp(new DBApps(7, ri.activityInfo.packageName, String.valueOf(ri.loadLabel(manager)), SelectCatApp.setCategory(ri.activityInfo.packageName), Constants.TYPE_APP_NOT_OUR, dominationColor));


            }

        }

    }
    
    /**
     * Rebuilds apps for the current wheel position from the database rows, in the order the
     * database returns them, which is how swapApps changes the tile order. Each row is matched
     * against the last scan: a row whose package is gone gives no tile, and a package with two
     * launcher activities gives two. It ends by notifying the adapter and refreshing the main-app
     * icon.
     */
    private void loadApps() {

        apps.clear();

        // Category ids are the wheel index plus one, so index 0 loads category id 1. The all-apps
        // id loads every row, whatever its category.
        if(positionNow+1 == Constants.CATEGORY_ID_ALL_APPS){
            appsDb = db.getAllApps();
        } else {
            appsDb = db.getCatApps(String.valueOf(positionNow+1));
        }

        for(int iii=0; iii<= appsDb.size()-1; iii++){

                for(ResolveInfo ri:avaibleActivities){
                    if(appsDb.get(iii).getName().equals(ri.activityInfo.packageName)){
                        AppInfo appInfo = new AppInfo();
                        // Label and icon come from the package manager; only order, category and
                        // color come from the row.
                        appInfo.label = ri.loadLabel(manager);
                        appInfo.name = ri.activityInfo.packageName;
                        appInfo.icon = ri.activityInfo.loadIcon(manager);
                        appInfo.type = Constants.TYPE_APP_NOT_OUR;

                        int dominationColor = Utils.getDominantColor(Utils.drawableToBitmap(appInfo.icon));

                        // The tile uses the stored color, which can differ from the color just
                        // computed above.
                        appInfo.domColor = appsDb.get(iii).getColor();

                        // The launcher's own package never gets a tile.
                        if(!appInfo.name.equals("com.app.ugooslauncher")){
                            
                            apps.add(appInfo);

                            if(db.getCountAppName(ri.activityInfo.packageName) == 0){
                                db.addApp(new DBApps(7, ri.activityInfo.packageName, String.valueOf(ri.loadLabel(manager)), SelectCatApp.setCategory(ri.activityInfo.packageName), Constants.TYPE_APP_NOT_OUR, dominationColor));
                            
                            }
                        }
                    }
                }
        }


        // Built-in settings tile, type 1, which opens SettingsActivity instead of a launch intent.
        // It appears only in categories whose rows include its pseudo package name; its row is
        // written below, in Settings, when absent.
        AppInfo appInfo = new AppInfo();
        appInfo.label = "UGOOS Settings";
        appInfo.name = "com.app.ugooslauncher.settings";
        appInfo.icon = getResources().getDrawable(R.drawable.menu_settings);
        appInfo.type = Constants.TYPE_APP_OUR;

        int dominationColor = Utils.getDominantColor(Utils.drawableToBitmap(appInfo.icon));

        appInfo.domColor = dominationColor;

        for(int iii=0; iii<= appsDb.size()-1; iii++){


            if(appsDb.get(iii).getName().equals(appInfo.name)){


                apps.add(appInfo);
            }
        }
        // The settings row is checked after the tile pass. On the very first load of its category
        // the tile is therefore missing, and it appears on the next reload.
        if(db.getCountAppName("com.app.ugooslauncher.settings") == 0){
            db.addApp(new DBApps(7, appInfo.name, String.valueOf(appInfo.label), Constants.CATEGORY_ID_SETTINGS, Constants.TYPE_APP_OUR, dominationColor));
        }
        updateAppsAdapter();

        setMainAppCat();

    }


    /**
     * Cover-flow thumbnails. Index i stands for drawable wpapers(i+1), and both wpClick and initDB
     * rely on that offset.
     */
    private int[] imagesWp = new int[]{
            R.drawable.wpapers1_small, R.drawable.wpapers2_small, R.drawable.wpapers3_small,
            R.drawable.wpapers4_small, R.drawable.wpapers5_small, R.drawable.wpapers6_small,
            R.drawable.wpapers7_small, R.drawable.wpapers8_small, R.drawable.wpapers9_small,
            R.drawable.wpapers10_small
    };
    
    /**
     * Builds each drawable name from themeNow and applies it to the theme circle, the category
     * background, every left and right option button and both checkboxes. For example, "green"
     * loads circle_green and button_setting_left_selector_green. The app grid is restyled
     * separately by setThemeGreed.
     */
    public void setTheme() {

        theme_circle.setBackgroundResource(getResources().getIdentifier("circle_" + themeNow, "drawable", "com.app.ugooslauncher"));
        categories_background.setBackgroundResource(getResources().getIdentifier("categories_background_" + themeNow, "drawable", "com.app.ugooslauncher"));

        row_button_left.setBackgroundResource(getResources().getIdentifier("button_setting_left_selector_" + themeNow, "drawable", "com.app.ugooslauncher"));
        row_button_right.setBackgroundResource(getResources().getIdentifier("button_setting_right_selector_" + themeNow, "drawable", "com.app.ugooslauncher"));

        col_button_left.setBackgroundResource(getResources().getIdentifier("button_setting_left_selector_" + themeNow, "drawable", "com.app.ugooslauncher"));
        col_button_right.setBackgroundResource(getResources().getIdentifier("button_setting_right_selector_" + themeNow, "drawable", "com.app.ugooslauncher"));

        timer_button_left.setBackgroundResource(getResources().getIdentifier("button_setting_left_selector_" + themeNow, "drawable", "com.app.ugooslauncher"));
        timer_button_right.setBackgroundResource(getResources().getIdentifier("button_setting_right_selector_" + themeNow, "drawable", "com.app.ugooslauncher"));

        theme_button_left.setBackgroundResource(getResources().getIdentifier("button_setting_left_selector_" + themeNow, "drawable", "com.app.ugooslauncher"));
        theme_button_right.setBackgroundResource(getResources().getIdentifier("button_setting_right_selector_" + themeNow, "drawable", "com.app.ugooslauncher"));

        time_button_left.setBackgroundResource(getResources().getIdentifier("button_setting_left_selector_" + themeNow, "drawable", "com.app.ugooslauncher"));
        time_button_right.setBackgroundResource(getResources().getIdentifier("button_setting_right_selector_" + themeNow, "drawable", "com.app.ugooslauncher"));

        margin_button_left.setBackgroundResource(getResources().getIdentifier("button_setting_left_selector_" + themeNow, "drawable", "com.app.ugooslauncher"));
        margin_button_right.setBackgroundResource(getResources().getIdentifier("button_setting_right_selector_" + themeNow, "drawable", "com.app.ugooslauncher"));

        systemWP.setButtonDrawable(getResources().getIdentifier("checkbox_selector_" + themeNow, "drawable", "com.app.ugooslauncher"));
        hideTile.setButtonDrawable(getResources().getIdentifier("checkbox_selector_" + themeNow, "drawable", "com.app.ugooslauncher"));
    }

    /**
     * Theme, margin, transparency and grid size are all AppsAdapter constructor arguments, so this
     * method and the three after it each build a new adapter from the current fields and attach
     * it. The four bodies are identical; only their callers differ.
     */
    public void setThemeGreed() {
        appsAdapter = new AppsAdapter(this, R.layout.item_apps, apps, gridViewWidth, gridViewHeight, Integer.valueOf(countColApp), Integer.valueOf(countRowApp), Integer.valueOf(countTransparent), Integer.valueOf(appMargin), themeNow, hideTileNow);
        gridview.setAdapter(appsAdapter);
    }
    public void setMarginApp() {
        appsAdapter = new AppsAdapter(this, R.layout.item_apps, apps, gridViewWidth, gridViewHeight, Integer.valueOf(countColApp), Integer.valueOf(countRowApp), Integer.valueOf(countTransparent), Integer.valueOf(appMargin), themeNow, hideTileNow);
        gridview.setAdapter(appsAdapter);
    }
    public void setTransparent() {
        appsAdapter = new AppsAdapter(this, R.layout.item_apps, apps, gridViewWidth, gridViewHeight, Integer.valueOf(countColApp), Integer.valueOf(countRowApp), Integer.valueOf(countTransparent), Integer.valueOf(appMargin), themeNow, hideTileNow);
        gridview.setAdapter(appsAdapter);
    }
    public void setAppGridColAndRow() {

        appsAdapter = new AppsAdapter(this, R.layout.item_apps, apps, gridViewWidth, gridViewHeight, Integer.valueOf(countColApp), Integer.valueOf(countRowApp), Integer.valueOf(countTransparent), Integer.valueOf(appMargin), themeNow, hideTileNow);
        gridview.setAdapter(appsAdapter);
    }

    /**
     * Back does nothing, so the back key cannot leave the home screen.
     */
    @Override
    public void onBackPressed() {}

	@SuppressLint("NewApi")
	public void searchAllElements() {

        version = (TextView) findViewById(R.id.version);

        PackageInfo pInfo = null;
        try {
            // If the lookup fails, the version label keeps its layout text and only the stack
            // trace is printed.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = pInfo.versionName;
            version.setText("v. " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        
		mCategoriesLayout = (WheelLayout) findViewById(R.id.categories_layout);
        categoryName = (TypefacedTextView) findViewById(R.id.category_name);

        gridview = (TwoWayGridView) findViewById(R.id.gridview);
        gridview.setScrollContainer(true);



        optionsLayout = (LinearLayout) findViewById(R.id.options);
        current_wallpaper = (LinearLayout) findViewById(R.id.current_wallpaper);
        layoutWPLauncher = (LinearLayout) findViewById(R.id.layoutWPLauncher);

        systemWP = (CheckBox) findViewById(R.id.systemWP);
        systemWP.setOnClickListener(clickCheckbox);

        hideTile = (CheckBox) findViewById(R.id.hideTile);
        hideTile.setOnClickListener(clickCheckboxHideTile);
        imageMainAppCat = (ImageView) findViewById(R.id.imageMainAppCat);
        imageMainAppCatBackground = (ImageView) findViewById(R.id.imageMainAppCatBackground);

        categories_background = (LinearLayout) findViewById(R.id.categories_background);
        categories_background_transparent = (LinearLayout) findViewById(R.id.categories_background_transparent);

        time_now = (TypefacedTextView) findViewById(R.id.time_now);
        wifi_status = (ImageView) findViewById(R.id.wifi_status);
        sdcard_status = (ImageView) findViewById(R.id.sdcard_status);
        usb_status = (ImageView) findViewById(R.id.usb_status);
        bluetooth_status = (ImageView) findViewById(R.id.bluetooth_status);
        battery_level = (TextView) findViewById(R.id.battery_level);


        row_button_left = (Button)  findViewById(R.id.row_button_left);
        row_button_left.setOnClickListener(clickRowLeft);

        row_button_right = (Button)  findViewById(R.id.row_button_right);
        row_button_right.setOnClickListener(clickRowRight);

        row_text = (TypefacedTextView) findViewById(R.id.row_text);

        col_button_left = (Button)  findViewById(R.id.col_button_left);
        col_button_left.setOnClickListener(clickColLeft);

        col_button_right = (Button)  findViewById(R.id.col_button_right);
        col_button_right.setOnClickListener(clickColRight);

        col_text = (TypefacedTextView) findViewById(R.id.col_text);

        time_button_left = (Button)  findViewById(R.id.time_button_left);
        time_button_left.setOnClickListener(clickTimeLeft);

        time_button_right = (Button)  findViewById(R.id.time_button_right);
        time_button_right.setOnClickListener(clickTimeRight);

        time_text = (TypefacedTextView) findViewById(R.id.time_text);

        timer_button_left = (Button)  findViewById(R.id.timer_button_left);
        // The timer buttons take key and touch events instead of clicks; each touch listener acts
        // on ACTION_UP and returns false.
        timer_button_left.setOnKeyListener(keyTimeLeft);
        timer_button_left.setOnTouchListener(touchTimerLeft);

        timer_button_right = (Button)  findViewById(R.id.timer_button_right);
        timer_button_right.setOnKeyListener(keyTimeRight);
        timer_button_right.setOnTouchListener(touchTimerRight);

        timer_text = (TypefacedTextView) findViewById(R.id.timer_text);

        margin_button_left = (Button)  findViewById(R.id.margin_button_left);
        margin_button_left.setOnClickListener(clickMarginLeft);

        margin_button_right = (Button)  findViewById(R.id.margin_button_right);
        margin_button_right.setOnClickListener(clickMarginRight);

        margin_text = (TypefacedTextView) findViewById(R.id.margin_text);

        theme_button_left = (Button)  findViewById(R.id.theme_button_left);
        theme_button_left.setOnClickListener(clickThemeLeft);

        theme_button_right = (Button)  findViewById(R.id.theme_button_right);
        theme_button_right.setOnClickListener(clickThemeRight);

        theme_circle = (Button)  findViewById(R.id.theme_circle);

        fancyCoverFlowLayout = (FancyCoverFlow) findViewById(R.id.fancyCoverFlow);
        // Unselected covers are scaled and faded to nothing, so only the centered thumbnail is
        // visible, and the negative spacing overlaps them.
        fancyCoverFlowLayout.setMaxRotation(0);
        fancyCoverFlowLayout.setUnselectedAlpha(0.0f);
        fancyCoverFlowLayout.setUnselectedSaturation(0.0f);
        fancyCoverFlowLayout.setUnselectedScale(0.0f);
        fancyCoverFlowLayout.setAdapter(new FancyCoverFlowSampleAdapter(HomeActivity.this, imagesWp));
        // Starting selection only; initDB later moves it to the stored wallpaper.
        fancyCoverFlowLayout.setSelection(2);
        fancyCoverFlowLayout.setSpacing(-90);

        AdapterView.OnItemClickListener wpClick = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Cover positions start at 0 while drawable names start at 1, so position 0 stores
                // "wpapers1".
                int realPos = position + 1;

                db.updateValueSet("CurentWallPaper", "wpapers"+realPos);

                // Reads the value back from all settings and applies the matching drawable,
                // decoded sampled to a 1980x1080 target.
                settings = db.getAllSets(); 
                for (int ii = 0; ii < settings.size(); ii++){

                    if(settings.get(ii).getName().equals("CurentWallPaper")){

                        Drawable d = new BitmapDrawable(getResources(), Utils.decodeSampledBitmapFromResource(getResources(), getResources().getIdentifier(settings.get(ii).getValue(), "drawable", "com.app.ugooslauncher"), 1980, 1080));
                        current_wallpaper.setBackground(d);
                    }
                }
            }
        };

        fancyCoverFlowLayout.setOnItemClickListener(wpClick);

    }

    /**
     * Saves the flag and rebuilds the adapter, since hideTileNow is a constructor argument.
     */
    View.OnClickListener clickCheckboxHideTile = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(hideTile.isChecked()) {
                hideTileNow = true;
                db.updateValueSet("HideTileBackground", "1");
                setMarginApp();
            } else {
                hideTileNow = false;
                db.updateValueSet("HideTileBackground", "0");
                setMarginApp();
            }
        }
    };

    /**
     * Switches between the system wallpaper and the launcher's own. Turning it off stores "0",
     * shows layoutWPLauncher and restores the saved wallpaper by name from the settings.
     */
    View.OnClickListener clickCheckbox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if(systemWP.isChecked()) {
                layoutWPLauncher.setVisibility(View.GONE);
                current_wallpaper.setBackgroundColor(Color.TRANSPARENT);
                db.updateValueSet("SystemWallPaper", Constants.USE_SYSTEM_WALLPAPER);
            } else {
                layoutWPLauncher.setVisibility(View.VISIBLE);
                db.updateValueSet("SystemWallPaper", "0");

                settings = db.getAllSets();
                for (int ii = 0; ii < settings.size(); ii++){
                    if(settings.get(ii).getName().equals("CurentWallPaper")){
                        // This path sets the full drawable resource, without the sampled decode
                        // used in initDB and wpClick.
                        current_wallpaper.setBackgroundResource(getResources().getIdentifier(settings.get(ii).getValue(), "drawable", "com.app.ugooslauncher"));
                    }
                }

            }
        }
    };

    View.OnClickListener clickMarginLeft = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the current margin from the label, not from appMargin. It pre-decrements and
            // then checks the bound, so label "2" tries 1 and saves it only if 1 ≥ MARGIN_APP_MIN;
            // at the limit nothing changes.
            int tempMargin = Integer.valueOf(margin_text.getText().toString());

            if(--tempMargin >= Constants.MARGIN_APP_MIN) {
                db.updateValueSet("AppMargin", String.valueOf(tempMargin));
                appMargin = String.valueOf(tempMargin);
                margin_text.setText(String.valueOf(tempMargin));
                setMarginApp();
            }
        }
    };

    View.OnClickListener clickMarginRight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Mirror of the left button, bounded by MARGIN_APP_MAX. Each accepted step saves,
            // updates appMargin before rebuilding, and then rebuilds the adapter.
            int tempMargin = Integer.valueOf(margin_text.getText().toString());

            if(++tempMargin <= Constants.MARGIN_APP_MAX) {
                db.updateValueSet("AppMargin", String.valueOf(tempMargin));
                appMargin = String.valueOf(tempMargin);
                margin_text.setText(String.valueOf(tempMargin));
                setMarginApp();
            }
        }
    };

    /**
     * Lowers the idle timeout by one minute. The off label counts as 0, so from off the value
     * becomes -1 and is accepted only if TIMER_MIN allows it. A result of exactly 0 stores the
     * 1000000 sentinel and shows off; for example, label "1" turns the timer off.
     */
    View.OnClickListener clickTimerLeft = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tempTimer =0;
            if(timer_text.getText().toString().equals(getResources().getString(R.string.timer_off))) {
                tempTimer = 0;
            } else {
                tempTimer = Integer.valueOf(timer_text.getText().toString());
            }
            if(--tempTimer >= Constants.TIMER_MIN) {

                if(tempTimer != 0) {
                    db.updateValueSet("TimeWidgetAct", String.valueOf(tempTimer));
                    timeWidgetAct = String.valueOf(tempTimer);
                    timer_text.setText(String.valueOf(tempTimer));
                } else {
                    db.updateValueSet("TimeWidgetAct", String.valueOf(1000000));
                    timeWidgetAct = String.valueOf(1000000);
                    timer_text.setText(R.string.timer_off);
                }
            }
        }
    };

    /**
     * Long-press form of the same step down; it returns true to report the press as handled.
     */
    View.OnLongClickListener clickLongTimerLeft = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int tempTimer =0;
            if(timer_text.getText().toString().equals(getResources().getString(R.string.timer_off))) {
                tempTimer = 0;
            } else {
                tempTimer = Integer.valueOf(timer_text.getText().toString());
            }
            if(--tempTimer >= Constants.TIMER_MIN) {

                if(tempTimer != 0) {
                    db.updateValueSet("TimeWidgetAct", String.valueOf(tempTimer));
                    timeWidgetAct = String.valueOf(tempTimer);
                    timer_text.setText(String.valueOf(tempTimer));
                } else {
                    db.updateValueSet("TimeWidgetAct", String.valueOf(1000000));
                    timeWidgetAct = String.valueOf(1000000);
                    timer_text.setText(R.string.timer_off);

                }
            }
            return true;
        }
    };

    /**
     * Raises the timeout by one minute. Off counts as 0, so the first press from off stores 1, and
     * values above TIMER_MAX are refused.
     */
    View.OnClickListener clickTimerRight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tempTimer =0;
            if(timer_text.getText().toString().equals(getResources().getString(R.string.timer_off))) {
                tempTimer = 0;
            } else {
                tempTimer = Integer.valueOf(timer_text.getText().toString());
            }

            if(++tempTimer <= Constants.TIMER_MAX) {
                db.updateValueSet("TimeWidgetAct", String.valueOf(tempTimer));
                timeWidgetAct = String.valueOf(tempTimer);
                timer_text.setText(String.valueOf(tempTimer));
            }
        }
    };

    /**
     * Key form of the step down, acting on Enter or center key down. It returns false so the
     * button still receives the key.
     */
    View.OnKeyListener keyTimeLeft = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                int tempTimer = 0;
                if(timer_text.getText().toString().equals(getResources().getString(R.string.timer_off))) {
                    tempTimer = 0;
                } else {
                    tempTimer = Integer.valueOf(timer_text.getText().toString());
                }

                if(--tempTimer >= Constants.TIMER_MIN) {

                    if(tempTimer != 0) {
                        db.updateValueSet("TimeWidgetAct", String.valueOf(tempTimer));
                        timeWidgetAct = String.valueOf(tempTimer);
                        timer_text.setText(String.valueOf(tempTimer));
                    } else {
                        db.updateValueSet("TimeWidgetAct", String.valueOf(1000000));
                        timeWidgetAct = String.valueOf(1000000);
                        timer_text.setText(R.string.timer_off);
                    }
                }
            }
            return false;
        }
    };

    /**
     * Key form of the step up, with the same off-as-0 reading and the TIMER_MAX bound.
     */
    View.OnKeyListener keyTimeRight = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                int tempTimer =0;
                if(timer_text.getText().toString().equals(getResources().getString(R.string.timer_off))) {
                    tempTimer = 0;
                } else {
                    tempTimer = Integer.valueOf(timer_text.getText().toString());
                }

                if(++tempTimer <= Constants.TIMER_MAX) {
                    db.updateValueSet("TimeWidgetAct", String.valueOf(tempTimer));
                    timeWidgetAct = String.valueOf(tempTimer);
                    timer_text.setText(String.valueOf(tempTimer));
                }
            }
            return false;
        }
    };

    /**
     * Touch form of the step down, acting on ACTION_UP. Returning false leaves the event to the
     * button's own handling.
     */
    View.OnTouchListener touchTimerLeft = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_UP) {
                int tempTimer =0;
                if(timer_text.getText().toString().equals(getResources().getString(R.string.timer_off))) {
                    tempTimer = 0;
                } else {
                    tempTimer = Integer.valueOf(timer_text.getText().toString());
                }
                if(--tempTimer >= Constants.TIMER_MIN) {

                    if(tempTimer != 0) {
                        db.updateValueSet("TimeWidgetAct", String.valueOf(tempTimer));
                        timeWidgetAct = String.valueOf(tempTimer);
                        timer_text.setText(String.valueOf(tempTimer));
                    } else {
                        db.updateValueSet("TimeWidgetAct", String.valueOf(1000000));
                        timeWidgetAct = String.valueOf(1000000);
                        timer_text.setText(R.string.timer_off);
                    }
                }
            }

            return false;
        }
    };

    /**
     * Touch form of the step up; off becomes 1 on the first release.
     */
    View.OnTouchListener touchTimerRight = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_UP) {

                int tempTimer =0;
                if(timer_text.getText().toString().equals(getResources().getString(R.string.timer_off))) {
                    tempTimer = 0;
                } else {
                    tempTimer = Integer.valueOf(timer_text.getText().toString());
                }

                if(++tempTimer <= Constants.TIMER_MAX) {
                    db.updateValueSet("TimeWidgetAct", String.valueOf(tempTimer));
                    timeWidgetAct = String.valueOf(tempTimer);
                    timer_text.setText(String.valueOf(tempTimer));
                }
            }
            return false;
        }
    };

    View.OnClickListener clickRowLeft = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Row count is the label value minus one, saved only if it is ≥ MAIN_ROW_MIN.
            // countRowApp is set before setAppGridColAndRow because the new adapter reads it, and
            // the grid's own row count is then set directly.
            int tempRow = Integer.valueOf(row_text.getText().toString());
            if(--tempRow >= Constants.MAIN_ROW_MIN) {
                db.updateValueSet("AppGridRow", String.valueOf(tempRow));
                countRowApp = String.valueOf(tempRow);
                setAppGridColAndRow();
                gridview.setNumRows(tempRow);
                row_text.setText(String.valueOf(tempRow));
            }
        }
    };

    View.OnClickListener clickRowRight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Row count plus one, bounded by MAIN_ROW_MAX, applied to both the adapter and the
            // grid view in the same order as the left button.
            int tempRow = Integer.valueOf(row_text.getText().toString());
            if(++tempRow <= Constants.MAIN_ROW_MAX) {
                db.updateValueSet("AppGridRow", String.valueOf(tempRow));
                countRowApp = String.valueOf(tempRow);
                setAppGridColAndRow();
                gridview.setNumRows(tempRow);
                row_text.setText(String.valueOf(tempRow));
            }
        }
    };

    View.OnClickListener clickColLeft = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The column count changes only the adapter; the grid view itself gets no column call.
            int tempCol = Integer.valueOf(col_text.getText().toString());
            if(--tempCol >= Constants.MAIN_COL_MIN) {
                db.updateValueSet("AppGridRCol", String.valueOf(tempCol));
                countColApp = String.valueOf(tempCol);
                setAppGridColAndRow();
                col_text.setText(String.valueOf(tempCol));
            }
        }
    };

    View.OnClickListener clickColRight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Column count plus one, bounded by MAIN_COL_MAX; countColApp is updated before the
            // adapter is rebuilt.
            int tempCol = Integer.valueOf(col_text.getText().toString());
            if(++tempCol <= Constants.MAIN_COL_MAX) {
                db.updateValueSet("AppGridRCol", String.valueOf(tempCol));
                countColApp = String.valueOf(tempCol);
                setAppGridColAndRow();
                col_text.setText(String.valueOf(tempCol));
            }
        }
    };

    View.OnClickListener clickThemeLeft = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Steps the theme back along the cycle blue, green, orange, mustard, corral, purple,
            // fuksii, pink, black, wrapping from blue to black. A stored theme outside this list
            // leaves everything unchanged. Each step saves the theme, restyles the options panel
            // and rebuilds the grid adapter.
            if(themeNow.equals("blue")) {
                db.updateValueSet("AppTheme", "black");
                themeNow = "black";
                setTheme();
                setThemeGreed();
            } else if(themeNow.equals("green")) {
                db.updateValueSet("AppTheme", "blue");
                themeNow = "blue";
                setTheme();
                setThemeGreed();
            } else if(themeNow.equals("orange")) {
                db.updateValueSet("AppTheme", "green");
                themeNow = "green";
                setTheme();
                setThemeGreed();
            } else if(themeNow.equals("mustard")) {
                db.updateValueSet("AppTheme", "orange");
                themeNow = "orange";
                setTheme();
                setThemeGreed();
            } else if(themeNow.equals("corral")) {
                db.updateValueSet("AppTheme", "mustard");
                themeNow = "mustard";
                setTheme();
                setThemeGreed();
            } else if(themeNow.equals("purple")) {
                db.updateValueSet("AppTheme", "corral");
                themeNow = "corral";
                setTheme();
                setThemeGreed();
            } else if(themeNow.equals("fuksii")) {
                db.updateValueSet("AppTheme", "purple");
                themeNow = "purple";
                setTheme();
                setThemeGreed();
            } else if(themeNow.equals("pink")) {
                db.updateValueSet("AppTheme", "fuksii");
                themeNow = "fuksii";
                setTheme();
                setThemeGreed();
            } else if(themeNow.equals("black")) {
                db.updateValueSet("AppTheme", "pink");
                themeNow = "pink";
                setTheme();
                setThemeGreed();
            }
        }
    };

    View.OnClickListener clickThemeRight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Forward direction of the same cycle, wrapping from black to blue.
            if(themeNow.equals("blue")) {
                db.updateValueSet("AppTheme", "green");
                themeNow = "green";
                setTheme();
                setThemeGreed();
            } else if(themeNow.equals("green")) {
                db.updateValueSet("AppTheme", "orange");
                themeNow = "orange";
                setTheme();
                setThemeGreed();
            } else if(themeNow.equals("orange")) {
                db.updateValueSet("AppTheme", "mustard");
                themeNow = "mustard";
                setTheme();
                setThemeGreed();
            } else if(themeNow.equals("mustard")) {
                db.updateValueSet("AppTheme", "corral");
                themeNow = "corral";
                setTheme();
                setThemeGreed();
            } else if(themeNow.equals("corral")) {
                db.updateValueSet("AppTheme", "purple");
                themeNow = "purple";
                setTheme();
                setThemeGreed();
            } else if(themeNow.equals("purple")) {
                db.updateValueSet("AppTheme", "fuksii");
                themeNow = "fuksii";
                setTheme();
                setThemeGreed();
            } else if(themeNow.equals("fuksii")) {
                db.updateValueSet("AppTheme", "pink");
                themeNow = "pink";
                setTheme();
                setThemeGreed();
            } else if(themeNow.equals("pink")) {
                db.updateValueSet("AppTheme", "black");
                themeNow = "black";
                setTheme();
                setThemeGreed();
            } else if(themeNow.equals("black")) {
                db.updateValueSet("AppTheme", "blue");
                themeNow = "blue";
                setTheme();
                setThemeGreed();
            }
        }
    };
        
    View.OnClickListener clickTimeLeft = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Toggles between "24" and "12" based on the label text, so any label other than "24"
            // switches to 24-hour. The clock is redrawn before the new value is saved and shown.
            if(time_text.getText().toString().equals("24")){
                app_time_format = "12";
                setTimeFormat();
            } else {
                app_time_format = "24";
                setTimeFormat();
            }

            db.updateValueSet("AppTimeFormat", app_time_format);
            time_text.setText(app_time_format);

        }
    };

    View.OnClickListener clickTimeRight = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Same toggle as clickTimeLeft, so either arrow flips the format.
            if(time_text.getText().toString().equals("24")){
                app_time_format = "12";
                setTimeFormat();
            } else {
                app_time_format = "24";
                setTimeFormat();
            }

            db.updateValueSet("AppTimeFormat", app_time_format);
            time_text.setText(app_time_format);

        }
    };

}
