package com.lanvitia.wallpaper.hdwallpaper;

public class kashinath {
    long minCount;
    long requiredCount;
    long maxCount;
    long windowStart;
    long interval;
    String action;
    String url;
    long windowEnd;
    // Parses a comma-separated rule; too few values or non-numeric leading values reset every field to zero or empty.
    public kashinath(String strRule) {
        // String.split drops trailing empty fields. "1,2,3,4,5,6,7," yields seven parts and takes
        // the reset branch.
        String[] someArray = strRule.split(",");
        // Eight fields are needed, and anything past the eighth is ignored.
        if (someArray.length>7) {
            // Fields 3 and 4 are only checked for being non-empty, and field 5 is not checked at
            // all. All three must still parse as long, or parseLong throws NumberFormatException.
            if (
                    !isNumeric(someArray[0].replace(" ", ""))||
                                    !isNumeric(someArray[1].replace(" ", ""))||
                                    !isNumeric(someArray[2].replace(" ", ""))||
                                    someArray[3].replace(" ", "").equals("")||
                                    someArray[4].replace(" ", "").equals("")) {
                minCount=0;requiredCount=0;maxCount=0;windowStart=0;interval=0;windowEnd=0;action="";url="";
                return;
            } else {
                minCount=Long.parseLong(someArray[0].replace(" ",""));
                requiredCount=Long.parseLong(someArray[1].replace(" ",""));
                maxCount=Long.parseLong(someArray[2].replace(" ",""));
                windowStart=Long.parseLong(someArray[3].replace(" ",""));
                interval=Long.parseLong(someArray[4].replace(" ",""));
                // Clamps interval to at least 1, so "0" or "-5" become 1. The reset paths still
                // leave it at 0.
                if (interval<1) interval=1;
                windowEnd=Long.parseLong(someArray[5].replace(" ",""));
                // Every space is removed before use, not just leading and trailing ones. " Open
                // Now " becomes "opennow".
                action=someArray[6].replace(" ","").toLowerCase();
                url=someArray[7].replace(" ","");
                return;
            }
        } else {
            minCount=0;requiredCount=0;maxCount=0;windowStart=0;interval=0;windowEnd=0;action="";url="";
            return;
        }
    }
    /**
     * True only for whole numbers that fit in a long. "-3" passes; "", "1.5" and
     * "99999999999999999999" fail.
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
