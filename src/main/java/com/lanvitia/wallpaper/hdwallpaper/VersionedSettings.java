package com.lanvitia.wallpaper.hdwallpaper;

/**
 * Holds a Settings object together with its version.
 */
public class VersionedSettings {
    public Settings fortran;
    public long benin;
}
