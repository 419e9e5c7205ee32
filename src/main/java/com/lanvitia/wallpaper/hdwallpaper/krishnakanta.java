/*
 * Builds a screen of eight promoted entries from the "valerie" preferences and may show one ad.
 * onCreate sets each caption from a stored string and gives each icon a click handler. At tap time
 * the handler reads a package string and passes it to openListing. openListing tries the app whose
 * package equals the "slave" value and falls back to a web address. onCreate also writes the
 * "saratoga" value into "nursery", a marker that medication.onResume checks when control returns.
 * It then gates a single AdManager.loadAndShow on the terminator41 rule.
 */
package com.lanvitia.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Screen of eight entries whose captions and package names all come from the "valerie"
 * preferences. Tapping an icon opens that package's listing through openListing.
 */
public class krishnakanta extends Activity {
    String disruptionValue;
    String dheerPrefix;
    String webPrefix;
    String marketPrefix;
    /**
     * Opened in onCreate on the "valerie" store. Every caption, prefix and package string on this
     * screen is read through it.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String nursery;
    String empty;
    String ownPackage;
    /**
     * Read from "honestly" in onCreate and used as the type of the share intent. The menu only
     * appears after onCreate, so the value is set before it is used.
     */
    String mimeType;
    String key;
    String glitterValue;

