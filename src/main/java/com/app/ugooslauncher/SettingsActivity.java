/*
 * Shows the settings screen in landscape, full screen, with the screen kept on, and paints its
 * wallpaper panel from saved settings. onCreate sets up the window and inflates the layout. Each
 * onResume looks the panel up again and then rereads every stored setting through
 * MyDatabaseHelper, so the panel matches whatever was saved while the activity was away.
 */
package com.app.ugooslauncher;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.app.ugooslauncher.utils.Constants;
import com.app.ugooslauncher.utils.DBSettings;
import com.app.ugooslauncher.utils.MyDatabaseHelper;

import java.util.List;

public class SettingsActivity extends FragmentActivity {

	private LinearLayout current_wallpaper;

	MyDatabaseHelper db;
	List<DBSettings> settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The window options and system UI flags are set before setContentView, so the layout is
		// first drawn landscape, with no navigation or status bar.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		overridePendingTransition(0, 0);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		View decorView = getWindow().getDecorView();
 		
		int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
 		
		decorView.setSystemUiVisibility(uiOptions);
		
		setContentView(R.layout.activity_settings);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The panel must be found first, because initDB writes its background.
		searchAllElements();
		initDB();
	}

	private void searchAllElements() {
		current_wallpaper = (LinearLayout) findViewById(R.id.current_wallpaper);
	}
	
	private void initDB() {
		// DB Class to perform DB related operations
		db = new MyDatabaseHelper(this);

		// Get all settings
		settings = db.getAllSets();

		// Read saved preferences
		for (int ii = 0; ii < settings.size(); ii++) {

			// The stored value is a drawable resource name, looked up in this package at runtime.
			if (settings.get(ii).getName().equals("CurentWallPaper")) {
				current_wallpaper.setBackgroundResource(getResources()
						.getIdentifier(settings.get(ii).getValue(), "drawable",
								"com.app.ugooslauncher"));
			}
			
			if (settings.get(ii).getName().equals("SystemWallPaper")) {

				// This clears the panel to transparent so the system wallpaper shows through.
				// Because both checks run per row, the background that wins depends on the order
				// in which the two rows come back.
				if (settings.get(ii).getValue().equals(Constants.USE_SYSTEM_WALLPAPER)) {
					current_wallpaper.setBackgroundColor(Color.TRANSPARENT);
				}
			}
		}
	}
}
