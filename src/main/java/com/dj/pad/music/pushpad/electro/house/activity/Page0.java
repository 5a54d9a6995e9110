/*
 * Splash screen that shows the version code and, after splashDelayMs, either opens MTCursor
 * directly or swaps to the privacy screens. The choice rests on the checked field, loaded from the
 * PREF_PP_CHECKED preference in initViews and read later by screenRunnable. On the privacy
 * screens, start goes on only once the checkbox is ticked: it stores the flag and calls openMain,
 * which cancels the pending runnable before leaving. Other click handlers open a Facebook page, a
 * share flow, a YouTube channel or the store listing, or show the privacy policy in a dialog.
 */
package com.dj.pad.music.pushpad.electro.house.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dj.pad.music.pushpad.electro.house.R;
import com.dj.pad.music.pushpad.electro.house.utilities.AppUtils;
import com.dj.pad.music.pushpad.electro.house.utilities.Prefs;

/**
 * Splash screen that, after a short delay, either opens MTCursor or asks the user to accept the
 * privacy policy first.
 */
public class Page0 extends AppCompatActivity {
    /**
     * Wait before screenRunnable runs, counted from when initViews posts it.
     */
    private final int splashDelayMs = 500;
    /**
     * Created with the activity on the main thread, so posted runnables run on the UI thread and
     * may touch views.
     */
    private Handler handler = new Handler();
    private LinearLayout screen1;
    private LinearLayout screen2;
    private TextView privacyText;
    private CheckBox privacyCheckBox;
    private LinearLayout screen3;
    /**
     * Copied from PREF_PP_CHECKED in initViews; start stores the preference but does not update
     * this field, because it leaves the screen at once.
     */
    boolean checked = false;

    /**
     * Returns "0" if the package lookup throws, so the version label always gets some text.
     */
    private String getVersionCode() {
        int versionCode;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (Exception e) {
            versionCode = 0;
        }
        return Integer.toString(versionCode);
    }

    private void initViews() {
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");
        ((TextView) findViewById(R.id.textView1a)).setTypeface(myTypeface);
        ((TextView) findViewById(R.id.textView2a)).setTypeface(myTypeface);

        ((TextView) findViewById(R.id.textView1b)).setTypeface(myTypeface);
        ((TextView) findViewById(R.id.textView2b)).setTypeface(myTypeface);

        ((TextView) findViewById(R.id.textView2a)).setText(getVersionCode());
        ((TextView) findViewById(R.id.textView2b)).setText(getVersionCode());

        ((Button) findViewById(R.id.buttonStart)).setTypeface(myTypeface);
        screen1 = (LinearLayout) findViewById(R.id.screen1);
        screen2 = (LinearLayout) findViewById(R.id.screen2);
        screen3 = (LinearLayout) findViewById(R.id.screen3);

        // Set by start() once the user accepts. On later launches the checkbox and its text stay
        // hidden and the splash goes straight to MTCursor.
        checked = Prefs.getBoolean(getApplicationContext(), "PREF_PP_CHECKED", false);

        privacyCheckBox = (CheckBox) findViewById(R.id.cBPrivacy);
        privacyText = (TextView) findViewById(R.id.buttonTextPrivacy);

        // Matches the stored acceptance; the box and its text are then hidden.
        privacyCheckBox.setChecked(checked);

        if (checked){
            privacyCheckBox.setVisibility(LinearLayout.GONE);
            privacyText.setVisibility(LinearLayout.GONE);
        }

        // Posted last so that checked and the three screen fields are set before the runnable can
        // read them.
        handler.postDelayed(screenRunnable, splashDelayMs);
    }

    // After the splash delay, either go on directly or show the privacy screens.
    private Runnable screenRunnable = new Runnable() {
        @Override
        public void run() {
            if (checked){
                Intent intent = new Intent(Page0.this, MTCursor.class);
                finish();
                startActivity(intent);
            }
            else{
                // Hides the splash panel and shows the two panels holding the privacy checkbox and
                // start controls.
                screen1.setVisibility(LinearLayout.GONE);
                screen2.setVisibility(LinearLayout.VISIBLE);
                screen3.setVisibility(LinearLayout.VISIBLE);
            }



        }
    };

    public void openMain() {
        // Drops the pending screenRunnable so it cannot open MTCursor a second time or touch views
        // after finish().
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(Page0.this, MTCursor.class);
        finish();
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the orientation so the sensor does not rotate the splash.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        setContentView(R.layout.activity_page0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initViews();
    }

    public void onFBButtonClicked(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(AppUtils.getFacebookPageUrl(this)));
        startActivity(intent);
    }

    public void onShareButtonClicked(View view) {
        AppUtils.shareApp(this, getResources());
    }

    public void onYTButtonClicked(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/UCexampleChannel0001?sub_confirmation=1"));
        startActivity(browserIntent);
    }

    public void rateApp(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dj.pad.music.pushpad.electro.house"));
        startActivity(browserIntent);
        // Set right after the store listing opens; ShareActivity.showOpinionDialog sets the same
        // key.
        Prefs.putBoolean(this, "PREF_RATE_DONT_SHOW", true);

    }

    public void readPrivacy(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // A new WebView is built on every call and becomes the dialog's whole content.
        WebView webView = new WebView(this);
        webView.loadUrl("https://www.appmaker.example/app_pp_en.html");
        webView.getSettings().setJavaScriptEnabled(false);

        builder.setView(webView);

        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();

            }
        });

        builder.show();
    }




    public void start(View view){
        // Without the tick, only a toast is shown and the user stays on this screen.
        if (!privacyCheckBox.isChecked()){
            String message = getResources().getString(R.string.checkbox_privacy2);
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        else{

            // Stored before leaving, so the next launch's initViews reads true and the splash goes
            // straight to MTCursor.
            Prefs.putBoolean(getApplicationContext(), "PREF_PP_CHECKED", true);
            openMain();
        }

    }
}
