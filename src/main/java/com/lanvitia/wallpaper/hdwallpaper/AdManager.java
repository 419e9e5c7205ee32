/*
 * Serves full-screen interstitial ads from AdMob, Facebook Audience Network or Unity Ads, choosing
 * the network by comparing networkName with network identifiers that init reads from the "valerie"
 * SharedPreferences. All state is static and shared, so init must run first and setNetworkName
 * must run before any load, show or destroy call. There are two slots: loadAndShow fills a show
 * slot that displays as soon as it loads, while loadAd fills a preload slot that isAdLoaded checks
 * and showAdFromActivity displays later. A nonzero delay runs through DelayActivity, and its
 * RESULT_OK, passed to onActivityResultAd, triggers showLoadedAd. Shows, clicks and Unity finishes
 * are counted per day in date-keyed preference entries, and shouldShowAd rations shows per
 * placement.
 */
package com.lanvitia.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Every member is static, so one ad per slot exists per process and all callers share the
 * placement ids, contexts and loaded ads.
 */
public class AdManager {

    /**
     * Show slot, displayed from its own onAdLoaded. The preload slot below waits for showLoadedAd.
     */
    private static InterstitialAd facebookAd;
    private static InterstitialAd facebookAdPreload;

    private static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Preload slot for AdMob. isAdLoaded reports its isLoaded() and showLoadedAd shows it when
     * showNow is false.
     */
    public static com.google.android.gms.ads.InterstitialAd admobInterstitialPreload;

    /**
     * Rebuilt on every load call, so each request is a new empty AdRequest.
     */
    private static AdRequest adRequest;

    /**
     * Filled by splitting a "gameId#placement" tag. The show pair is reset by loadAndShow and by
     * isAdLoaded, and the preload pair is set by loadAd.
     */
    public static String unityPlacement = "";
    public static String unityGameId = "";
    public static String unityPreloadPlacement = "";
    public static String unityPreloadGameId = "";

    /**
     * Set by each load call and read later by listeners and by showLoadedAd, so a newer load
     * redirects where older callbacks act.
     */
    private static Context appContext;
    /**
     * Set only in showAdFromActivity, so it stays null until that method has run once.
     */
    private static Context toastContext;
    private static Activity currentActivity;
    private static Activity launchActivity;

    /**
     * Null until setNetworkName runs. The load, show and isAdLoaded calls then fail on equals, and
     * their catch blocks absorb the exception.
     */
    private static String networkName;

    /**
     * The next six fields are all filled once by init. Every daily key removes dateSeparator from
     * the date string.
     */
    private static String errorSuffix;
    private static String defaultRequestCode;
    private static String facebookNetwork;
    private static String admobNetwork;
    private static String unityNetwork;
    private static String empty;
    private static String dateSeparator;
    private static int requestCode;

    /**
     * Picks the slot showLoadedAd displays: it is true after showAdFromPlacement (show slot) and
     * false after showAdFromActivity (preload slot).
     */
    private static boolean showNow;

    /**
     * Both the show slot's click counters and the list in loadAndShow read placement, and the
     * preload listeners read preloadPlacement. Both load methods overwrite lastPlacement.
     */
    public static String placement;
    public static String lastPlacement;
    public static String preloadPlacement;
    public static String placementName;
    /**
     * Nearly every method reassigns prefs, and listeners use whichever instance was assigned last.
     * All of them open the same "valerie" file.
     */
    private static SharedPreferences prefs;
    /**
     * Each load call increments it, and isAdLoaded returns false while it is still zero.
     */
    private static int loadCount;

    /**
     * A null name throws NullPointerException here.
     */
    public static void setNetworkName(String name){
        networkName = name.toLowerCase();
    }

    /**
     * Builds "tomorrow" + the java.sql.Date string with its hyphens removed (yyyy-mm-dd becomes
     * yyyymmdd) + placement, so the count resets each calendar day. It returns 0 when nothing was
     * shown today. init must have run first, because replace with a null dateSeparator throws.
     */
    public static long getDailyShowCount(Activity activity, String placement){
        String key = "tomorrow" + (new Date(System.currentTimeMillis())).toString().replace(dateSeparator,empty)+placement;
        prefs = activity.getSharedPreferences("valerie", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0L);
    }

