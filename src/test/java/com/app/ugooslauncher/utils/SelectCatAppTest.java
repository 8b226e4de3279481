/*
 * Checks how SelectCatApp.setCategory turns a package name into a category number. Listed names
 * map to their group's number. Any other name gets 4, including the empty string, a change of case
 * and a trailing space.
 */
package com.app.ugooslauncher.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * SelectCatApp's package groups and its default.
 */
public class SelectCatAppTest {

    @Test
    public void eachGroupMapsToItsCategory() {
        assertEquals(1, SelectCatApp.setCategory("com.whatsapp"));
        assertEquals(2, SelectCatApp.setCategory("com.android.music"));
        assertEquals(3, SelectCatApp.setCategory("org.videolan.vlc"));
        assertEquals(6, SelectCatApp.setCategory("com.king.candycrushsaga"));
        assertEquals(7, SelectCatApp.setCategory("com.ugoos.filemanager"));
        assertEquals(8, SelectCatApp.setCategory("com.android.settings"));
    }

    @Test
    public void unlistedOrInexactNamesFallToApps() {
        assertEquals(4, SelectCatApp.setCategory("com.example.notes"));
        assertEquals(4, SelectCatApp.setCategory(""));
        // Matching is exact, so changing the case or adding a space is enough to lose the group.
        assertEquals(4, SelectCatApp.setCategory("COM.WHATSAPP"));
        assertEquals(4, SelectCatApp.setCategory("com.whatsapp "));
        assertEquals(4, SelectCatApp.setCategory("com.niklabs"));
    }
}
