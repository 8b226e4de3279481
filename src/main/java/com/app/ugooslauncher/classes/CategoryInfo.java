/*
 * Plain holder for one category's id, icon, name and main app; the id starts at -1.
 */
package com.app.ugooslauncher.classes;

import android.graphics.drawable.Drawable;

public class CategoryInfo {
    public long id = -1;
    public Drawable icon;
    public String name;
    public String mainApp;
}