    /**
     * Uses the same date-keyed layout as getDailyShowCount with the "outrageous" prefix, and
     * returns 0 when nothing was recorded today.
     */
    public static long getDailyClickCount(Activity activity, String placement){
        // The ad listeners increment this per-day counter on a click or a finished Unity play.
        String key = "outrageous" + (new Date(System.currentTimeMillis())).toString().replace(dateSeparator,empty)+placement;
        prefs = activity.getSharedPreferences("valerie", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0L);
    }

    /**
     * The facebookNetwork==null guard makes the body run once per process. A missing key yields ""
     * rather than null, so later calls keep the first values even if the preferences change.
     */
    public static void init(Activity activity){
        if(facebookNetwork==null) {
            prefs = activity.getSharedPreferences("valerie", Context.MODE_PRIVATE);
            loadCount = 0;
            empty = "";
            errorSuffix=prefs.getString("whore",empty);
            defaultRequestCode=prefs.getString("oath",empty);
            facebookNetwork=prefs.getString("yadavesvara",empty);
            admobNetwork=prefs.getString("bethlehem",empty);
            unityNetwork=prefs.getString("dilip",empty);
            // Falls back to the string stored under "oath". Integer.parseInt throws
            // NumberFormatException, uncaught here, when the value is not an integer.
            // DelayActivity results are matched against this code.
            requestCode=Integer.parseInt(prefs.getString("applicable",defaultRequestCode));
            dateSeparator="-";
        }
    }

