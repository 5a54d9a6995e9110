/*
 * Screen for rating and sharing the app. Tapping one of five star images fills the stars up to the
 * tapped one and opens OpinionDialog with that count in its "rate" argument. It also marks
 * PREF_RATE_DONT_SHOW. The share buttons pass the app name and share message to AppUtils helpers
 * for Facebook, Twitter, SMS and mail. onCreate caches Resources, which the share methods then
 * read.
 */
package com.dj.pad.music.pushpad.electro.house.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.dj.pad.music.pushpad.electro.house.R;
import com.dj.pad.music.pushpad.electro.house.main.MyApplication;
import com.dj.pad.music.pushpad.electro.house.main.OpinionDialog;
import com.dj.pad.music.pushpad.electro.house.utilities.AppUtils;
import com.dj.pad.music.pushpad.electro.house.utilities.Prefs;

public class ShareActivity extends AppCompatActivity {
    private MyApplication app;
    /**
     * Cached in onCreate; shareSms and shareMail read strings through it.
     */
    private Resources resources;

    /**
     * rateStars is 1 to 5, passed by clickUI from the tapped star.
     */
    public void showOpinionDialog(int rateStars) {
        // Set before the dialog appears, so the flag stays set even if the dialog is dismissed.
        Prefs.putBoolean(this, "PREF_RATE_DONT_SHOW", true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        OpinionDialog opinionDialog = new OpinionDialog();
        // The style must be set before show() to apply.
        opinionDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);

        // Arguments go in before show(), since a fragment's arguments have to be set before it is
        // attached.
        Bundle args = new Bundle();
        args.putInt("rate", rateStars);

        opinionDialog.setArguments(args);
        opinionDialog.show(fragmentManager, "opinion");


    }

    /**
     * Shared click handler for the five star images; any other view id matches no case and does
     * nothing.
     */
    public void clickUI(View view) {

        ImageView rate1 = (ImageView) findViewById(R.id.rateStar1);
        ImageView rate2 = (ImageView) findViewById(R.id.rateStar2);
        ImageView rate3 = (ImageView) findViewById(R.id.rateStar3);
        ImageView rate4 = (ImageView) findViewById(R.id.rateStar4);
        ImageView rate5 = (ImageView) findViewById(R.id.rateStar5);

        // Each case fills stars 1..n with icon_star1 and the rest with icon_star2. For example,
        // tapping rateStar3 fills stars 1–3, empties 4 and 5, and passes 3.
        switch (view.getId()) {
            case R.id.rateStar1:
                Log.e("DEV", "ok");
                rate1.setImageResource(R.drawable.icon_star1);
                rate2.setImageResource(R.drawable.icon_star2);
                rate3.setImageResource(R.drawable.icon_star2);
                rate4.setImageResource(R.drawable.icon_star2);
                rate5.setImageResource(R.drawable.icon_star2);
                showOpinionDialog(1);
                break;
            case R.id.rateStar2:
                Log.e("DEV", "ok");
                rate1.setImageResource(R.drawable.icon_star1);
                rate2.setImageResource(R.drawable.icon_star1);
                rate3.setImageResource(R.drawable.icon_star2);
                rate4.setImageResource(R.drawable.icon_star2);
                rate5.setImageResource(R.drawable.icon_star2);
                showOpinionDialog(2);
                break;
            case R.id.rateStar3:
                Log.e("DEV", "ok");
                rate1.setImageResource(R.drawable.icon_star1);
                rate2.setImageResource(R.drawable.icon_star1);
                rate3.setImageResource(R.drawable.icon_star1);
                rate4.setImageResource(R.drawable.icon_star2);
                rate5.setImageResource(R.drawable.icon_star2);
                showOpinionDialog(3);
                break;
            case R.id.rateStar4:
                Log.e("DEV", "ok");
                rate1.setImageResource(R.drawable.icon_star1);
                rate2.setImageResource(R.drawable.icon_star1);
                rate3.setImageResource(R.drawable.icon_star1);
                rate4.setImageResource(R.drawable.icon_star1);
                rate5.setImageResource(R.drawable.icon_star2);
                showOpinionDialog(4);
                break;
            case R.id.rateStar5:
                Log.e("DEV", "ok");
                rate1.setImageResource(R.drawable.icon_star1);
                rate2.setImageResource(R.drawable.icon_star1);
                rate3.setImageResource(R.drawable.icon_star1);
                rate4.setImageResource(R.drawable.icon_star1);
                rate5.setImageResource(R.drawable.icon_star1);
                showOpinionDialog(5);
                break;


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // Null when the theme has no action bar, so the up arrow is enabled only if one exists.
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        app = ((MyApplication) getApplication());

        resources = getResources();
    }

    /**
     * The up arrow just finishes this activity, going back to whatever screen opened it.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void shareFb(View view) {
        AppUtils.shareFacebook(this, 0, "", "");
    }

    public void shareTw(View view) {
        AppUtils.shareToPackage(this, "com.twitter.android", 0);
    }

    public void shareSms(View view) {
        // SMS and mail send the same title and message; they differ only in the int and boolean
        // arguments passed to AppUtils.shareMessage.
        AppUtils.shareMessage(this, resources.getString(R.string.app_name), resources.getString(R.string.message_share1), "", 1, true);
    }

    public void shareMail(View view) {
        AppUtils.shareMessage(this, resources.getString(R.string.app_name), resources.getString(R.string.message_share1), "", 2, false);
    }

}
