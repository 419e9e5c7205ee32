/*
 * Shows a full-screen, untitled wait screen with centred white text from the "lankesh" extra. It
 * then finishes with RESULT_OK once the "diploma" delay in milliseconds elapses, and AdManager
 * turns that result into an ad display. Without extras, or with a delay of zero or less, no timer
 * starts, and the screen stays until the user leaves it with the default RESULT_CANCELED.
 */
package com.lanvitia.wallpaper.hdwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DelayActivity extends Activity {

    String message;
    long delayMillis;
    Bundle extras;
    /**
     * Key of the empty-string extra put in the result Intent, read from the "nudist" preference.
     */
    String resultKey;
    SharedPreferences prefs;
    CountDownTimer timer;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();

        if(extras == null) {
            delayMillis= 0;
            message = "";
        } else {
            // getLong returns 0 when "diploma" is absent, which also disables the timer.
            delayMillis= extras.getLong("diploma");
            message= extras.getString("lankesh");
        }

        prefs = getSharedPreferences("valerie", MODE_PRIVATE);
        resultKey = prefs.getString("nudist","");
        // Copies the "emule" value into "nursery" on every creation, as showAdFromPlacement does
        // before starting this screen.
        prefs.edit().putString("nursery", prefs.getString("emule","")).apply();

        // requestWindowFeature must run before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(relativeParams);

        final TextView timerText = new TextView(this);
        timerText.setText(message);
        timerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        timerText.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams textParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        textParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
        relativeLayout.addView(timerText, textParams);
        setContentView(relativeLayout);

        if (delayMillis>0) {
            // The interval equals the whole delay, so this is one wait with an unused tick. For
            // example, 3000 gives one 3000 ms wait, then onFinish.
            timer = new CountDownTimer(delayMillis, delayMillis) {
                public void onTick(long millisUntilFinished) {
                }
                public void onFinish() {
                    Intent result = new Intent();
                    result.putExtra(resultKey, "");
                    // RESULT_OK is what makes onActivityResultAd call showLoadedAd. The extra is
                    // not read there.
                    setResult(RESULT_OK, result);
                    finish();
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from setting a result or calling finish after the user has
        // already left the screen.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