    /**
     * The single View parameter matches the signature an XML onClick attribute needs.
     */
    public void exits(View v) { finish(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jamadagni);
        Button closeButton = findViewById(R.id.sees);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each lookup below defaults to "", so a missing key gives an empty caption or an empty
        // package, and openListing then receives only its prefix.
        prefs = getSharedPreferences("valerie",MODE_PRIVATE);
        empty = "";
        nursery = prefs.getString("saratoga",empty);
        key = prefs.getString("ballard",empty);

        marketPrefix = prefs.getString("tease",empty);
        webPrefix = prefs.getString("usefulness",empty);
        dheerPrefix = prefs.getString("scooters",empty);
        disruptionValue = prefs.getString("disruption",empty);
        ownPackage = prefs.getString("slave",empty);
        mimeType = prefs.getString("honestly",empty);
        glitterValue = prefs.getString("glitter", empty);

        // The marker must be written here, before the user can leave. medication.onResume reads
        // "nursery" on its next resume and decides from it whether to stay.
        SharedPreferences pref = getSharedPreferences("valerie", MODE_PRIVATE);
        pref.edit().putString("nursery",nursery).apply();

        TextView titleTV = findViewById(R.id.shelter);
        titleTV.setText(prefs.getString("constants",empty));
        TextView callTV = findViewById(R.id.speaking);
        callTV.setText(prefs.getString("bicycles",empty));

        // Each of the eight blocks pairs a caption key with an icon and a click key. All eight
        // labels show the same "rebate" string.
        ImageView iv = findViewById(R.id.wander);
        TextView titlePlayTV = findViewById(R.id.razor);
        titlePlayTV.setText(prefs.getString("rebate", empty));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package key is read when the icon is tapped, not when the listener is made,
                // so a value stored later is still used.
                openListing(krishnakanta.this, prefs.getString("hiranmay",empty));
            }
        });

        TextView titleTV2 = findViewById(R.id.complete);
        titleTV2.setText(prefs.getString("molded",empty));
        ImageView iv2 = findViewById(R.id.palestine);
        TextView titlePlayTV2 = findViewById(R.id.coup);
        titlePlayTV2.setText(prefs.getString("rebate", empty));
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openListing(krishnakanta.this, prefs.getString("whether",empty));
            }
        });

        TextView titleTV3 = findViewById(R.id.silhouette);
        titleTV3.setText(prefs.getString("chipset",empty));
        ImageView iv3 = findViewById(R.id.mcgregor);
        TextView titlePlayTV3 = findViewById(R.id.insertions);
        titlePlayTV3.setText(prefs.getString("rebate", empty));
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openListing(krishnakanta.this,prefs.getString("merchants", empty));
            }
        });

        TextView titleTV4 = findViewById(R.id.qualified);
        titleTV4.setText(prefs.getString("alcoholism",empty));
        ImageView iv4 = findViewById(R.id.jenkins);
        TextView titlePlayTV4 = findViewById(R.id.portrait);
        titlePlayTV4.setText(prefs.getString("rebate", empty));
        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openListing(krishnakanta.this,prefs.getString("broccoli", empty));
            }
        });

        TextView titleTV5 = findViewById(R.id.federal);
        titleTV5.setText(prefs.getString("oxide",empty));
        ImageView iv5 = findViewById(R.id.governing);
        TextView titlePlayTV5 = findViewById(R.id.threesome);
        titlePlayTV5.setText(prefs.getString("rebate", empty));
        iv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openListing(krishnakanta.this,prefs.getString("punish", empty));
            }
        });

        TextView titleTV6 = findViewById(R.id.croatia);
        titleTV6.setText(prefs.getString("dante",empty));
        ImageView iv6 = findViewById(R.id.embedded);
        TextView titlePlayTV6 = findViewById(R.id.sunlight);
        titlePlayTV6.setText(prefs.getString("rebate", empty));
        iv6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openListing(krishnakanta.this,prefs.getString("abhisoka", empty));
            }
        });

        TextView titleTV7 = findViewById(R.id.biology);
        titleTV7.setText(prefs.getString("smoking",empty));
        ImageView iv7 = findViewById(R.id.core);
        TextView titlePlayTV7 = findViewById(R.id.benz);
        titlePlayTV7.setText(prefs.getString("rebate", empty));
        iv7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openListing(krishnakanta.this, prefs.getString("murarilal", empty));
            }
        });

        TextView titleTV8 = findViewById(R.id.regent);
        titleTV8.setText(prefs.getString("icann",empty));
        ImageView iv8 = findViewById(R.id.boxes);
        TextView titlePlayTV8 = findViewById(R.id.fertility);
        titlePlayTV8.setText(prefs.getString("rebate", empty));
        iv8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openListing(krishnakanta.this,prefs.getString("accountant", empty));
            }
        });

        RelativeLayout landingLayout = findViewById(R.id.mainLL);
        landingLayout.setBackgroundColor(Color.BLACK);

        // "came" holds JSON that Gson maps onto Settings. Only terminator41 is used on this
        // screen.
        Settings settings = new Gson().fromJson(prefs.getString("came",empty), Settings.class);

        // An empty rule makes AdRule zero maxShows and maxClicks. The count comparisons below
        // then need values under zero.
        if (settings.terminator41==null) settings.terminator41="";
        AdManager.init(this);
        AdRule rule = new AdRule(settings.terminator41);
        // All four checks must hold. Today's shows and clicks for this key must stay under the
        // rule's limits, "cerebral" must still be below 1, and "nagesh" must be true. For example,
        // with maxShows 3 and 3 shows already recorded today, showAd is false.
        boolean showAd = (
                AdManager.getDailyShowCount(krishnakanta.this,key)<rule.maxShows &&
                        AdManager.getDailyClickCount(krishnakanta.this,key)<rule.maxClicks &&
                        prefs.getLong("cerebral", 0) < 1) && prefs.getBoolean("nagesh",false);
        // Thanks to short-circuit &&, AdManager.shouldShowAd is called only when every earlier condition held.
        showAd = showAd &&
                AdManager.shouldShowAd(krishnakanta.this,key,rule.skips,rule.ratio,rule.limit);
        // The network name is set before loadAndShow, and rule.delayMillis is passed along with
        // this screen's key.
        if (showAd) {
            AdManager.setNetworkName(rule.network);
            AdManager.loadAndShow(rule.tag,krishnakanta.this,rule.delayMillis,key);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.milind, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Shares the web prefix joined to this app's package name as text, with the type read from
        // "honestly".
        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, webPrefix + getPackageName());
            sendIntent.setType(mimeType);
            startActivity(sendIntent);
            return true;
        }

        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Opens the listing in the store app when it handles the link, otherwise in the browser.
    public void openListing(Context c, String app) {
        // The link is marketPrefix followed directly by the package string, with no separator
        // added. For package "x.y" and prefix P, the URI is "Px.y".
        Intent mainIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketPrefix + app));
        PackageManager manager = c.getPackageManager();
        // Flags 0 asks for every activity that can handle the view intent, not only default ones.
        List<ResolveInfo> infos = manager.queryIntentActivities(mainIntent, 0);
        boolean foundApp = false;
        for (ResolveInfo info : infos) {
            // Only a handler from the package stored under "slave" counts, and break stops at the
            // first match.
            if (info.activityInfo.applicationInfo.packageName.equals(ownPackage)) {
                String packageName = info.activityInfo.applicationInfo.packageName;
                String className = info.activityInfo.name;
                ComponentName componentName = new ComponentName(packageName, className);
                // NEW_TASK lets startActivity work when c is not an Activity. The other two flags
                // reuse and clear any existing task of that app.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Pinning the component sends the intent straight to the matched activity, so no
                // chooser appears.
                mainIntent.setComponent(componentName);
                c.startActivity(mainIntent);
                foundApp = true;
                break;
            }
        }

        // The fallback opens webPrefix plus the package string. If nothing can handle it,
        // ActivityNotFoundException propagates to the caller.
        if (!foundApp){
            Intent browse = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(webPrefix + app));
            c.startActivity(browse);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwards results to AdManager without calling super.
        AdManager.onActivityResultAd(requestCode, resultCode, intent);
    }
}
