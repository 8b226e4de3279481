/*
 * Drives WidgetsActivity, the screensaver, and SettingsActivity from settings rows written first
 * through MyDatabaseHelper. Each screensaver comes from screensaver(), which stores the time
 * format before the activity is built, so the format is in place when the activity starts. That
 * helper then idles 100 ms, so the clock text is set before assertions read it. The settings test
 * stores two wallpaper settings, then flips one with updateValueSet and builds a fresh activity to
 * see the other branch.
 */
package com.app.ugooslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ugooslauncher.utils.DBSettings;
import com.app.ugooslauncher.utils.MyDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The screensaver and the settings screen, each over the settings that the home screen stores.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class ScreensTest {

    static void store(String name, String value) {
        // Every row is written with id 1. Rows are looked up by setting name, as updateValueSet
        // does later.
        new MyDatabaseHelper(Host.context()).addSet(new DBSettings(1, name, value));
    }

    /**
     * Starts the screensaver. Its clock animation redraws every frame, so frames come only as the
     * fake clock advances.
     */
    static WidgetsActivity screensaver(String timeFormat) {
        store("AppTimeFormat", timeFormat);
        ShadowChoreographer.setPaused(true);
        WidgetsActivity widgets = Robolectric.buildActivity(WidgetsActivity.class).setup().get();
        Host.idle(100);
        return widgets;
    }

    static String text(WidgetsActivity widgets, int id) {
        return ((TextView) widgets.findViewById(id)).getText().toString();
    }

    @Test
    public void screensaverShowsTimeAndDateAndMovesTheClockAlongFourLegs() {
        // The time must be H:MM:SS on a 24-hour clock, with hour 0–23. The date must be a
        // three-letter weekday, a comma, a three-letter month and a one- or two-digit day.
        WidgetsActivity widgets = screensaver("24");
        assertTrue(text(widgets, R.id.widget_clock_text_time).matches("([01]?[0-9]|2[0-3]):[0-5][0-9]:[0-5][0-9]"));
        assertTrue(text(widgets, R.id.widget_clock_text_date).matches("[A-Z][a-z]{2}, [A-Z][a-z]{2} [0-9]{1,2}"));

        View clock = widgets.findViewById(R.id.widget_clock);
        // Each leg ends at a margin of 100 or at the activity's newWidth/newHeight plus 100. These
        // are the corners the clock travels between.
        int right = widgets.newWidth + 100;
        int bottom = widgets.newHeight + 100;
        // Bottom-right, top-right, bottom-left, top-left and back to bottom-right: the fifth end
        // proves the cycle starts over after four legs.
        int[][] legEnds = {{right, bottom}, {right, 100}, {100, bottom}, {100, 100}, {right, bottom}};
        for (int[] end : legEnds) {
            // The end of each 5 s leg, as the view's animation reports it.
            Animation leg = clock.getAnimation();
            // The listener is read from the animation's private field and fired by hand. This ends
            // the leg without running five seconds of fake clock, and each call must leave a new
            // animation on the view for the next pass.
            Animation.AnimationListener listener = ReflectionHelpers.getField(leg, "mListener");
            listener.onAnimationEnd(leg);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) clock.getLayoutParams();
            assertEquals(end[0], params.leftMargin);
            assertEquals(end[1], params.topMargin);
        }
    }

    @Test
    public void screensaverShowsTwelveHourTime() {
        WidgetsActivity widgets = screensaver("12");
        // Twelve-hour time has an hour of 1–12 with no leading zero and an AM or PM suffix.
        assertTrue(text(widgets, R.id.widget_clock_text_time).matches("(1[0-2]|[1-9]):[0-5][0-9]:[0-5][0-9] (AM|PM)"));
    }

    @Test
    public void screensaverClosesOnAnyKeyClickTouchOrGenericMotion() {
        WidgetsActivity widgets = screensaver("24");
        widgets.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(widgets.isFinishing());

        // A new screensaver is built for each input, because the previous one is already finishing
        // and would prove nothing.
        widgets = screensaver("24");
        widgets.findViewById(R.id.widget_clock_text_time).performClick();
        assertTrue(widgets.isFinishing());

        widgets = screensaver("24");
        widgets.findViewById(R.id.current_wallpaper).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(widgets.isFinishing());

        widgets = screensaver("24");
        MotionEvent hover = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 10, 10, 0);
        // A hover from a mouse source reaches the clock through the generic-motion path, not the
        // touch path.
        hover.setSource(android.view.InputDevice.SOURCE_MOUSE);
        widgets.findViewById(R.id.widget_clock).dispatchGenericMotionEvent(hover);
        assertTrue(widgets.isFinishing());
    }

    @Test
    public void settingsShowTheStoredWallpaperOrNothingOverTheSystemOne() {
        // The key names are used exactly as the activity reads them. SystemWallPaper "0" selects
        // the stored drawable, and "1" selects no wallpaper drawing.
        store("CurentWallPaper", "wpapers2");
        store("SystemWallPaper", "0");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(R.drawable.wpapers2,
                shadowOf(settings.findViewById(R.id.current_wallpaper).getBackground()).getCreatedFromResId());

        // This updates the existing row rather than adding a second SystemWallPaper row. A new
        // activity is then needed to read the changed value.
        new MyDatabaseHelper(Host.context()).updateValueSet("SystemWallPaper", "1");
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) settings.findViewById(R.id.current_wallpaper).getBackground()).getColor());
    }
}
