package com.telmebex.mynamelovepics;

/**
 * Flags shared between screens; the editor and the final screen reset isFromScreen on Back.
 */
public class Helper {
    /**
     * Static, so the value outlives any one screen until the process ends.
     */
    public static int isFromScreen;
}
