package com.app.ugooslauncher.classes;

import android.graphics.drawable.Drawable;

/**
 * Holds one app tile for display: type 0 is an installed app, type 1 the launcher's own settings
 * tile.
 */
public class AppInfo {
    public CharSequence label;
    public String name;
    public Drawable icon;
    public int type;
    public int domColor;
}
