/*
 * Runs a prompt screen with three buttons and a rating bar, and drives AdManager for two
 * placements. onCreate reads marker strings and counters from "valerie". It then gates an
 * immediate ad for keyDhanajit on the terminator31 rule and preloads one for keyEnding under
 * terminator32. The first button may open this app's own listing and bump "cerebral". Otherwise it
 * opens a URL built from "scooters" and "dheer", or starts krishnakanta. The second button shows
 * the preloaded ad when one is ready, and otherwise it and the third button close the screen. The
 * "nursery" preference acts as a shared marker: this screen resets it to keyNinja, other screens
 * overwrite it, and onResume checks it on each return.
 */
package com.lanvitia.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class medication extends Activity {
    String keyDhanajit;
    String keyEnding;
    String keyJagath;
    String keyCongestion;
    String keyCourier;
    String keyFeeders;
    String keyDella;
    String keyWhore;
    String keyNewcastle;
    String keySeptember;
    String keyVallarta;
    String keyJyotirmoy;
    long cookbooksCount;
    long bridesCount;
    String keyThinkpad;
    long harryCount;
    long housewaresCount;
    long arrestsCount;
    Button firstButton;
    Button secondButton;
    /**
     * Counts onResume calls since onCreate set it to 0. The first resume (count 1) is the initial
     * display and skips the return logic.
     */
    long resumeCount;
    private InterstitialAd interstitialAd;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Parsed from "sweets", with keyJyotirmoy as the fallback string. A non-numeric value makes
     * Integer.parseInt throw NumberFormatException during onCreate. The result is added to the
     * intent ButtonListener builds from "dheer".
     */
    int flags;
    String marketPrefix;
    final String emptyString = "";
    /**
     * Mirrors the "cerebral" preference. ButtonListener increments both, so checks in this same
     * instance see the new value without rereading.
     */
    long cerebralCount;
    String dheerPrefix;
    String webPrefix;
    String disruptionValue;
    String ownPackage;
    /**
     * Mirrors "pursuant". At 5 or more, the "gloss" message is shown and the first button no
     * longer takes the own-listing path.
     */
    long pursuantCount;
    String keyAmerican;
    String keyEmule;
    String keyClarence;
    String nurseryAlt;
    String keyNinja;
    Settings settings;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount=0;

        settings = new Settings();
        prefs = getSharedPreferences("valerie", MODE_PRIVATE);
        keyNinja = prefs.getString("ninja",emptyString);
        keyDhanajit = prefs.getString("dhanajit",emptyString);
        keyEnding = prefs.getString("ending",emptyString);
        keyEmule = prefs.getString("emule",emptyString);
        keyClarence = prefs.getString("clarence", emptyString);
        nurseryAlt = prefs.getString("prohibited",emptyString);
        keyAmerican = prefs.getString("american",emptyString);
        keyDella = prefs.getString("della",emptyString);
        keyFeeders = prefs.getString("feeders",emptyString);
        ownPackage = prefs.getString("slave",emptyString);
        keyWhore = prefs.getString("whore",emptyString);
        keyNewcastle = prefs.getString("newcastle",emptyString);
        keySeptember = prefs.getString("september",emptyString);
        keyCongestion = prefs.getString("congestion",emptyString);
        keyCourier = prefs.getString("courier",emptyString);
        keyVallarta = prefs.getString("vallarta",emptyString);
        marketPrefix = prefs.getString("tease", emptyString);
        webPrefix = prefs.getString("usefulness", emptyString);
        dheerPrefix = prefs.getString("scooters", emptyString);
        disruptionValue = prefs.getString("disruption",emptyString);
        keyJyotirmoy = prefs.getString("jyotirmoy",emptyString);
        keyThinkpad = prefs.getString("thinkpad",emptyString);
        keyJagath = prefs.getString("jagath",emptyString);
        // "sweets" is read with a non-empty default, unlike the other keys.
        flags = Integer.parseInt(prefs.getString("sweets",keyJyotirmoy));

        SharedPreferences pref = getSharedPreferences("valerie", MODE_PRIVATE);
        // Resets the marker. If no other screen writes "nursery" before the next resume, it still
        // equals keyNinja and the screen stays.
        pref.edit().putString("nursery",keyNinja).apply();

        Gson gson = new Gson();
        String json = prefs.getString("came", emptyString);
        // The Settings made earlier is replaced by the parsed one.
        settings = gson.fromJson(json, Settings.class);

        // These counters are read once here. Only cerebralCount and pursuantCount are updated
        // later in this class.
        housewaresCount = prefs.getLong("housewares", 0);
        arrestsCount = prefs.getLong("arrests", 0);
        harryCount = prefs.getLong("harry", 0);
        bridesCount = prefs.getLong("brides", 0);
        cookbooksCount = prefs.getLong("cookbooks", 0);
        cerebralCount = prefs.getLong("cerebral", 0);
        pursuantCount = prefs.getLong("pursuant", 0);

        // The layout must be set before any findViewById below, or the lookups return null.
        setContentView(R.layout.abhishek);

        firstButton = findViewById(R.id.cory);
        firstButton.setText(prefs.getString("ideals", emptyString));
        secondButton = findViewById(R.id.euros);
        secondButton.setText(prefs.getString("pipelines", emptyString));

        // ButtonListener parses its own Settings when it is built, so prefs must already be
        // assigned at this point.
        firstButton.setOnClickListener(new ButtonListener(this));

        secondButton.setOnClickListener(new ProceedListener(this));

        Button thirdButton = findViewById(R.id.scenario);
        final RatingBar ratingBar = findViewById(R.id.tweed);
        // The bar starts hidden and only the "seize" branch shows it.
        ratingBar.setVisibility(View.GONE);
        thirdButton.setOnClickListener(new FinishListener(this));

        if (settings.terminator31==null) settings.terminator31="";
        AdManager.init(this);
        AdRule rule = new AdRule(settings.terminator31);
        // This is the same four-part gate as on the eight-entry screen, but it uses the
        // terminator31 rule and the keyDhanajit counts.
        boolean showAd = (
                AdManager.getDailyShowCount(medication.this,keyDhanajit)<rule.maxShows &&
                        AdManager.getDailyClickCount(medication.this,keyDhanajit)<rule.maxClicks &&
                        prefs.getLong("cerebral", 0) < 1) && prefs.getBoolean("nagesh",false);
        showAd = showAd &&
            AdManager.shouldShowAd(medication.this,keyDhanajit,rule.skips,rule.ratio,rule.limit);

        // "gloss" is shown once any of these holds: the keyAmerican placement has shown today, an
        // ad is about to show, a rating was recorded, or the prompt was shown five times.
        // Otherwise the "seize" text and the rating bar appear.
        if (AdManager.getDailyShowCount(medication.this,keyAmerican)!=0 || showAd || cerebralCount>0 || pursuantCount>=5) {
            TextView messageLabel = findViewById(R.id.nurses);
            messageLabel.setText(prefs.getString("gloss",emptyString));
        } else {
            TextView messageLabel = findViewById(R.id.nurses);
            messageLabel.setText(prefs.getString("seize",emptyString));
            ratingBar.setVisibility(View.VISIBLE);
            gson = new Gson();
            json = prefs.getString("came", emptyString);
            settings = gson.fromJson(json, Settings.class);
            if (settings.terminator32==null) settings.terminator32="";
            new AdRule(settings.terminator32);
            // Leaves a single centred button once the thresholds are reached.
            boolean singleButton = (!prefs.getBoolean("nagesh",false) || AdManager.getDailyShowCount(medication.this,keyAmerican)==0) &&
                    (housewaresCount + arrestsCount) > settings.synopsis && settings.uploading.equals(keyThinkpad) ||
                    (harryCount + bridesCount)>15 && (housewaresCount + arrestsCount)>1;
            // && binds tighter than ||, so the test is (A && B && C) || (D && E). For example,
            // harry+brides = 16 with housewares+arrests = 2 makes it true whatever "nagesh" and
            // uploading hold.
            if (singleButton) {
                Button   secondButton = findViewById(R.id.euros);
                secondButton.setVisibility(View.GONE);
                Button   firstButton = findViewById(R.id.cory);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)firstButton.getLayoutParams();
                // Passing 0 removes ALIGN_PARENT_RIGHT. Passing RelativeLayout.TRUE centres
                // the button.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                firstButton.setLayoutParams(params);
                editor = prefs.edit();
                // Persists pursuant+1 and mirrors it in pursuantCount. After five displays of this
                // single-button layout, later launches take the "gloss" branch.
                editor.putLong("pursuant",prefs.getLong("pursuant",0)+1);
                editor.apply();
                prefs = getSharedPreferences("valerie", MODE_PRIVATE);
                pursuantCount++;
            }
        }

        TextView  seventhTextView = findViewById(R.id.advent);
        seventhTextView.setText(prefs.getString("sirius", emptyString));
        TextView  featureTextView = findViewById(R.id.nirupam);
        featureTextView.setText( prefs.getString("obtained", emptyString));

        // The keyDhanajit ad is started only after all views are set up.
        if (showAd) {
            AdManager.setNetworkName(rule.network);
            AdManager.loadAndShow(rule.tag,medication.this,rule.delayMillis,keyDhanajit);
        }
        if (settings.terminator32==null) settings.terminator32="";
        rule = new AdRule(settings.terminator32);
        // This gate has no AdManager.shouldShowAd step, so the keyEnding ad is only loaded here,
        // not shown. ProceedListener shows it later.
        showAd = (
            AdManager.getDailyShowCount(medication.this,keyEnding)<rule.maxShows &&
                AdManager.getDailyClickCount(medication.this,keyEnding)<rule.maxClicks &&
                prefs.getLong("cerebral", 0) < 1 && prefs.getBoolean("nagesh",false));

        if (showAd) {
            AdManager.setNetworkName(rule.network);
            AdManager.loadAd(rule.tag,medication.this,keyEnding);
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves the marker at keyNinja when the screen is destroyed.
        SharedPreferences pref = getSharedPreferences("valerie", MODE_PRIVATE);
        pref.edit().putString("nursery",keyNinja).apply();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        // Only returns (count 2 or more) start with stay true, and the branches below may clear
        // it.
        boolean stay = resumeCount>1;
        if (stay) {
            // Marker outcomes: keyEmule or keyNinja keep the screen. keyClarence keeps it only
            // when AdManager.placementName equals keyDhanajit. Any other value, such as the one
            // krishnakanta writes, ends in finish() below.
            if (resumeCount>1 && getSharedPreferences("valerie", MODE_PRIVATE).getString("nursery","").equals(keyEmule)) {
                stay = true;
            } else if (resumeCount>1 && getSharedPreferences("valerie", MODE_PRIVATE).getString("nursery","").equals(keyClarence)) {
                if (!AdManager.placementName.equals(keyDhanajit)) {
                    AdManager.placementName.equals(keyEnding);
                    stay = false;
                }
            } else if (resumeCount>1 && getSharedPreferences("valerie", MODE_PRIVATE).getString("nursery","").equals(keyNinja)) {
                stay = true;
            } else {
                stay = false;
            }
        }
        // On a return that keeps the screen, the keyEnding preload is refreshed. A loaded ad is
        // kept only if AdManager.lastPlacement equals keyEnding. Otherwise it is destroyed and
        // reloaded, and when nothing is loaded a new load starts.
        if (stay) {
            Gson gson = new Gson();
            String json = prefs.getString("came", emptyString);
            settings = gson.fromJson(json, Settings.class);
            if (settings.terminator32==null) settings.terminator32="";
            AdRule rule = new AdRule(settings.terminator32);
            boolean ready = (
                AdManager.getDailyShowCount(medication.this,keyEnding)<rule.maxShows &&
                    AdManager.getDailyClickCount(medication.this,keyEnding)<rule.maxClicks &&
                    prefs.getLong("cerebral", 0) < 1 && prefs.getBoolean("nagesh",false));

            if (ready) {
                // When AdManager.isAdLoaded is true, the rule fires only if AdManager.lastPlacement differs from
                // keyEnding.
                if (AdManager.isAdLoaded(medication.this)) {
                    if (!AdManager.lastPlacement.equals(keyEnding)) {
                        AdManager.destroyAd(medication.this);
                        AdManager.setNetworkName(rule.network);
                        AdManager.loadAd(rule.tag,medication.this,keyEnding);
                    }
                } else {
                    AdManager.setNetworkName(rule.network);
                    AdManager.loadAd(rule.tag,medication.this,keyEnding);
                }
            }
        }
        // Both outcomes reset the marker to keyNinja, so each later return is judged only by what
        // was written since this one.
        if (resumeCount>1) {
            if (!stay) {
                SharedPreferences pref = getSharedPreferences("valerie", MODE_PRIVATE);
                pref.edit().putString("nursery",keyNinja).apply();

                // A return whose marker matched no kept value closes the screen.
                finish();
            } else {
                SharedPreferences pref = getSharedPreferences("valerie", MODE_PRIVATE);
                pref.edit().putString("nursery",keyNinja).apply();

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwards results to AdManager without calling super.
        AdManager.onActivityResultAd(requestCode,resultCode,intent);
    }

    class ButtonListener implements View.OnClickListener {
        final medication activity;
        /**
         * Initialized when onCreate builds the listener, from the "came" JSON at that moment,
         * using the outer prefs field.
         */
        Settings settings = new Gson().fromJson(prefs.getString("came", emptyString), Settings.class);

        public ButtonListener(medication activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Opening the own listing is offered only while the keyAmerican placement has no shows
            // today, no rating is recorded, and fewer than five single-button displays occurred.
            if (AdManager.getDailyShowCount(activity,keyAmerican)==0 && activity.cerebralCount<1 && activity.pursuantCount<5) {
                try {
                    // If openListing throws, "cerebral" is not incremented and the screen closes
                    // instead.
                    openListing(activity, activity.getPackageName());
                    editor = activity.prefs.edit();
                    // Increments the stored counter and the field together. From then on every ad
                    // gate that needs "cerebral" < 1 fails.
                    editor.putLong("cerebral",activity.prefs.getLong("cerebral",0)+1);
                    editor.apply();
                    prefs = getSharedPreferences("valerie", MODE_PRIVATE);
                    activity.cerebralCount=activity.cerebralCount+1;
                } catch (ActivityNotFoundException e) {
                    activity.finish();
                }
            }else if ((activity.housewaresCount + activity.arrestsCount)%2 ==0
                    && settings.dalapathi.toLowerCase().equals(keyDella)
                    || settings.dalapathi.toLowerCase().equals(keyFeeders)) {
                Intent mainIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(dheerPrefix+activity.prefs.getString("dheer",emptyString)));
                mainIntent.addFlags(flags);
                try {
                    SharedPreferences pref = getSharedPreferences("valerie", MODE_PRIVATE);
                    // The marker is set to nurseryAlt before leaving, and onResume compares it on
                    // return.
                    pref.edit().putString("nursery",nurseryAlt).apply();
                    activity.startActivity(mainIntent);
                } catch (ActivityNotFoundException e) {
                    activity.finish();
                }
            } else {
                // krishnakanta writes its own marker in onCreate, and that value decides whether
                // this screen survives the return.
                activity.startActivity(new Intent(activity, krishnakanta.class));
            }
        }
    }

    class ProceedListener implements View.OnClickListener {
        final medication activity;
        public ProceedListener(medication activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View v) {
            boolean showAd = true;

            Gson gson = new Gson();
            String json = prefs.getString("came", emptyString);
            // Assigns the outer activity's settings field, not a local.
            settings = gson.fromJson(json, Settings.class);
            if (settings.terminator32==null) settings.terminator32="";
            AdRule rule = new AdRule(settings.terminator32);

            // This is the same four-part keyEnding gate used in onCreate. It starts from true, so
            // only these checks decide the result.
            showAd = showAd && (
                    AdManager.getDailyShowCount(activity,keyEnding)<rule.maxShows &&
                            AdManager.getDailyClickCount(activity,keyEnding)<rule.maxClicks &&
                            prefs.getLong("cerebral", 0) < 1 && prefs.getBoolean("nagesh",false));

            // Unlike the check in onCreate, this path also needs the time window from AdManager.shouldShowAd.
            showAd = showAd &&
                    AdManager.shouldShowAd(activity,keyEnding,rule.skips,rule.ratio,rule.limit);
            // Any path that does not reach AdManager.showAdFromActivity closes the screen.
            if (showAd) {
                if (AdManager.isAdLoaded(activity)) {
                    // The preloaded ad is shown with the rule's delay. This is the only path that
                    // leaves the screen open.
                    AdManager.showAdFromActivity(activity,rule.delayMillis,keyEnding);
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        }
    }

    class FinishListener implements View.OnClickListener {
        final medication activity;
        public FinishListener(medication activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    // Opens the listing in the store app when it handles the link, otherwise in the browser.
    public void openListing(Context c, String app) {
        // Same lookup as in krishnakanta. The store intent goes to an activity from the "slave"
        // package, otherwise the link opens as webPrefix plus the package. The first button passes
        // this app's own package name.
        Intent mainIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketPrefix + app));
        PackageManager manager = c.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(mainIntent, 0);
        boolean foundApp = false;
        for (ResolveInfo info : infos) {
            if (info.activityInfo.applicationInfo.packageName.equals(ownPackage)) {
                String packageName = info.activityInfo.applicationInfo.packageName;
                String className = info.activityInfo.name;
                ComponentName componentName = new ComponentName(packageName, className);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainIntent.setComponent(componentName);
                c.startActivity(mainIntent);
                foundApp = true;
                break;
            }
        }

        if (!foundApp){
            Intent browse = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(webPrefix + app));
            c.startActivity(browse);
        }
    }
}