    // Counts this open; true once past the first `skips` opens, on every `ratio`-th open, while under `limit`.
    public static Boolean shouldShowAd(Activity activity, String placement, Long skips, Long ratio, Long limit){
        prefs = activity.getSharedPreferences("valerie", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String openKey="sympathy";
        // The open counter is saved with apply before any check, so every call counts as an open
        // even when it returns false.
        Long opened = prefs.getLong(openKey+placement,0L)+1;
        editor.putLong(openKey+placement,opened);
        editor.apply();


        prefs = activity.getSharedPreferences("valerie", Context.MODE_PRIVATE);
        // The show counter under "lamb"+placement defaults to 0, so a placement with no entry is
        // never blocked by limit.
        Long shown = prefs.getLong("lamb"+placement,0L);
        // Example with skips=2 and ratio=3: opens 1 and 2 fail opened>skips. Open 3 gives
        // sinceSkips 0, so true. Opens 4 and 5 give 1 and 2, so false. Open 6 gives 3, so true.
        Long sinceSkips = opened-skips-1;

        // The && short-circuits, so ratio=0 throws ArithmeticException only once opened exceeds
        // skips. A null argument throws on unboxing.
        if(opened>skips && sinceSkips%ratio==0 && shown < limit){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaces whatever the show slot held. AdMob shows through showAdFromPlacement, using delayMillis
     * as its delay. Facebook shows directly on load, and Unity shows when its placement becomes
     * ready. Exceptions are caught and only surface as a toast when the stored flag is set.
     */
    public static void loadAndShow(String tag, Activity activity, Long delayMillis, String id) {
        prefs = activity.getSharedPreferences("valerie", Context.MODE_PRIVATE);
        try {
            // These statics are written before branching. Listeners read placement when they fire,
            // so a later loadAndShow moves this ad's click counts to the newer id.
            currentActivity = activity;
            appContext = activity;
            placement = id;
            lastPlacement = id;
            loadCount++;
            // With networkName null, equals throws and the catch at the bottom reports the
            // exception.
            if (networkName.equals(admobNetwork)) {
                // Each call makes a new instance in the show slot. The previous one is dropped
                // without being destroyed.
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitial.setAdUnitId(tag);
                adRequest=new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                        if(admobInterstitial!=null){
                            // Uses currentActivity as it is when loading finishes, which may be a
                            // newer activity than the caller. delayMillis is unboxed here, inside
                            // the callback, outside the surrounding try.
                            showAdFromPlacement(currentActivity, delayMillis, id);
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode+errorSuffix);
                        // The "presumably" flag gates every toast in the class. Without it,
                        // failures only reach stdout or logcat.
                        if(prefs.getBoolean("presumably",false)) {
                            Toast.makeText(appContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }
                    public void onAdOpened() {
                    }
                    public void onAdClosed() {
                    }
                    @Override
                    public void onAdLeftApplication() {
                        // Increments two daily counters: one for this placement and one total
                        // whose suffix is the string stored under "american". For example,
                        // placement "home" gives "outrageous" + yyyymmdd + "home".
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = (new Date(System.currentTimeMillis())).toString();
                        String placementKey = "outrageous" + date.replace(dateSeparator,empty)+placement;
                        editor.putLong(placementKey, 1L + prefs.getLong(placementKey, 0L));
                        String totalKey = "outrageous" + date.replace(dateSeparator,empty)+prefs.getString("american",empty);
                        editor.putLong(totalKey, 1L + prefs.getLong(totalKey, 0L));
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("valerie", Context.MODE_PRIVATE);
                    }
                });
                admobInterstitial.loadAd(adRequest);
            } else if (networkName.equals(facebookNetwork)) {
                // Facebook shows straight from onAdLoaded, so delayMillis is not used here. No
                // show counter is written because showAdFromPlacement is not called.
                facebookAd = new InterstitialAd(activity, tag);
                facebookAd.setAdListener(new InterstitialAdListener() {
                    public void onInterstitialDisplayed(Ad ad) {
                    }
                    public void onInterstitialDismissed(Ad ad) {
                    }
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if(prefs.getBoolean("presumably",false)) {
                            Toast.makeText(appContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                    public void onAdLoaded(Ad ad) {
                        if(facebookAd!=null){
                            facebookAd.show();
                        }
                    }
                    // Same two-counter increment as the AdMob branch, triggered by a click on the
                    // ad.
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = (new Date(System.currentTimeMillis())).toString();
                        String placementKey = "outrageous" + date.replace(dateSeparator,empty)+placement;
                        editor.putLong(placementKey, 1L + prefs.getLong(placementKey, 0L));
                        String totalKey = "outrageous" + date.replace(dateSeparator,empty)+prefs.getString("american",empty);
                        editor.putLong(totalKey, 1L + prefs.getLong(totalKey, 0L));
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("valerie", Context.MODE_PRIVATE);
                    }
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                facebookAd.loadAd();
            } else if (networkName.equals(unityNetwork)) {
                    // The tag must have exactly one '#'. For example, "g1#video" gives game id
                    // "g1" and placement "video", while "a#b#c" has three parts and takes the else
                    // branch.
                    String[] tags = tag.split("#");
                    unityGameId="";
                    unityPlacement="";
                    if(tags.length==2){
                        unityGameId=tags[0];
                        unityPlacement=tags[1];
                       // When the placement is already ready, this whole block is skipped, so this
                       // call neither initializes nor shows.
                       if(!UnityAds.isReady(unityPlacement)) {
                            // The last argument is Unity's test-mode flag, taken from the same
                            // "presumably" preference that gates toasts.
                            UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                                @Override
                                public void onUnityAdsReady(String s) {
                                    // The ready callback fires per placement, and only the
                                    // placement parsed above is shown.
                                    if (s.equals(unityPlacement)) {
                                        UnityAds.show(currentActivity, unityPlacement);
                                    }
                                }

                                @Override
                                public void onUnityAdsStart(String s) {
                                }

                                @Override
                                public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                    // COMPLETED and ERROR both add to the "outrageous" counters.
                                    // SKIPPED writes nothing.
                                    if(finishState==UnityAds.FinishState.COMPLETED) {
                                        SharedPreferences.Editor editor = prefs.edit();
                                        String date = (new Date(System.currentTimeMillis())).toString();
                                        String placementKey = "outrageous" + date.replace(dateSeparator, empty) + placement;
                                        editor.putLong(placementKey, 1L + prefs.getLong(placementKey, 0L));
                                        String totalKey = "outrageous" + date.replace(dateSeparator, empty) + prefs.getString("american", empty);
                                        editor.putLong(totalKey, 1L + prefs.getLong(totalKey, 0L));
                                        editor.apply();
                                        prefs = currentActivity.getSharedPreferences("valerie", Context.MODE_PRIVATE);
                                    } else if(finishState== UnityAds.FinishState.SKIPPED) {
                                    } else if(finishState== UnityAds.FinishState.ERROR) {
                                        SharedPreferences.Editor editor = prefs.edit();
                                        String date = (new Date(System.currentTimeMillis())).toString();
                                        String placementKey = "outrageous" + date.replace(dateSeparator, empty) + placement;
                                        editor.putLong(placementKey, 1L + prefs.getLong(placementKey, 0L));
                                        String totalKey = "outrageous" + date.replace(dateSeparator, empty) + prefs.getString("american", empty);
                                        editor.putLong(totalKey, 1L + prefs.getLong(totalKey, 0L));
                                        editor.apply();
                                        prefs = currentActivity.getSharedPreferences("valerie", Context.MODE_PRIVATE);
                                    }
                                }

                                @Override
                                public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                    System.out.println(s);
                                    if (prefs.getBoolean("presumably", false)) {
                                        Toast.makeText(appContext, s, Toast.LENGTH_LONG).show();
                                    }
                                }
                            }, prefs.getBoolean("presumably", false));
                        }
                    } else {
                        // Reached only for a malformed tag, and it toasts the text stored under
                        // "halifax".
                        if(prefs.getBoolean("presumably",false)) {
                            Toast.makeText(appContext, prefs.getString("halifax", empty), Toast.LENGTH_LONG).show();
                        }
                    }

            }
        } catch (Exception e){
            // Catches the null networkName case and any exception from the ad SDKs thrown during
            // setup. Listener callbacks run later and are outside this try.
            System.out.println(e.getMessage());
            if(prefs.getBoolean("presumably",false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Fills the preload slot without displaying it. AdMob and Facebook onAdLoaded are empty, and
     * Unity's ready callback is empty, so display waits for showAdFromActivity through
     * showLoadedAd. Here the final else covers an unknown network, and a malformed Unity tag does
     * nothing.
     */
    public static void loadAd(String tag, Activity activity, String id){
        prefs = activity.getSharedPreferences("valerie", Context.MODE_PRIVATE);
        try {
            currentActivity = activity;
            appContext = activity;
            // Unlike loadAndShow, this leaves placement alone, so the show slot's click
            // attribution is unaffected.
            preloadPlacement = id;
            lastPlacement = id;
            loadCount++;
            if (networkName.equals(admobNetwork)) {
                // Replaces the previous preload ad, so isAdLoaded and showLoadedAd always refer to
                // the latest request.
                admobInterstitialPreload = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitialPreload.setAdUnitId(tag);
                adRequest=new AdRequest.Builder().build();
                admobInterstitialPreload.setAdListener(new AdListener() {
                    public void onAdLoaded() {
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Logs under tag "fail" with errorSuffix appended. The toast leaves the
                        // suffix out.
                        Log.e("fail", errorCode+errorSuffix);
                        if(prefs.getBoolean("presumably",false)) {
                            Toast.makeText(appContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }
                    public void onAdOpened() {
                    }
                    public void onAdClosed() {
                    }
                    @Override
                    public void onAdLeftApplication() {
                        // The per-placement key uses preloadPlacement, which the next loadAd call
                        // overwrites.
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = (new Date(System.currentTimeMillis())).toString();
                        String placementKey = "outrageous" + date.replace(dateSeparator,empty)+preloadPlacement;
                        editor.putLong(placementKey, 1L + prefs.getLong(placementKey, 0L));
                        String totalKey = "outrageous" + date.replace(dateSeparator,empty)+prefs.getString("american",empty);
                        editor.putLong(totalKey, 1L + prefs.getLong(totalKey, 0L));
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("valerie", Context.MODE_PRIVATE);
                    }
                });
                admobInterstitialPreload.loadAd(adRequest);
            } else if (networkName.equals(facebookNetwork)) {
                // The Facebook preload ad is shown only by showLoadedAd. destroyAd calls destroy()
                // on it.
                facebookAdPreload = new InterstitialAd(activity, tag);
                facebookAdPreload.setAdListener(new InterstitialAdListener() {
                    public void onInterstitialDisplayed(Ad ad) {
                    }
                    public void onInterstitialDismissed(Ad ad) {
                    }
                    public void onError(Ad ad, AdError adError) {
                        Log.e("fail", adError.getErrorMessage()+errorSuffix);
                        if(prefs.getBoolean("presumably",false)) {
                            Toast.makeText(appContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                    public void onAdLoaded(Ad ad) {
                    }
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = (new Date(System.currentTimeMillis())).toString();
                        String placementKey = "outrageous" + date.replace(dateSeparator,empty)+preloadPlacement;
                        editor.putLong(placementKey, 1L + prefs.getLong(placementKey, 0L));
                        String totalKey = "outrageous" + date.replace(dateSeparator,empty)+prefs.getString("american",empty);
                        editor.putLong(totalKey, 1L + prefs.getLong(totalKey, 0L));
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("valerie", Context.MODE_PRIVATE);
                    }
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                facebookAdPreload.loadAd();
            } else if (networkName.equals(unityNetwork)) {
                    // Same "gameId#placement" format as loadAndShow, stored in the preload pair
                    // that isAdLoaded and showLoadedAd read.
                    String[] tags = tag.split("#");
                    unityPreloadGameId="";
                    unityPreloadPlacement="";
                    if(tags.length==2){
                        unityPreloadGameId=tags[0];
                        unityPreloadPlacement=tags[1];
                        if(!UnityAds.isReady(unityPreloadPlacement)) {
                            UnityAds.initialize(currentActivity, unityPreloadGameId, new IUnityAdsListener() {
                                @Override
                                public void onUnityAdsReady(String s) {
                                }

                                @Override
                                public void onUnityAdsStart(String s) {
                                }

                                @Override
                                public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                    if (finishState == UnityAds.FinishState.COMPLETED) {
                                        SharedPreferences.Editor editor = prefs.edit();
                                        String date = (new Date(System.currentTimeMillis())).toString();
                                        String placementKey = "outrageous" + date.replace(dateSeparator, empty) + preloadPlacement;
                                        editor.putLong(placementKey, 1L + prefs.getLong(placementKey, 0L));
                                        String totalKey = "outrageous" + date.replace(dateSeparator, empty) + prefs.getString("american", empty);
                                        editor.putLong(totalKey, 1L + prefs.getLong(totalKey, 0L));
                                        editor.apply();
                                        prefs = currentActivity.getSharedPreferences("valerie", Context.MODE_PRIVATE);
                                    } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                    } else if (finishState == UnityAds.FinishState.ERROR) {
                                        SharedPreferences.Editor editor = prefs.edit();
                                        String date = (new Date(System.currentTimeMillis())).toString();
                                        String placementKey = "outrageous" + date.replace(dateSeparator, empty) + preloadPlacement;
                                        editor.putLong(placementKey, 1L + prefs.getLong(placementKey, 0L));
                                        String totalKey = "outrageous" + date.replace(dateSeparator, empty) + prefs.getString("american", empty);
                                        editor.putLong(totalKey, 1L + prefs.getLong(totalKey, 0L));
                                        editor.apply();
                                        prefs = currentActivity.getSharedPreferences("valerie", Context.MODE_PRIVATE);
                                    }

                                }

                                @Override
                                public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                    System.out.println(s);
                                    if (prefs.getBoolean("presumably", false)) {
                                        Toast.makeText(appContext, s, Toast.LENGTH_LONG).show();
                                    }
                                }
                            }, prefs.getBoolean("presumably", false));
                        }
                    }
            } else {
                if(prefs.getBoolean("presumably",false)) {
                    // Reads "halifax" through appContext instead of prefs, but it is the same
                    // "valerie" file.
                    Toast.makeText(appContext, appContext.getSharedPreferences("valerie", Context.MODE_PRIVATE).getString("halifax", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e){
            System.out.println(e.getMessage());
            Log.e("fail", e.getMessage()+errorSuffix);
            if(prefs.getBoolean("presumably",false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only when the caller's activity class matches the one that last loaded and the
     * current network's preload slot is ready. The checks run in order: no load activity, null
     * caller, class mismatch, no loads yet.
     */
    public static boolean isAdLoaded(Activity activity){
        if(currentActivity==null){
            return false;
        }
        if(activity==null) {
            return false;
        }
        prefs = activity.getSharedPreferences("valerie", Context.MODE_PRIVATE);
        // Compares class names, not instances, so a new instance of the same activity still
        // passes.
        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())){
            return false;
        }
        try {
            if(loadCount==0) {
                return false;
            }
            if (networkName.equals(admobNetwork)) {
                if(admobInterstitialPreload ==null) {
                    return false;
                } else {
                    return admobInterstitialPreload.isLoaded();
                }
            } else if (networkName.equals(facebookNetwork)) {
                if (facebookAdPreload == null) {
                    return false;
                } else {
                    return facebookAdPreload.isAdLoaded();
                }
            } else if (networkName.equals(unityNetwork)) {
                    // Clears the show slot's Unity ids as a side effect. Readiness is checked for
                    // the preload placement only.
                    unityGameId="";
                    unityPlacement="";

                    return UnityAds.isReady(unityPreloadPlacement);
            } else {
                if(prefs.getBoolean("presumably",false)) {
                    // Toasts through toastContext, which only showAdFromActivity sets.
                    Toast.makeText(toastContext, prefs.getString("halifax", empty), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception e){
            Log.e("fail", e.getMessage()+errorSuffix);
            if(prefs.getBoolean("presumably",false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Displays the preload slot (showNow false) in the activity that loaded it. It needs
     * currentActivity from an earlier load call. Otherwise the exception is caught, and a class
     * mismatch toasts "manish" without counting or showing.
     */
    public static void showAdFromActivity(Activity activity, long delayMillis, String placement) {
        prefs = activity.getSharedPreferences("valerie", Context.MODE_PRIVATE);
        showNow = false;
        try {
            launchActivity = activity;
            toastContext = launchActivity.getApplicationContext();
            if(!currentActivity.getLocalClassName().equals(launchActivity.getLocalClassName())){
                if(prefs.getBoolean("presumably",false)) {
                    Toast.makeText(toastContext, prefs.getString("manish", empty), Toast.LENGTH_LONG).show();
                }
            } else {
                placementName = placement;
                // The show counter is incremented before the ad is shown, per placement and in a
                // daily total. getDailyShowCount reads this counter, even if the ad later fails to
                // appear.
                SharedPreferences.Editor editor = prefs.edit();
                String date = (new Date(System.currentTimeMillis())).toString();
                String placementKey = "tomorrow" + date.replace(dateSeparator,empty)+placement;
                editor.putLong(placementKey, 1L + prefs.getLong(placementKey, 0L));
                String totalKey = "tomorrow" + date.replace(dateSeparator, empty)+prefs.getString("american",empty);
                editor.putLong(totalKey, 1L + prefs.getLong(totalKey, 0L));
                editor.apply();
                prefs = activity.getSharedPreferences("valerie", Context.MODE_PRIVATE);
                // Any nonzero value starts DelayActivity, including a negative one. Its timer runs
                // only when the delay is above 0, so a negative delay leaves it waiting for the
                // user.
                if(delayMillis!=0){
                    Intent intent = new Intent(toastContext, DelayActivity.class);
                    intent.putExtra("diploma", delayMillis);
                    intent.putExtra("lankesh", prefs.getString("lankesh",empty));
                    // The result arrives in launchActivity's onActivityResult. It must be
                    // forwarded to onActivityResultAd for the ad to appear.
                    launchActivity.startActivityForResult(intent, requestCode);
                } else {
                    showLoadedAd();
                }
            }
        } catch (Exception e){
            Log.e("fail", e.getMessage()+errorSuffix);
            if(prefs.getBoolean("presumably",false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows the show slot (showNow true). AdMob's onAdLoaded calls this with the load's delayMillis as
     * the delay. DelayActivity is started from currentActivity with appContext, not from the
     * activity passed in.
     */
    public static void showAdFromPlacement(Activity activity, long delayMillis, String placement) {
        prefs = activity.getSharedPreferences("valerie", Context.MODE_PRIVATE);
        showNow = true;
        try {
            placementName = placement;
            SharedPreferences.Editor editor = prefs.edit();
            String date = (new Date(System.currentTimeMillis())).toString();
            String placementKey = "tomorrow" + date.replace(dateSeparator,empty)+placement;
            editor.putLong(placementKey, 1L + prefs.getLong(placementKey, 0L));
            String totalKey = "tomorrow" + date.replace(dateSeparator, empty)+prefs.getString("american",empty);
            editor.putLong(totalKey, 1L + prefs.getLong(totalKey, 0L));
            editor.apply();
            prefs = activity.getSharedPreferences("valerie", Context.MODE_PRIVATE);
            if(delayMillis!=0){
                // Before starting DelayActivity, copies the value under "emule" into "nursery",
                // which DelayActivity's onCreate does again. showAdFromActivity skips this step.
                prefs.edit().putString("nursery",prefs.getString("emule",empty)).apply();
                Intent intent = new Intent(appContext, DelayActivity.class);
                intent.putExtra("diploma", delayMillis);
                intent.putExtra("lankesh", prefs.getString("lankesh",empty));
                // Starts from currentActivity, so that activity must forward its onActivityResult
                // to onActivityResultAd.
                currentActivity.startActivityForResult(intent, requestCode);
            } else {
                showLoadedAd();
            }
        } catch (Exception e){
            if(prefs.getBoolean("presumably",false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * AdMob only drops its references. Facebook calls destroy() but keeps the fields set. Unity
     * releases nothing. When networkName is still null, nothing happens.
     */
    public static void destroyAd(Activity activity){
        try {
            if (networkName != null) {
                if (networkName.equals(admobNetwork)) {
                    if (admobInterstitialPreload != null) {
                        admobInterstitialPreload = null;
                    }
                    if (admobInterstitial != null) {
                        admobInterstitial = null;
                    }
                } else if (networkName.equals(facebookNetwork)) {
                    if (facebookAdPreload != null) {
                        facebookAdPreload.destroy();
                    }
                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                } else if (networkName.equals(unityNetwork)) {

                } else {
                    if (prefs.getBoolean("presumably", false)) {
                        Toast.makeText(activity, prefs.getString("halifax", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e){
            Log.e("fail",e.getMessage());
            if(prefs.getBoolean("presumably",false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The parameter shadows the static field, so the qualified name is needed. DelayActivity sets
     * RESULT_OK only when its timer finishes, so backing out (RESULT_CANCELED) skips the ad.
     */
    static void onActivityResultAd(int requestCode, int resultCode, Intent data) {
        if (requestCode ==  AdManager.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showLoadedAd();
            }
        }
    }

    /**
     * Uses the last assigned prefs and the static showNow to choose a slot. Before each show, it
     * writes the value under "clarence" into "nursery". A null AdMob or Facebook slot is skipped
     * silently, while Unity calls show without checking readiness.
     */
    static void showLoadedAd(){
        try {
            String marker = prefs.getString("clarence",empty);
            if (networkName.equals(admobNetwork)) {
                if (showNow) {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("nursery", marker).apply();
                        admobInterstitial.show();
                    }
                } else {
                    if (admobInterstitialPreload != null) {
                        prefs.edit().putString("nursery", marker).apply();
                        admobInterstitialPreload.show();
                    }
                }
            } else if (networkName.equals(facebookNetwork)) {
                if (showNow){
                    if (facebookAd != null) {
                        prefs.edit().putString("nursery", marker).apply();
                        facebookAd.show();
                    }
                } else {
                    if (facebookAdPreload != null) {
                        prefs.edit().putString("nursery", marker).apply();
                        facebookAdPreload.show();
                    }
                }
            } else if (networkName.equals(unityNetwork)) {
                if (showNow) {
                    prefs.edit().putString("nursery", marker).apply();
                    UnityAds.show(currentActivity, unityPlacement);
                } else {
                    prefs.edit().putString("nursery", marker).apply();
                    UnityAds.show(currentActivity, unityPreloadPlacement);
                }
            } else {
                if(prefs.getBoolean("presumably",false)) {
                    Toast.makeText(toastContext, prefs.getString("halifax", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e){
            Log.e("fail", e.getMessage());
            if(prefs.getBoolean("presumably",false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

}
