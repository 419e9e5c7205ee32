package com.lanvitia.wallpaper.hdwallpaper;

/**
 * Settings object read by Gson from the "came" preference. Each terminator field holds a
 * comma-separated rule string for AdRule.
 */
public class Settings {
    public String paresh;
    public String pluto;
    public String dalapathi;
    public long omprakash;
    public long regions;
    public long photon;
    public long synopsis;
    public String terminator11;
    public String terminator12;
    public String terminator21;
    public String terminator22;
    public String terminator31;
    public String terminator32;
    public String terminator41;
    public String terminator42;
    public String uploading;
    public long captured;
}
