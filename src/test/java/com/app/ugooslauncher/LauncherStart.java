/*
 * Sets up fake launcher apps and a battery level, starts the home screen through Host, and reports
 * what it shows: the category name, one line per grid tile, and a PNG of the whole window. The
 * order matters. The apps and the sticky battery broadcast must exist before Host.startHome
 * launches the home screen, and the extra idle must run before any view is read.
 */
package com.app.ugooslauncher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.app.ugooslauncher.views.TwoWayGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, not a test: run by name, it installs the packages given in -Dapps as launcher apps,
 * starts the home screen on Robolectric, prints its category and tiles and writes
 * target/home.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStart {

    @Test
    public void start() throws Exception {
        // Without -Dapps the three default names are used. A comma-separated value is split as
        // given, so every entry must be a package name.
        for (String packageName : System.getProperty("apps", "org.videolan.vlc,com.whatsapp,com.android.chrome").split(",")) {
            // The label is the last dot-separated segment with its first letter capitalised, so
            // "org.videolan.vlc" becomes "Vlc". The segment must not be empty, or charAt(0)
            // throws.
            String last = packageName.substring(packageName.lastIndexOf('.') + 1);
            Host.installApp(packageName, Character.toUpperCase(last.charAt(0)) + last.substring(1));
        }
        // Level 87 on a scale of 100 gives 87 percent.
        Host.battery(87);
        HomeActivity home = Host.startHome().get();
        // Three more seconds of fake clock let the wheel and any later work finish before the
        // views are printed.
        Host.idle(3000);

        System.out.println("Category: " + ((TextView) home.findViewById(R.id.category_name)).getText());
        TwoWayGridView grid = home.gridview;
        // Only the grid's attached child views are listed, so tiles the grid has not laid out are
        // not printed.
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("Tile: " + ((TextView) grid.getChildAt(i).findViewById(R.id.apps_name)).getText());
        }

        View screen = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The canvas is filled black first, so transparent parts of the window come out black in
        // the PNG rather than clear.
        canvas.drawColor(Color.BLACK);
        screen.draw(canvas);
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist there.
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
