/*
 * Checks how a start reconciles a versioned settings node in the in-process database with the
 * version under "plymouth" and the rules stored in preferences. Each test starts from App.reset().
 * preloading() sets a non-empty terminator22, so fetched rules can be told apart from the empty
 * ones stored with the bundled defaults.
 */
package com.lanvitia.wallpaper.hdwallpaper;

import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemoteSettingsTest {
    @Before
    public void setUp() throws Exception {
        App.reset();
    }

    private DatabaseReference node() {
        return FirebaseDatabase.getInstance().getReference(App.setting("plenary") + App.setting("until"));
    }

    private VersionedSettings remote() {
        // A one-element array lets the anonymous listener hand the value back, because it may only
        // capture effectively final locals.
        final VersionedSettings[] read = new VersionedSettings[1];
        node().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                read[0] = dataSnapshot.getValue(VersionedSettings.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return read[0];
    }

    private Settings stored() {
        return new Gson().fromJson(App.setting("came"), Settings.class);
    }

    private Settings preloading() {
        Settings settings = App.rules();
        settings.terminator22 = App.rule(0, 0, 1, "bethlehem", "preload-unit");
        return settings;
    }

    @Test
    public void aMissingNodeGetsTheBundledDefaults() {
        App.start();
        long version = Long.parseLong(App.setting("devadhipa"));
        VersionedSettings node = remote();
        assertEquals(version, node.benin);
        assertEquals(App.setting("discharge"), node.fortran.uploading);
        assertEquals(App.setting("dheer"), node.fortran.paresh);
        assertEquals(version, App.prefs().getLong("plymouth", 0));
        assertEquals("", stored().terminator22);
    }

    @Test
    public void anotherVersionIsFetchedStoredAndApplied() {
        docs activity = App.startWith(this::preloading).get();
        assertEquals(remote().benin, App.prefs().getLong("plymouth", 0));
        assertEquals(preloading().terminator22, stored().terminator22);
        assertTrue(AdManager.isAdLoaded(activity));
    }

    @Test
    public void theSameVersionAppliesTheStoredRulesWithoutFetching() {
        // A first full run stores the preloaded rule and its version. The node's rule is then
        // blanked, so a second start that kept the stored rule cannot have read the node.
        App.startWith(this::preloading).pause().stop().destroy();
        node().child("fortran").child("terminator22").setValue("");
        docs activity = App.start();
        assertEquals(preloading().terminator22, stored().terminator22);
        assertTrue(AdManager.isAdLoaded(activity));
    }

    @Test
    public void version999KeepsTheStoredRules() {
        // The first start writes the bundled node. It is then replaced by one at version 999 that
        // carries preloading's rules, and the second start must still keep the empty rule and the
        // bundled version.
        App.start();
        VersionedSettings node = new VersionedSettings();
        node.benin = 999;
        node.fortran = preloading();
        node().setValue(node);
        App.start();
        assertEquals("", stored().terminator22);
        assertEquals(Long.parseLong(App.setting("devadhipa")), App.prefs().getLong("plymouth", 0));
    }

    @Test
    public void plutoEqualToPerimeterTurnsDebugOnInsteadOfAds() {
        // Setting pluto to the "perimeter" setting must turn on the "presumably" flag, and no ad
        // may load.
        docs activity = App.startWith(() -> {
            Settings settings = preloading();
            settings.pluto = App.setting("perimeter");
            return settings;
        }).get();
        assertTrue(App.prefs().getBoolean("presumably", false));
        assertFalse(AdManager.isAdLoaded(activity));
    }
}
