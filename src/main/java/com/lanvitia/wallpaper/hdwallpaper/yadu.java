package com.lanvitia.wallpaper.hdwallpaper;

/**
 * Holds an ivan settings object together with a long value.
 */
public class yadu {
    public ivan fortran;
    public long benin;
}
