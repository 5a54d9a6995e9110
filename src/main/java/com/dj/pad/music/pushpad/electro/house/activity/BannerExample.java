/*
 * Adds a banner ad, built in code, to the main layout and starts loading it. It then shows one of
 * two panels, chosen by the boolean "retry" intent extra. With retry set, a button closes this
 * screen and reopens MTCursor; otherwise an image button opens the app's store listing. The AdView
 * is paused, resumed and destroyed along with the activity's lifecycle.
 */
package com.dj.pad.music.pushpad.electro.house.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dj.pad.music.pushpad.electro.house.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * An example of displaying a banner ad in an activity.
 */
public class BannerExample extends Activity {

    /**
     * Created in setupAdView, called from onCreate; onPause, onResume and onDestroy all
     * dereference it without a null check.
     */
    private AdView adView;

    private void setupAdView() {
        // Create an ad.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(AdSize.BANNER);

        // Add the AdView to the view hierarchy.
        LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
        // Needs setContentView to have run first, since mainLayout is looked up in the inflated
        // layout.
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setupAdView, which finds mainLayout in this layout.
        setContentView(R.layout.activity_banner_example);


        // Create an ad.

        setupAdView();
        // Defaults to false when the extra is absent, so a plain launch shows the store panel.
        boolean retry = getIntent().getBooleanExtra("retry",false);

        LinearLayout ll1 = (LinearLayout)findViewById(R.id.ll1);
        LinearLayout ll2 = (LinearLayout)findViewById(R.id.ll2);

        if (retry){
            ll1.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the hidden panel's space in the layout, unlike GONE.
            ll2.setVisibility(View.INVISIBLE);

            final Button retryButton = (Button) findViewById(R.id.button1);
            retryButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(BannerExample.this,MTCursor.class);
                    // finish() only schedules this activity's teardown, so startActivity still
                    // runs, and back will not return here.
                    finish();
                    startActivity(intent);
                }
            });
        }
        else{
            ll1.setVisibility(View.INVISIBLE);
            ll2.setVisibility(View.VISIBLE);

            final ImageButton storeButton = (ImageButton) findViewById(R.id.button2);
            storeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dj.pad.music.pushpad.electro.house"));
                    startActivity(intent);
                }
            });
        }



    }

    @Override
    public void onDestroy() {
        // Destroy the AdView.
        adView.destroy();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        adView.pause();

        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the ad after super.onResume, the reverse of onPause, which pauses the ad before
        // super.onPause.
        super.onResume();

        // Resume the AdView.
        adView.resume();
    }
}
