/*
 * Reaches krishnakanta from docs through medication and checks its five tiles, listing link, share
 * menu and close button, plus a terminator41 rule. moreApps covers both routes there. If the
 * "american" total is still 0 after the first click, that click opened the listing; its intent is
 * discarded and the button is clicked again.
 */
package com.lanvitia.wallpaper.hdwallpaper;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    @Before
    public void setUp() throws Exception {
        App.reset();
    }

    /** From the gallery: set a wallpaper, then the first button leads here once the listing was opened or an ad shown. */
    private static krishnakanta moreApps(docs activity) {
        medication screen = MedicationTest.afterSetting(activity);
        screen.findViewById(R.id.cory).performClick();
        if (AdManager.getDailyShowCount(screen, App.setting("american")) == 0) {
            // Removing the listing intent leaves krishnakanta's intent next for App.next.
            shadowOf(screen).getNextStartedActivity();
            screen.findViewById(R.id.cory).performClick();
        }
        return App.next(screen, krishnakanta.class);
    }

    @Test
    public void showsTheTilesFromTheSettingsAndOpensTheirListings() {
        krishnakanta screen = moreApps(App.start());
        assertEquals(App.setting("constants"), App.text(screen, R.id.shelter));
        assertEquals(App.setting("bicycles"), App.text(screen, R.id.speaking));
        assertEquals(App.setting("rebate"), App.text(screen, R.id.fertility));
        assertEquals(App.setting("molded"), App.text(screen, R.id.complete));
        assertEquals(App.setting("icann"), App.text(screen, R.id.regent));

        screen.findViewById(R.id.boxes).performClick();
        Intent listing = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse(App.setting("usefulness") + App.setting("accountant")), listing.getData());

        // The share item sends the package listing link as text, with the type stored at
        // "honestly".
        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(App.setting("usefulness") + App.PACKAGE, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(App.setting("honestly"), share.getType());

        screen.findViewById(R.id.sees).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void itsRuleLoadsAndShowsAnAd() {
        docs activity = App.startWith(() -> {
            Settings settings = App.rules();
            // terminator21 also gets a rule, so a show may already be counted under "american"
            // when moreApps checks it.
            settings.terminator21 = App.rule(0, 0, 1, "bethlehem", "start-unit");
            settings.terminator41 = App.rule(0, 0, 1, "dilip", "game#more");
            return settings;
        }).get();
        krishnakanta screen = moreApps(activity);
        // The "dilip" play is recorded by the click counter under the "ballard" placement.
        assertEquals(1, AdManager.getDailyClickCount(screen, App.setting("ballard")));
    }
}
