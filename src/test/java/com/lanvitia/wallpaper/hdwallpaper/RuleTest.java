package com.lanvitia.wallpaper.hdwallpaper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RuleTest {
    private static void assertRule(kashinath rule, long min, long required, long max, long start, long interval, long end, String action, String url) {
        assertEquals(min, rule.minCount);
        assertEquals(required, rule.requiredCount);
        assertEquals(max, rule.maxCount);
        assertEquals(start, rule.windowStart);
        assertEquals(interval, rule.interval);
        assertEquals(end, rule.windowEnd);
        assertEquals(action, rule.action);
        assertEquals(url, rule.url);
    }

    @Test
    public void aFullRuleIsReadInOrderWithoutSpacesAndWithTheNetworkLowercased() {
        assertRule(new kashinath("3, 2000,4,1,2,50, Ad Mob ,ca-app/1,extra"), 3, 2000, 4, 1, 2, 50, "admob", "ca-app/1");
    }

    @Test
    public void tooFewFieldsResetEverything() {
        assertRule(new kashinath("3,2000,4,1,2,50,admob,"), 0, 0, 0, 0, 0, 0, "", "");
        assertRule(new kashinath(""), 0, 0, 0, 0, 0, 0, "", "");
    }

    @Test
    public void nonNumericCountsOrEmptyWindowResetEverything() {
        assertRule(new kashinath("3,soon,4,1,2,50,admob,unit"), 0, 0, 0, 0, 0, 0, "", "");
        assertRule(new kashinath("3,2000,4, ,2,50,admob,unit"), 0, 0, 0, 0, 0, 0, "", "");
    }

    @Test
    public void anIntervalUnderOneBecomesOne() {
        assertEquals(1, new kashinath("3,2000,4,1,0,50,admob,unit").interval);
        assertEquals(1, new kashinath("3,2000,4,1,-5,50,admob,unit").interval);
    }
}
