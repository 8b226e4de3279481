/*
 * Drives a WheelLayout over three categories under Robolectric and logs each listener callback as
 * a string in calls. A move first fires onItemPreSelected with the target and the child it leaves.
 * onItemSelected fires only after idle() lets the turn finish. A move started while the wheel is
 * still turning is refused.
 */
package com.app.ugooslauncher.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.app.ugooslauncher.adapters.CategoryAdapter;
import com.app.ugooslauncher.classes.CategoryInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * WheelLayout's selection, its refusals and its callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class WheelLayoutTest {

    WheelLayout wheel;
    /**
     * Each test gets a fresh instance, so the callback log starts empty for every test.
     */
    final List<String> calls = new ArrayList<String>();

    @Before
    public void build() {
        List<CategoryInfo> categories = new ArrayList<CategoryInfo>();
        for (int i = 0; i < 3; i++) {
            CategoryInfo category = new CategoryInfo();
            // Ids 10, 11 and 12 differ from positions 0, 1 and 2, so the log shows that the item
            // id is passed, not the position.
            category.id = 10 + i;
            category.icon = new ColorDrawable(Color.GREEN);
            categories.add(category);
        }
        wheel = new WheelLayout(RuntimeEnvironment.getApplication());
        wheel.setAdapter(new CategoryAdapter(RuntimeEnvironment.getApplication(), categories));
        wheel.setOnItemSelectedListener(new WheelLayout.OnWheelItemSelectedListener() {
            public void onItemPreSelected(AdapterView<?> parent, View view, int position, long id) {
                calls.add("pre " + position + " " + id + " from " + wheel.indexOfChild(view));
            }

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calls.add("selected " + position + " " + id + " at " + wheel.indexOfChild(view));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    static void idle() {
        // Runs the main-looper work due within the next 100 ms, which lets the turn finish and
        // onItemSelected fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void aMoveAnnouncesTheTargetThenSelectsItWhenTheWheelStops() {
        assertEquals(0, wheel.getSelectedItemPosition());
        assertTrue(wheel.scrollToNext());
        idle();
        assertEquals(1, wheel.getSelectedItemPosition());
        wheel.setSelection(0, false);
        // setSelection(0, false) fires both callbacks without idling. Its pre entry is logged from
        // child 1, the view being left, before the selected entry at child 0.
        assertEquals(List.of("pre 1 11 from 0", "selected 1 11 at 1", "pre 0 10 from 1", "selected 0 10 at 0"), calls);
    }

    @Test
    public void movesOutsideTheItemsWhileTurningOrWhileSelectionIsDisabledAreRefused() {
        // Position 0 has no previous item, and 3 is past the last of the three items, so both
        // moves are refused.
        assertFalse(wheel.scrollToPrevious());
        assertFalse(wheel.scrollToSelection(3, false));
        assertTrue(wheel.scrollToNext());
        assertFalse(wheel.scrollToNext());
        idle();
        // While selection is disabled, moves are refused and the position stays at 1. Enabling it
        // again allows the next move.
        wheel.setSelectionEnabled(false);
        assertFalse(wheel.scrollToNext());
        assertEquals(1, wheel.getSelectedItemPosition());
        wheel.setSelectionEnabled(true);
        assertTrue(wheel.scrollToNext());
        idle();
        assertEquals(2, wheel.getSelectedItemPosition());
    }
}
