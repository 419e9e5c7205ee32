/*
 * Checks the medication screen reached by setting a wallpaper from docs. Its labels come from
 * stored settings, R.id.cory opens the listing or leads to krishnakanta, R.id.euros shows a
 * preloaded ad or closes, and R.id.scenario closes. The visit count and the "cerebral" flag change
 * the layout, and rules for terminator31 and terminator32 are published through App.startWith. The
 * last test sets AdManager.placementName and "nursery" by hand to see when resuming finishes the
 * screen.
 */
package com.lanvitia.wallpaper.hdwallpaper;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MedicationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        App.reset();
    }

    /** Sets the wallpaper from the gallery and opens the screen that follows. */
    static medication afterSetting(docs activity) {
        // Each call clicks the set button again, and the visit test below relies on that to count
        // repeated visits.
        activity.findViewById(R.id.viswas).performClick();
        return App.next(activity, medication.class);
    }

    @Test
    public void showsTheMessageLabelsAndRatingBarAndTheThirdButtonCloses() {
        medication screen = afterSetting(App.start());
        assertEquals(App.setting("convert"), App.text(screen, R.id.nirupam));
        assertEquals(App.setting("seize"), App.text(screen, R.id.nurses));
        assertEquals(App.setting("sirius"), App.text(screen, R.id.advent));
        assertEquals(App.setting("ideals"), App.text(screen, R.id.cory));
        assertEquals(App.setting("pipelines"), App.text(screen, R.id.euros));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tweed).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.euros).getVisibility());
        screen.findViewById(R.id.scenario).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void enoughVisitsLeaveOneCentredButtonAndAnOpenedListingHidesTheRating() {
        docs activity = App.start();
        // The second button stays for the first "outgoing" visits. With 3 stored, visits 1 to 3
        // show it, and visit 4 hides it, centres R.id.cory and sets "pursuant" to 1.
        long visits = Long.parseLong(App.setting("outgoing"));
        for (int i = 0; i < visits; i++) {
            assertEquals(View.VISIBLE, afterSetting(activity).findViewById(R.id.euros).getVisibility());
        }
        medication screen = afterSetting(activity);
        assertEquals(View.GONE, screen.findViewById(R.id.euros).getVisibility());
        // getRules is indexed by verb, where 0 is unset and TRUE is set, so cory moved from the
        // right edge to the centre.
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.cory).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, App.prefs().getLong("pursuant", 0));

        // Setting "cerebral" to 1, as opening the listing does, swaps the message to the "gloss"
        // text and hides R.id.tweed.
        App.prefs().edit().putLong("cerebral", 1).apply();
        screen = afterSetting(activity);
        assertEquals(App.setting("gloss"), App.text(screen, R.id.nurses));
        assertEquals(View.GONE, screen.findViewById(R.id.tweed).getVisibility());
    }

    @Test
    public void firstButtonOpensTheListingOnceThenMoreAppsOrTheLinkOnEvenVisits() {
        docs activity = App.start();
        medication screen = afterSetting(activity);
        // The first click opens the listing at "usefulness" plus the package and sets "cerebral".
        // The second click then opens krishnakanta.
        screen.findViewById(R.id.cory).performClick();
        Intent listing = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse(App.setting("usefulness") + App.PACKAGE), listing.getData());
        assertEquals(1, App.prefs().getLong("cerebral", 0));

        screen.findViewById(R.id.cory).performClick();
        App.next(screen, krishnakanta.class);

        // On the next visit the same button opens "scooters"+"dheer" with the flags stored at
        // "sweets". "nursery" becomes the "prohibited" value.
        screen = afterSetting(activity);
        screen.findViewById(R.id.cory).performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Uri.parse(App.setting("scooters") + App.setting("dheer")), link.getData());
        assertEquals(Integer.parseInt(App.setting("sweets")), link.getFlags());
        assertEquals(App.setting("prohibited"), App.setting("nursery"));
    }

    @Test
    public void aListingOpensInTheStoreAppWhenItHandlesTheLink() {
        medication screen = afterSetting(App.start());
        // Registering a resolver for the store package makes openListing target that package
        // directly, with NEW_TASK set.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = App.setting("slave");
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(App.setting("tease") + "some.app"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        screen.openListing(screen, "some.app");
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(App.setting("slave"), started.getComponent().getPackageName());
        assertEquals(market.getData(), started.getData());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void secondButtonShowsThePreloadedAdOrCloses() {
        medication screen = afterSetting(App.start());
        // With no ad rule, the second button closes the screen at once.
        screen.findViewById(R.id.euros).performClick();
        assertTrue(screen.isFinishing());

        docs activity = App.startWith(() -> {
            Settings settings = App.rules();
            // A 500 ms delay makes the button start DelayActivity instead of closing. After 500 ms
            // its result is passed back, which shows the preload and counts it under "ending".
            settings.terminator32 = App.rule(500, 0, 1, "bethlehem", "exit-unit");
            return settings;
        }).get();
        screen = afterSetting(activity);
        assertTrue(AdManager.isAdLoaded(screen));
        screen.findViewById(R.id.euros).performClick();
        assertFalse(screen.isFinishing());
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        DelayActivity delay = Robolectric.buildActivity(DelayActivity.class, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(screen).receiveResult(request.intent, shadowOf(delay).getResultCode(), shadowOf(delay).getResultIntent());
        assertFalse(AdManager.isAdLoaded(screen));
        assertEquals(1, AdManager.getDailyShowCount(screen, App.setting("ending")));
    }

    @Test
    public void firstRuleLoadsAndShowsAnAd() {
        docs activity = App.startWith(() -> {
            Settings settings = App.rules();
            // At delay 0, the "dilip" play is recorded by the click counter under "dhanajit".
            settings.terminator31 = App.rule(0, 0, 1, "dilip", "game#thanks");
            return settings;
        }).get();
        medication screen = afterSetting(activity);
        assertEquals(1, AdManager.getDailyClickCount(screen, App.setting("dhanajit")));
    }

    @Test
    public void comingBackKeepsTheScreenOnlyForItsOwnMarkers() {
        docs activity = App.start();
        activity.findViewById(R.id.viswas).performClick();
        ActivityController<medication> controller = App.open(activity, medication.class);
        // Resuming finishes medication only for some "nursery" values, depending on placementName.
        // "emule" keeps it. "clarence" finishes it while placementName is the "ending" value but
        // not while it is "dhanajit". "saratoga" finishes it under "dhanajit".
        App.prefs().edit().putString("nursery", App.setting("emule")).apply();
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());

        AdManager.placementName = App.setting("ending");
        App.prefs().edit().putString("nursery", App.setting("clarence")).apply();
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());

        activity.findViewById(R.id.viswas).performClick();
        // A new instance is opened because the previous one has finished.
        controller = App.open(activity, medication.class);
        AdManager.placementName = App.setting("dhanajit");
        App.prefs().edit().putString("nursery", App.setting("clarence")).apply();
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());

        App.prefs().edit().putString("nursery", App.setting("saratoga")).apply();
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
