/*
 * Runs a full-screen landscape clock that drifts around the screen and closes on any input.
 * onCreate reads the time format from the settings database. Each onResume finds the clock views,
 * makes this activity their click, touch and generic-motion listener, and starts a one-second
 * Handler tick that rewrites the time and date. It then starts a chain of TranslateAnimations
 * whose end listener moves the view to where the last leg stopped and starts the next leg. onPause
 * and onStop remove the tick.
 */
package com.app.ugooslauncher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnGenericMotionListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.app.ugooslauncher.utils.DBSettings;
import com.app.ugooslauncher.utils.MyDatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WidgetsActivity extends Activity implements OnClickListener, OnKeyListener, OnTouchListener, OnGenericMotionListener {

	MyDatabaseHelper db;
	private List<DBSettings> settings;
	
	private LinearLayout current_wallpaper;
	private LinearLayout widget_clock;
	private TextView widget_clock_text_date;
	private TextView widget_clock_text_time;
	
	private Handler timerHandler;
	private Runnable timerRunnable;
	
	/**
	 * Holds the AppTimeFormat setting. "24" selects H:mm:ss; any other value selects the 12-hour
	 * h:mm:ss a.
	 */
	private String app_time_format;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_widgets);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		initDB();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		searchAllElements();
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}

	public void initDB() {
		
		// DB Class to perform DB related operations
		db = new MyDatabaseHelper(this);
		
		// Get all settings
		settings = db.getAllSets();
		
		// Read saved preferences
		for(int ii=0; ii < settings.size(); ii++){
			// If several rows share this name, the last one read wins.
			if (settings.get(ii).getName().equals("AppTimeFormat")) {
				app_time_format = settings.get(ii).getValue();
			}
		}
	}
	
	@SuppressLint("SimpleDateFormat")
	public void startWidgetTimer() {
		// A new Handler and Runnable are made on every onResume, through searchAllElements. The
		// Handler is bound to the main thread here, so the Runnable may touch the views directly.
		timerHandler = new Handler();
		timerRunnable = new Runnable() {
			@Override
			public void run() {
				final String time;
				
				if (app_time_format.equals("24")) {
					final SimpleDateFormat df = new SimpleDateFormat("H:mm:ss");
					time = df.format(Calendar.getInstance().getTime());
				} else {
					final SimpleDateFormat df = new SimpleDateFormat("h:mm:ss a");
					time = df.format(Calendar.getInstance().getTime());
				}
				
				// The formats use the default locale, for example "Mon, Jan 5" for the date and
				// "14:05:09" or "2:05:09 PM" for the time.
				final SimpleDateFormat df_date = new SimpleDateFormat("EEE, MMM d");
				final String date = df_date.format(Calendar.getInstance().getTime());
				
				widget_clock_text_time.setText(time);
				
				Locale current = getResources().getConfiguration().locale;
				// Only the exact simplified Chinese locale gets the 日 day suffix appended.
				if (current.equals(Locale.SIMPLIFIED_CHINESE)) {
					widget_clock_text_date.setText(date + "日");
				} else {
					widget_clock_text_date.setText(date);
				}
				
				// Reposts itself, so the text refreshes about once a second until removeCallbacks
				// is called.
				timerHandler.postDelayed(this, 1000);
			}
		};
		// A zero delay fills the text on the first pass of the message loop, instead of leaving it
		// blank for a second.
		timerHandler.postDelayed(timerRunnable, 0);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Removes the Runnable that timerRunnable holds now, which stops the tick started on the
		// last resume.
		timerHandler.removeCallbacks(timerRunnable);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// This repeats the removal from onPause; removing a Runnable that is no longer queued does
		// nothing.
		timerHandler.removeCallbacks(timerRunnable);	
	}
	
	public Point size;
	public int newWidth;
	public int newHeight;
	/**
	 * Holds the leg to start when the current animation ends. The value 5 is treated the same as
	 * 1.
	 */
	public int nextLeg = 1;
	public boolean newRound = false;
	
	public void setAnimation() {
		Display display = getWindowManager().getDefaultDisplay();
	    size = new Point();
	    display.getSize(size);
	    
	    // The travel distances are the screen size less 500 dp across and 300 dp down, as
	    // converted by Utils.dpToPx. If those convert to 500 and 300 px on a 1920x1080 screen,
	    // newWidth is 1420 and newHeight is 780.
	    newWidth = size.x-Utils.dpToPx(WidgetsActivity.this, 500);
	    newHeight = size.y-Utils.dpToPx(WidgetsActivity.this, 300);
		
	    TranslateAnimation mAnimation = new TranslateAnimation(0, newWidth, 0, newHeight);
	    mAnimation.setDuration(5000);
	    // Without fill-after, the view snaps back when a leg ends. That is why each end handler
	    // first moves the view's margins to the spot where the leg finished.
	    mAnimation.setFillAfter(false);
	    
	    AnimationListener listener = new AnimationListener() {
			
			public void onAnimationStart(Animation animation) {
			}
			
			public void onAnimationRepeat(Animation animation) {
			}
			
			// The checks run from 5 down to 1, so the nextLeg a branch sets is not picked up again
			// in the same call. The path is diagonal down-right, then up, then diagonal down-left,
			// then up, then it repeats.
			public void onAnimationEnd(Animation animation) {
				
				animation.setFillAfter(false);
				
				// The clock box is fixed at 400 by 200 dp, but the margins set below are raw
				// pixels with a 100 px offset.
				LayoutParams layoutParams = new LinearLayout.LayoutParams(
						Utils.dpToPx(WidgetsActivity.this, 400), Utils.dpToPx(WidgetsActivity.this, 200));
				
				// After the fourth leg the state goes back to 1, so the last check below starts
				// the next round in this same call.
				if (nextLeg == 5) {
					nextLeg = 1;
				}
				if (nextLeg == 4) {
					
					// The top-left resting point; the next leg repeats the first diagonal.
					layoutParams.setMargins(100, 100, 0, 0);
					widget_clock.setLayoutParams(layoutParams);
					
					newRound = true;
					
					TranslateAnimation mAnimation = new TranslateAnimation(0, newWidth, 0, newHeight);
					mAnimation.setDuration(5000);
					mAnimation.setFillAfter(false);
					// Reusing this listener keeps the cycle going when this leg ends.
					mAnimation.setAnimationListener(this);
					widget_clock.setAnimation(mAnimation);

					nextLeg = 5;
				}
				if (nextLeg == 3) {
					
					// Bottom-left, where the diagonal from the top-right ended; the next leg moves
					// straight up by newHeight.
					layoutParams.setMargins(100, newHeight + 100, 0, 0);
					widget_clock.setLayoutParams(layoutParams);
					
					TranslateAnimation mAnimation = new TranslateAnimation(0, 0, 0, -newHeight);
					mAnimation.setDuration(5000);
					mAnimation.setFillAfter(false);
					mAnimation.setAnimationListener(this);
					widget_clock.setAnimation(mAnimation);
					
					nextLeg = 4;
				}
				if (nextLeg == 2) {
					
					// Top-right, where the upward leg ended; the next leg runs diagonally to the
					// bottom-left.
					layoutParams.setMargins(newWidth + 100, 100, 0, 0);
					widget_clock.setLayoutParams(layoutParams);
					
					TranslateAnimation mAnimation = new TranslateAnimation(0, -newWidth, 0, newHeight);
					mAnimation.setDuration(5000);
					mAnimation.setFillAfter(false);
					mAnimation.setAnimationListener(this);
					widget_clock.setAnimation(mAnimation);
					
					nextLeg = 3;
				}
				
				if (nextLeg == 1) {
					
					// Bottom-right, where the first diagonal ended; the next leg goes straight up.
					layoutParams.setMargins(newWidth + 100, newHeight + 100, 0, 0);
					widget_clock.setLayoutParams(layoutParams);
					
					TranslateAnimation mAnimation = new TranslateAnimation(0, 0, 0, -newHeight);
					mAnimation.setDuration(5000);
					mAnimation.setFillAfter(false);
					mAnimation.setAnimationListener(this);
					widget_clock.setAnimation(mAnimation);
					
					nextLeg = 2;
				}
			}
		};
		
		mAnimation.setAnimationListener(listener);
		widget_clock.setAnimation(mAnimation);
	}
	
	private void searchAllElements() {
		
		// Each view found here gets this activity as its click, touch and generic-motion listener.
		// Every one of those callbacks calls finish, so a tap or pointer movement over any of them
		// closes the clock.
		current_wallpaper = (LinearLayout) findViewById(R.id.current_wallpaper);
		current_wallpaper.setOnClickListener(this);
		current_wallpaper.setOnTouchListener(this);
		current_wallpaper.setOnGenericMotionListener(this);
		
		widget_clock = (LinearLayout) findViewById(R.id.widget_clock);
		widget_clock.setOnClickListener(this);
		widget_clock.setOnTouchListener(this);
		widget_clock.setOnGenericMotionListener(this);
		
		widget_clock_text_time = (TextView) findViewById(R.id.widget_clock_text_time);
		widget_clock_text_time.setOnClickListener(this);
		widget_clock_text_time.setOnTouchListener(this);
		widget_clock_text_time.setOnGenericMotionListener(this);
		
		widget_clock_text_date = (TextView) findViewById(R.id.widget_clock_text_date);
		widget_clock_text_date.setOnClickListener(this);
		widget_clock_text_date.setOnTouchListener(this);
		widget_clock_text_date.setOnGenericMotionListener(this);
		
		// The timer and the animation start only after the views are found, because both write to
		// them.
		startWidgetTimer();
		
		setAnimation();
	}
	
	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		finish();
		return false;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		finish();
		return false;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		finish();
		return false;
	}
	
	@Override
	public boolean onGenericMotion(View v, MotionEvent event) {
		finish();
		return false;
	}
}
