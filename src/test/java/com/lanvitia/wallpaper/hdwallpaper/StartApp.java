/*
 * Starts the launcher activity, waits until the preview has an image, then prints the gallery, the
 * preview size and the labels of the three buttons.
 */
package com.lanvitia.wallpaper.hdwallpaper;

import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start: Robolectric starts the launcher activity as Android would; prints its first screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws InterruptedException {
        docs activity = App.start();
        ImageView preview = activity.findViewById(R.id.which);
        // The preview's drawable arrives only after the looper runs. Reading it earlier would give
        // null at the print below.
        App.idleUntil(() -> preview.getDrawable() != null);
        Gallery gallery = activity.findViewById(R.id.tape);
        // The selected wallpaper's title comes from the takshak string array, indexed by the
        // gallery's selected position.
        System.out.println("Gallery: " + gallery.getCount() + " wallpapers, selected: "
                + activity.getResources().getStringArray(R.array.takshak)[gallery.getSelectedItemPosition()]
                + ", previewed " + preview.getDrawable().getIntrinsicWidth() + "x" + preview.getDrawable().getIntrinsicHeight());
        for (int id : new int[]{R.id.viswas, R.id.restrict, R.id.venu}) {
            System.out.println("Button: " + ((Button) activity.findViewById(id)).getText());
        }
    }
}
