/*
 * Checks that AdRule splits a comma-separated string into six counts, a network and a tag.
 * assertRule compares every field in turn.
 */
package com.lanvitia.wallpaper.hdwallpaper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RuleTest {
    private static void assertRule(AdRule rule, long maxShows, long delayMillis, long maxClicks, long skips, long ratio, long limit, String network, String tag) {
        assertEquals(maxShows, rule.maxShows);
        assertEquals(delayMillis, rule.delayMillis);
        assertEquals(maxClicks, rule.maxClicks);
        assertEquals(skips, rule.skips);
        assertEquals(ratio, rule.ratio);
        assertEquals(limit, rule.limit);
        assertEquals(network, rule.network);
        assertEquals(tag, rule.tag);
    }

    @Test
    public void aFullRuleIsReadInOrderWithoutSpacesAndWithTheNetworkLowercased() {
        // Spaces are dropped, so " Ad Mob " becomes "admob" and " 2000" becomes 2000. The ninth
        // field "extra" is ignored.
        assertRule(new AdRule("3, 2000,4,1,2,50, Ad Mob ,ca-app/1,extra"), 3, 2000, 4, 1, 2, 50, "admob", "ca-app/1");
    }

    @Test
    public void tooFewFieldsResetEverything() {
        // An empty eighth field counts as too few fields, the same as an empty string.
        assertRule(new AdRule("3,2000,4,1,2,50,admob,"), 0, 0, 0, 0, 0, 0, "", "");
        assertRule(new AdRule(""), 0, 0, 0, 0, 0, 0, "", "");
    }

    @Test
    public void nonNumericCountsOrEmptyWindowResetEverything() {
        assertRule(new AdRule("3,soon,4,1,2,50,admob,unit"), 0, 0, 0, 0, 0, 0, "", "");
        // The fourth field becomes empty once its space is dropped.
        assertRule(new AdRule("3,2000,4, ,2,50,admob,unit"), 0, 0, 0, 0, 0, 0, "", "");
    }

    @Test
    public void aRatioUnderOneBecomesOne() {
        // Both 0 and -5 are raised to 1.
        assertEquals(1, new AdRule("3,2000,4,1,0,50,admob,unit").ratio);
        assertEquals(1, new AdRule("3,2000,4,1,-5,50,admob,unit").ratio);
    }
}
