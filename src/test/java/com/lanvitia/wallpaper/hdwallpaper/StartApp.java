package com.lanvitia.wallpaper.hdwallpaper;

import android.content.Intent;
import android.widget.Button;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: Android starts the launcher activity, here Robolectric does. Prints the first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lanvitia.wallpaper.hdwallpaper");
        docs activity = Robolectric.buildActivity(docs.class, launcher).setup().get();
        Gallery gallery = activity.findViewById(R.id.tape);
        System.out.println("Gallery: " + gallery.getCount() + " wallpapers, selected: "
                + activity.getResources().getStringArray(R.array.takshak)[gallery.getSelectedItemPosition()]);
        for (int id : new int[]{R.id.viswas, R.id.restrict, R.id.venu}) {
            System.out.println("Button: " + ((Button) activity.findViewById(id)).getText());
        }
    }
}
