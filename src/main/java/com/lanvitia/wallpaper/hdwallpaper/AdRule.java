/*
 * Turns one comma-separated line into a rule: the first six values become longs after spaces are
 * stripped, the seventh is lowercased and the eighth kept as text, while short or malformed input
 * gives an all-zero, empty rule.
 */
package com.lanvitia.wallpaper.hdwallpaper;

public class AdRule {
    long maxShows;
    long delayMillis;
    long maxClicks;
    long skips;
    long ratio;
    String network;
    String tag;
    long limit;
    // Parses a comma-separated rule; too few values or non-numeric leading values reset every field to zero or empty.
    public AdRule(String rule) {
        // split drops trailing empty strings, so "1,2,3,4,5,6,net," gives seven fields and takes
        // the reset path.
        String[] fields = rule.split(",");
        // At least eight fields are required, and any after the eighth are ignored.
        if (fields.length>7) {
            if (
                    !isNumeric(fields[0].replace(" ", ""))||
                                    !isNumeric(fields[1].replace(" ", ""))||
                                    !isNumeric(fields[2].replace(" ", ""))||
                                    fields[3].replace(" ", "").equals("")||
                                    fields[4].replace(" ", "").equals("")) {
                maxShows=0;delayMillis=0;maxClicks=0;skips=0;ratio=0;limit=0;network="";tag="";
                return;
            } else {
                maxShows=Long.parseLong(fields[0].replace(" ",""));
                delayMillis=Long.parseLong(fields[1].replace(" ",""));
                maxClicks=Long.parseLong(fields[2].replace(" ",""));
                skips=Long.parseLong(fields[3].replace(" ",""));
                ratio=Long.parseLong(fields[4].replace(" ",""));
                // Clamps ratio to at least 1, so "0" or "-5" become 1. The reset paths still
                // leave it at 0.
                if (ratio<1) ratio=1;
                limit=Long.parseLong(fields[5].replace(" ",""));
                // Spaces are removed before lowercasing, so " My Net " becomes "mynet".
                network=fields[6].replace(" ","").toLowerCase();
                tag=fields[7].replace(" ","");
                return;
            }
        } else {
            maxShows=0;delayMillis=0;maxClicks=0;skips=0;ratio=0;limit=0;network="";tag="";
            return;
        }
    }
    /**
     * Returns true only when parseLong accepts the text, so "12" passes while "", "1.5" or a value
     * beyond the long range fails.
     */
    public boolean isNumeric(String str)
    {
        try
        {
            Long.parseLong(str);
        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }
}
