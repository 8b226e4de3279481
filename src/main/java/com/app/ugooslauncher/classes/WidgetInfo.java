/*
 * Plain holder that carries only a widget's name.
 */
package com.app.ugooslauncher.classes;

public class WidgetInfo {
    // --------------------------------
    // Widget fields
    // --------------------------------
    public String name;
}
