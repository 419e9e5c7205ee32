/*
 * Exercises the ad flow under Robolectric. Each test clears AdManager's static state, puts a rule
 * into the terminator21 or terminator22 slot through App.startWith, and relaunches docs. It then
 * checks AdManager's daily show and click counters, its preload flag and the "nursery" setting.
 * The delay screen is driven by hand: the start-for-result request is fed to DelayActivity, the
 * main looper is advanced, and the result is handed back to the caller.
 */
package com.lanvitia.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.sql.Date;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void setUp() throws Exception {
        // AdManager keeps its state in static fields, so they are cleared first and each test
        // starts as a new process would.
        App.reset();
    }

    private static String today() {
        // java.sql.Date prints yyyy-mm-dd, and removing the dashes gives yyyymmdd. That is the day
        // part of the "tomorrow" show-count keys checked below.
        return new Date(System.currentTimeMillis()).toString().replace("-", "");
    }

    /**
     * Any number other than 21 writes terminator22. The rest of the Settings comes from App.rules,
     * with both rule slots otherwise null.
     */
    private ActivityController<docs> startRule(int number, long delay, String networkKey, String unit) {
        return App.startWith(() -> {
            Settings settings = App.rules();
            // With skips 0 and ratio 1, a delay of 0 gives "5,0,5,0,1,1000,<network>,unit". Under
            // the capped case below, that rule shows on the first check.
            String rule = App.rule(delay, 0, 1, networkKey, unit);
            if (number == 21) {
                settings.terminator21 = rule;
            } else {
                settings.terminator22 = rule;
            }
            return settings;
        });
    }

    @Test
    public void galleryStartRuleLoadsAndShowsTheAd() {
        docs activity = startRule(21, 0, "dilip", "game#start").get();
        // For the "dilip" network the play is recorded by the click counter, under the placement
        // stored at "prone".
        assertEquals(1, AdManager.getDailyClickCount(activity, App.setting("prone")));
    }

    @Test
    public void delayScreenShowsTheMessageThenReturnsOkAndTheCallerShowsTheAd() {
        docs activity = startRule(21, 1000, "bethlehem", "start-unit").get();
        // A 1000 ms delay makes docs start DelayActivity for a result instead of showing at once.
        // The request code must equal the number stored under "applicable".
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Integer.parseInt(App.setting("applicable")), request.requestCode);
        DelayActivity delay = Robolectric.buildActivity(DelayActivity.class, request.intent).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) delay.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(App.setting("khemchand"), ((TextView) screen.getChildAt(0)).getText().toString());
        // At 900 ms, which is short of the 1000 ms delay, the screen is still up. Another 200 ms
        // passes the delay, and it finishes with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(delay.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(delay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(delay).getResultCode());
        Intent result = shadowOf(delay).getResultIntent();
        assertTrue(result.hasExtra(App.setting("nudist")));

        // Handing the result back to docs triggers the show. Afterwards "nursery" equals the
        // "clarence" value and one show is counted.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals(App.setting("clarence"), App.setting("nursery"));
        assertEquals(1, AdManager.getDailyShowCount(activity, App.setting("prone")));
    }

    @Test
    public void browsingTheGalleryShowsThePreloadedAdAndComingBackReloadsIt() throws Exception {
        ActivityController<docs> controller = startRule(22, 0, "bethlehem", "browse-unit");
        docs activity = controller.get();
        String placement = App.setting("songwriter");
        // With delay 0 on slot 22, the interstitial is already preloaded during launch, before any
        // browsing.
        assertTrue(AdManager.admobInterstitialPreload.isLoaded());
        Gallery gallery = activity.findViewById(R.id.tape);
        // Positions 0, 1 and 2 are cycled up to 30 times until a show is counted. Idling lets the
        // posted selection callbacks run, and the bound keeps the loop finite, so the assert fails
        // if no show happens.
        for (int i = 0; i < 30 && AdManager.getDailyShowCount(activity, placement) == 0; i++) {
            gallery.setSelection(i % 3);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, AdManager.getDailyShowCount(activity, placement));
        // Showing the ad consumes the preload.
        assertFalse(AdManager.admobInterstitialPreload.isLoaded());
        assertEquals(App.setting("clarence"), App.setting("nursery"));

        // Pausing and resuming docs preloads again once the looper drains.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.admobInterstitialPreload.isLoaded());
    }

    /**
     * Shared by the per-network tests. It preloads for slot 22, shows at delay 0, and expects one
     * show under "songwriter" and one under the "american" total.
     */
    private void preloadThenShow(String networkKey, String unit) {
        docs activity = startRule(22, 0, networkKey, unit).get();
        String placement = App.setting("songwriter");
        assertTrue(AdManager.isAdLoaded(activity));
        AdManager.showAdFromActivity(activity, 0, placement);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdManager.isAdLoaded(activity));
        assertEquals(1, AdManager.getDailyShowCount(activity, placement));
        assertEquals(1, AdManager.getDailyShowCount(activity, App.setting("american")));
    }

    @Test
    public void admobPreloadIsShownAndCounted() {
        preloadThenShow("bethlehem", "admob-unit");
    }

    @Test
    public void facebookPreloadIsShownAndCountedAndDestroyDropsIt() {
        preloadThenShow("yadavesvara", "facebook-unit");
        // A fresh launch preloads again, which gives destroyAd something to drop.
        docs activity = App.start();
        assertTrue(AdManager.isAdLoaded(activity));
        AdManager.destroyAd(activity);
        assertFalse(AdManager.isAdLoaded(activity));
    }

    @Test
    public void unityPreloadIsPlayedAndCountedUnderItsPlacement() {
        preloadThenShow("dilip", "game#browse");
        // buildActivity without setup serves only as a Context for reading the counters.
        docs activity = Robolectric.buildActivity(docs.class).get();
        assertEquals(1, AdManager.getDailyClickCount(activity, App.setting("songwriter")));
    }

    @Test
    public void anAdLoadedOnOneScreenIsNotShownFromAnother() {
        // The preload belongs to docs: a medication instance reports nothing loaded, showing from
        // it counts nothing, and the docs preload stays in place.
        docs activity = startRule(22, 0, "bethlehem", "admob-unit").get();
        medication other = Robolectric.buildActivity(medication.class).get();
        assertFalse(AdManager.isAdLoaded(other));
        AdManager.showAdFromActivity(other, 0, App.setting("ending"));
        assertEquals(0, AdManager.getDailyShowCount(activity, App.setting("ending")));
        assertTrue(AdManager.isAdLoaded(activity));
    }

    @Test
    public void shouldShowAdSkipsThenShowsEveryRatioThOpenWhileTheCapIsUnderTheLimit() {
        docs activity = App.start();
        // Traced with skips 2 and ratio 3: opens 1 and 2 are skipped, and after that every third
        // open shows, so opens 3 and 6 return true.
        boolean[] expected = {false, false, true, false, false, true, false};
        for (boolean show : expected) {
            assertEquals(show, AdManager.shouldShowAd(activity, "cadence", 2L, 3L, 1000L));
        }
        // The "lamb"+placement counter at 5 blocks a limit of 5 but passes a limit of 6, so the
        // counter must be strictly under the limit.
        App.prefs().edit().putLong("lambcapped", 5).apply();
        assertFalse(AdManager.shouldShowAd(activity, "capped", 0L, 1L, 5L));
        assertTrue(AdManager.shouldShowAd(activity, "capped", 0L, 1L, 6L));
    }

    @Test
    public void showCountsArePerDayPerPlacementAndInTotal() {
        docs activity = startRule(22, 0, "bethlehem", "admob-unit").get();
        // A count stored under another day's key is not added in, so "a" reads 2, not 7.
        App.prefs().edit().putLong("tomorrow" + "20200101" + "a", 5).apply();
        AdManager.showAdFromActivity(activity, 0, "a");
        AdManager.showAdFromActivity(activity, 0, "a");
        AdManager.showAdFromActivity(activity, 0, "b");
        assertEquals(2, App.prefs().getLong("tomorrow" + today() + "a", 0));
        assertEquals(2, AdManager.getDailyShowCount(activity, "a"));
        assertEquals(1, AdManager.getDailyShowCount(activity, "b"));
        // "american" totals the day's shows across placements: 2 for "a" plus 1 for "b".
        assertEquals(3, AdManager.getDailyShowCount(activity, App.setting("american")));
        assertEquals(0, AdManager.getDailyClickCount(activity, "a"));
    }
}
