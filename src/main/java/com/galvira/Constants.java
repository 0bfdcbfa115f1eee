package com.galvira;

/**
 * Constants which are shared between multiple activities
 */
public class Constants {
    // text size and font setting
    public static final String PREF_TEXT_FONT = "TextFont";
    /**
     * Preference key for the reading text size. DEFAULT_TEXT_SIZE, 15, applies when it is unset.
     */
    public static final String PREF_TEXT_SIZE = "TextSize";
    public static final int DEFAULT_TEXT_SIZE = 15;
    public static final String DEFAULT_TEXT_FONT = "default";


    //set the orientation of the screen
    public static final String PREF_LANDSCAPE_ORIENTATION = "landscapeOrientation";
    /**
     * Preference key for whether the screen orientation is locked.
     */
    public static final String PREF_LOCK_ORIENTATION = "lockOrientation";
}
