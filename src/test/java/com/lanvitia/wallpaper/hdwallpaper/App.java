/*
 * Drives the app as a device launch would. launch builds docs from the package's launcher intent.
 * startWith launches once so the bundled settings land in the "valerie" preferences, publishes a
 * Settings node to FirebaseDatabase under the next version, and launches again. setting, rule,
 * rules and publish all read those preferences, which return empty strings until a launch has run.
 * open, next and idleUntil follow the screens the app starts.
 */
package com.lanvitia.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.unity3d.ads.UnityAds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: starts the app as Android would and reaches its other screens from there. */
final class App {
    static final String PACKAGE = "com.lanvitia.wallpaper.hdwallpaper";

    private App() {
    }

    /** Static state of AdManager and the stand-ins back to that of a new process. */
    static void reset() throws IllegalAccessException {
        // Collections are emptied in place, and other non-final statics go back to 0, false or
        // null. Enum constants and synthetic fields are left alone.
        for (Class<?> c : new Class<?>[]{AdManager.class, UnityAds.class, FirebaseDatabase.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !f.isEnumConstant() && !f.isSynthetic()) {
                    f.setAccessible(true);
                    if (f.get(null) instanceof Collection) {
                        ((Collection<?>) f.get(null)).clear();
                    } else if (!Modifier.isFinal(f.getModifiers())) {
                        f.set(null, f.getType() == int.class ? (Object) 0 : f.getType() == boolean.class ? (Object) false : null);
                    }
                }
            }
        }
    }

    static ActivityController<docs> launch() {
        // The launcher intent makes docs start as it would from the home screen, and setup runs it
        // through create, start and resume.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PACKAGE);
        return Robolectric.buildActivity(docs.class, launcher).setup();
    }

    static docs start() {
        return launch().get();
    }

    static SharedPreferences prefs() {
        // Every setting the tests inspect lives in this one private preferences file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("valerie", Context.MODE_PRIVATE);
    }

    static String setting(String key) {
        return prefs().getString(key, "");
    }

    /** A rule string as AdRule reads it, on the network the settings name under networkKey. */
    static String rule(long delay, long skips, long ratio, String networkKey, String unit) {
        // rule(1000, 0, 1, "bethlehem", "start-unit") gives "5,1000,5,0,1,1000,<value at
        // bethlehem>,start-unit". That is the eight fields AdRule needs: maxShows 5, delayMillis
        // 1000, maxClicks 5, skips 0, ratio 1 and limit 1000.
        return "5," + delay + ",5," + skips + "," + ratio + ",1000," + setting(networkKey) + "," + unit;
    }

    /** Puts the settings node in the remote database under a new version, as the app's makers would. */
    static void publish(Settings settings) {
        VersionedSettings node = new VersionedSettings();
        // The version is one above the one stored under "devadhipa", so the node is newer than the
        // settings already read.
        node.benin = Long.parseLong(setting("devadhipa")) + 1;
        node.fortran = settings;
        FirebaseDatabase.getInstance().getReference(setting("plenary") + setting("until")).setValue(node);
    }

    /** Starts the app once to get the bundled settings, publishes the given rules remotely and starts it again. */
    static ActivityController<docs> startWith(Supplier<Settings> settings) {
        // The first launch is torn down fully, so the second one is a new create after publishing.
        launch().pause().stop().destroy();
        publish(settings.get());
        return launch();
    }

    static Settings rules() {
        // Copies three strings from the stored settings and sets four numbers. Every terminator
        // slot is left null for the caller.
        Settings settings = new Settings();
        settings.captured = 1000;
        settings.regions = 0;
        settings.photon = 1;
        settings.synopsis = 3;
        settings.uploading = setting("discharge");
        settings.dalapathi = setting("snakes");
        settings.pluto = setting("vilokan");
        return settings;
    }

    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // Consumes the next intent the screen started and asserts that its class name ends with
        // type's simple name.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().endsWith(type.getSimpleName()));
        return Robolectric.buildActivity(type, intent).setup();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(from, type).get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with a real 10 ms sleep, about five seconds, so work off the main
        // thread can post back.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
