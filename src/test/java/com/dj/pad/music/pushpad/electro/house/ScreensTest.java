/*
 * Robolectric tests that drive the splash screen, the rate prompt, the rating and share screen
 * with its feedback dialog, the web pages and the start-up loading dialog, then check the intents
 * started, the stored preferences and the views' state. Every test reads started intents one at a
 * time through nextStarted, which pops them from the application's shadow, so each assertion takes
 * the oldest intent not yet read. Simulated time only moves when the main looper is idled, so the
 * delays under test are stepped through explicitly. Preferences are written directly to set up
 * launch counts and dates before the code under test reads them.
 */
package com.dj.pad.music.pushpad.electro.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.batch.android.Batch;
import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;
import com.dj.pad.music.pushpad.electro.house.activity.Page0;
import com.dj.pad.music.pushpad.electro.house.activity.ShareActivity;
import com.dj.pad.music.pushpad.electro.house.activity.WebViewActivity;
import com.dj.pad.music.pushpad.electro.house.main.LoadingDialog;
import com.dj.pad.music.pushpad.electro.house.main.MyApplication;
import com.dj.pad.music.pushpad.electro.house.main.OpinionDialog;
import com.dj.pad.music.pushpad.electro.house.main.RateDialogHelper;
import com.dj.pad.music.pushpad.electro.house.utilities.AppUtils;
import com.dj.pad.music.pushpad.electro.house.utilities.Prefs;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The splash links, the rate prompt, rating and feedback, the web pages and the loading dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class ScreensTest {

    private static final String PRIVACY = "https://www.appmaker.example/app_pp_en.html";
    /**
     * Milliseconds in one day; the L suffix makes every product with it a long, matching
     * System.currentTimeMillis() in the date arithmetic below.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Kept in star order, so index n - 1 holds star n; assertStars and the click-order test both
     * rely on that.
     */
    private static final int[] STARS = {R.id.rateStar1, R.id.rateStar2, R.id.rateStar3, R.id.rateStar4, R.id.rateStar5};

    private Application app;

    @Before
    public void setUp() {
        // Runs before app is read and before any activity is built in a test.
        WavMediaInfo.install();
        app = RuntimeEnvironment.getApplication();
    }

    /** J2: unticked Start asks for the box; once accepted, a later launch goes straight to the main screen. */
    @Test
    public void untickedStartAsksAndALaterLaunchSkipsThePrivacyStep() {
        Page0 page = Robolectric.buildActivity(Page0.class).setup().get();
        // Half a second lets the splash reach its privacy step before Start is tapped.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // With the box unticked, Start only shows a toast asking for it.
        page.findViewById(R.id.buttonStart).performClick();
        assertEquals(app.getString(R.string.checkbox_privacy2), ShadowToast.getTextOfLatestToast());
        ((CheckBox) page.findViewById(R.id.cBPrivacy)).setChecked(true);
        page.findViewById(R.id.buttonStart).performClick();
        assertEquals(MTCursor.class.getName(), nextStarted().getComponent().getClassName());

        // A second Page0 instance shows the acceptance outlives the first one: the box is hidden
        // at once, and after the delay the page finishes itself and hands off to the main screen.
        Page0 later = Robolectric.buildActivity(Page0.class).setup().get();
        assertEquals(View.GONE, later.findViewById(R.id.cBPrivacy).getVisibility());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, later.findViewById(R.id.screen2).getVisibility());
        assertTrue(later.isFinishing());
        assertEquals(MTCursor.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** J3: the privacy step's links. */
    @Test
    public void splashLinksFireTheirIntents() {
        Page0 page = Robolectric.buildActivity(Page0.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        click(page, R.string.privacy_read);
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(privacy.isShowing());
        // The privacy dialog's content view is a WebView, so its last loaded URL shows which page
        // it displays.
        assertEquals(PRIVACY, shadowOf((WebView) shadowOf(privacy).getView()).getLastLoadedUrl());
        privacy.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal finish before isShowing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(privacy.isShowing());

        click(page, R.string.follow_facebook);
        Intent facebook = nextStarted();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("https://www.facebook.com/PushPadElectroHouse", facebook.getDataString());
        click(page, R.string.share_app);
        // Sharing goes through a chooser, so the SEND intent is unwrapped from EXTRA_INTENT before
        // its text is checked.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(storeLink()));
        click(page, R.string.follow_youtube);
        assertTrue(nextStarted().getDataString().startsWith("https://www.youtube.com/channel/"));
        click(page, R.string.rate_app);
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
        // Rating from the splash also sets the opt-out flag that checkRatePrompt honours in the
        // tests below.
        assertTrue(Prefs.getBoolean(app, "PREF_RATE_DONT_SHOW", false));
    }

    /** J4: the launch runs MyApplication, which configures Batch. */
    @Test
    public void launchRunsTheApplicationWithBatch() {
        // The package manager's launch intent is passed in, the same intent a launcher sends.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity page = Robolectric.buildActivity(Page0.class, launch).setup().get();
        assertTrue(page.getApplication() instanceof MyApplication);
        assertEquals("YOUR_BATCH_API_KEY", Batch.getConfig().getApiKey());
    }

    /** J25: on the 8th launch, 3 days after the first, the main screen asks for a rating. */
    @Test
    public void eighthLaunchAfterThreeDaysPromptsForARating() throws Exception {
        // Seven earlier launches and a first launch three days back make this start the 8th,
        // meeting both thresholds; startMain then raises the count to 8.
        Prefs.put(app, "PREF_NB_LAUNCH", 7L);
        Prefs.put(app, "PREF_DATE_FIRST_LAUNCH", System.currentTimeMillis() - 3 * DAY);
        AppStartTest.startMain(new Intent(app, MTCursor.class));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(app.getString(R.string.rate_prompt_title), shadowOf(prompt).getTitle().toString());
        assertEquals(8L, Prefs.get(app, "PREF_NB_LAUNCH", 0L));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ShareActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** checkRatePrompt counts launches and needs more than 7 of them and 3 days, unless opted out. */
    @Test
    public void ratePromptNeedsSevenLaunchesAndThreeDaysUnlessOptedOut() {
        Page0 host = Robolectric.buildActivity(Page0.class).setup().get();
        // On an empty store the first call records the first-launch time, checked to be within a
        // minute of now, and counts launch 1.
        RateDialogHelper.checkRatePrompt(host, host.getResources());
        long first = Prefs.get(app, "PREF_DATE_FIRST_LAUNCH", 0L);
        assertTrue(Math.abs(System.currentTimeMillis() - first) < 60000);
        // 3 days later, launches 2..7 still do not prompt; the 8th does
        Prefs.put(app, "PREF_DATE_FIRST_LAUNCH", first - 3 * DAY);
        // Launches 2 to 7 bring the count to 7 with no dialog, showing the count must pass 7, not
        // reach it.
        for (int launch = 2; launch <= 7; launch++) {
            RateDialogHelper.checkRatePrompt(host, host.getResources());
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The 8th call gives a count of 8, above 7, so the prompt appears.
        RateDialogHelper.checkRatePrompt(host, host.getResources());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.dismiss();
        // a minute short of 3 days: no prompt
        Prefs.put(app, "PREF_DATE_FIRST_LAUNCH", System.currentTimeMillis() - 3 * DAY + 60000);
        RateDialogHelper.checkRatePrompt(host, host.getResources());
        // getShownDialogs keeps the dismissed prompt, so a size of 1 means no new dialog was
        // shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(9L, Prefs.get(app, "PREF_NB_LAUNCH", 0L));
        // opted out: no prompt, no more counting
        Prefs.put(app, "PREF_DATE_FIRST_LAUNCH", first - 3 * DAY);
        // With the opt-out set, both conditions hold yet no dialog appears and the count stays 9,
        // so the flag is checked before counting.
        Prefs.putBoolean(app, "PREF_RATE_DONT_SHOW", true);
        RateDialogHelper.checkRatePrompt(host, host.getResources());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(9L, Prefs.get(app, "PREF_NB_LAUNCH", 0L));
    }

    /**
     * J26: the menu opens the rating screen, all of it reachable; a star lights the stars and opens
     * the feedback dialog, readable; Up closes.
     */
    @Test
    public void rateAndShareScreenFromTheMenu() throws Exception {
        MTCursor main = AppStartTest.startMain(new Intent(app, MTCursor.class));
        click(main, R.string.menu_rate);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, nextStarted()).setup().get();
        // In landscape these two buttons sit below the visible area; requestRectangleOnScreen
        // scrolls to each, and a visible rect as tall as the button proves it can be fully
        // reached.
        for (int label : new int[]{R.string.share_sms, R.string.share_mail}) { // below the fold: scrolled to
            View button = AppStartTest.findText(share.getWindow().getDecorView(), share.getString(label));
            button.requestRectangleOnScreen(new Rect(0, 0, button.getWidth(), button.getHeight()), true);
            Rect seen = new Rect();
            assertTrue(button.getGlobalVisibleRect(seen));
            assertEquals(button.getHeight(), seen.height());
        }
        share.findViewById(R.id.rateStar5).performClick();
        // Idling lets the opinion fragment transaction commit before it is looked up by tag.
        ShadowLooper.idleMainLooper();
        assertStars(share, 5);
        OpinionDialog opinion = opinion(share);
        assertEquals(5, opinion.getArguments().getInt("rate"));
        assertTrue(opinion.getDialog().isShowing());
        TextView title = opinion.getView().findViewById(R.id.opinionTitle);
        // The window pixel 8 px left of the title is compared with the text colour; luminance runs
        // from 0 to 1, so a gap above 0.5 means strong contrast.
        int[] at = new int[2];
        title.getLocationInWindow(at);
        int window = AppStartTest.draw(opinion.getDialog().getWindow().getDecorView()).getPixel(at[0] - 8, at[1]);
        assertTrue(Math.abs(Color.luminance(window) - Color.luminance(title.getCurrentTextColor())) > 0.5f);
        assertEquals(1, title.getLineCount()); // the window is wide enough for its title
        opinion.dismiss();
        // The Up item finishes the screen.
        shadowOf(share).clickMenuItem(android.R.id.home);
        assertTrue(share.isFinishing());
    }

    /** Star n shows icon_star1 on stars 1..n and icon_star2 on the rest. */
    @Test
    public void aStarLightsItselfAndTheStarsBeforeIt() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The mixed order includes lower stars after higher ones, so it checks that a click also
        // turns later stars off, not only on.
        for (int n : new int[]{3, 5, 1, 4, 2}) {
            share.findViewById(STARS[n - 1]).performClick();
            assertStars(share, n);
        }
    }

    /** Facebook, Twitter, SMS and mail share the store link, through the app when installed. */
    @Test
    public void shareButtonsSendTheStoreLink() throws Exception {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // With no Facebook app installed, the web sharer is opened with the store link URL-encoded
        // as its u parameter.
        click(share, R.string.share_facebook);
        assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + URLEncoder.encode(storeLink(), "UTF-8"),
                nextStarted().getDataString());
        click(share, R.string.share_twitter);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(storeLink(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT));
        click(share, R.string.share_sms);
        Intent sms = nextStarted();
        // smsto: with no number; the body is the share message, a newline, then the store link,
        // while the mail below carries the message without the link.
        assertEquals("smsto:", sms.getDataString());
        assertEquals(app.getString(R.string.message_share1) + "\n" + storeLink(), sms.getStringExtra("sms_body"));
        click(share, R.string.share_mail);
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(app.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(app.getString(R.string.message_share1), mail.getStringExtra(Intent.EXTRA_TEXT));

        // Registering the two packages switches both buttons to intents aimed at those apps, with
        // the bare store link as text.
        install("com.facebook.katana");
        install("com.twitter.android");
        click(share, R.string.share_facebook);
        Intent facebook = nextStarted();
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals(storeLink(), facebook.getStringExtra(Intent.EXTRA_TEXT));
        click(share, R.string.share_twitter);
        Intent twitter = nextStarted();
        assertEquals("com.twitter.android", twitter.getPackage());
        assertEquals(storeLink(), twitter.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** J27: rates 1-4 mail the typed text with device info (not an empty one); rate 5 opens the store. */
    @Test
    public void feedbackMailsTheTextOrOpensTheStore() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // A rating of 2 opens the feedback form with its text field.
        share.findViewById(R.id.rateStar2).performClick();
        ShadowLooper.idleMainLooper();
        OpinionDialog opinion = opinion(share);
        // An empty text shows a toast, starts nothing and keeps the dialog open.
        opinion.getView().findViewById(R.id.opinionButton).performClick();
        assertEquals(app.getString(R.string.message_mandatory), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertTrue(opinion.getDialog().isShowing());
        ((EditText) opinion.getView().findViewById(R.id.opinionEdit)).setText("More kits please");
        opinion.getView().findViewById(R.id.opinionButton).performClick();
        ShadowLooper.idleMainLooper();
        Intent mail = nextStarted();
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        // The device info is appended straight after the typed text, with no separator.
        assertEquals("More kits please" + AppUtils.getDeviceInfo(share), mail.getStringExtra(Intent.EXTRA_TEXT));
        // After sending, the fragment is removed, so isAdded turns false.
        assertFalse(opinion.isAdded());

        share.findViewById(R.id.rateStar5).performClick();
        ShadowLooper.idleMainLooper();
        View five = opinion(share).getView();
        // A rating of 5 hides the text field and turns the button into a store link.
        assertEquals(View.GONE, five.findViewById(R.id.opinionEdit).getVisibility());
        String label = ((TextView) five.findViewById(R.id.opinionButton)).getText().toString();
        assertEquals(app.getString(R.string.share_store), label);
        five.findViewById(R.id.opinionButton).performClick();
        // Only the end of the link is compared, so either store scheme passes.
        assertTrue(nextStarted().getDataString().endsWith("details?id=" + app.getPackageName()));
    }

    /** J28: the menu's web pages open each type's page. */
    @Test
    public void webPagesFromTheMenuOpenTheirPages() throws Exception {
        MTCursor main = AppStartTest.startMain(new Intent(app, MTCursor.class));
        // Index i is both the menu row clicked and the page expected for that row.
        String[] pages = {"https://www.youtube.com/channel/UCexampleChannel0002", "https://soundcloud.com/example-artist",
                "https://www.musixmatch.com", "https://yandex.com/images/search?text=example-artist"};
        for (int type = 0; type < pages.length; type++) {
            click(main, R.string.menu_web);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(type);
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, nextStarted()).setup().get();
            assertEquals(pages[type], loaded(web));
        }
    }

    /** Without a known type the privacy page opens; whatsapp:// links leave the WebView. */
    @Test
    public void webViewDefaultsToPrivacyAndSendsWhatsappLinksOut() {
        // No type extra and an out-of-range type 7 both fall back to the privacy page.
        assertEquals(PRIVACY, loaded(Robolectric.buildActivity(WebViewActivity.class).setup().get()));
        Intent unknown = new Intent(app, WebViewActivity.class).putExtra("type", 7);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, unknown).setup().get();
        assertEquals(PRIVACY, loaded(web));
        WebView view = (WebView) web.findViewById(R.id.webview);
        // An https link returns false and starts nothing, so the WebView loads it itself; a
        // whatsapp link returns true and is sent out as ACTION_VIEW.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.musixmatch.com/lyrics"));
        assertNull(nextStarted());
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "whatsapp://send?text=hi"));
        Intent out = nextStarted();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("whatsapp://send?text=hi", out.getDataString());
    }

    /** J30: the main screen starts with the loading dialog; after its delay the close button closes it. */
    @Test
    public void loadingDialogAtStartClosesWithItsButton() throws Exception {
        // Paused frames do not advance the looper clock, so the 999 ms and 1 ms idles below
        // measure the close button's delay as exactly 1000 ms.
        ShadowChoreographer.setPaused(true); // frames do not move the clock: the delay is measured
        ActivityController<MTCursor> start = Robolectric.buildActivity(MTCursor.class, new Intent(app, MTCursor.class));
        // Only create() runs, so the dialog is checked as shown during onCreate, before start and
        // resume.
        MTCursor main = start.create().get();
        LoadingDialog loading = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The dialog's views are private fields, read by reflection under these names.
        ImageView spinner = ReflectionHelpers.getField(loading, "spinner");
        View close = ReflectionHelpers.getField(loading, "closeButton");
        assertEquals(R.drawable.wheel, imageOf(spinner));
        assertNotNull(spinner.getAnimation());
        assertEquals(app.getString(R.string.loading),
                ((TextView) ReflectionHelpers.getField(loading, "message")).getText().toString());
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, close.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, close.getVisibility());
        // The rest of the lifecycle runs before the close click, so the click happens on a visible
        // activity.
        start.start().resume().visible();
        close.performClick();
        assertFalse(loading.isShowing());
        // let the scene load finish
        AppStartTest.awaitLoaded(main.getPadView());
    }

    /**
     * Returns null once no started intent is left, which the assertNull checks rely on.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The https store link every share button is expected to send.
     */
    private String storeLink() {
        return "https://play.google.com/store/apps/details?id=" + app.getPackageName();
    }

    /**
     * A minimal PackageInfo registered with the shadow package manager is enough for the share
     * code to treat the app as installed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Null when no fragment with the tag "opinion" is attached.
     */
    private static OpinionDialog opinion(ShareActivity share) {
        return (OpinionDialog) share.getSupportFragmentManager().findFragmentByTag("opinion");
    }

    private static String loaded(WebViewActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private static void assertStars(Activity share, int n) {
        for (int i = 1; i <= 5; i++) {
            // The message names the star and the clicked n, so a failure shows which star was
            // wrong.
            assertEquals("star " + i + " after " + n, i <= n ? R.drawable.icon_star1 : R.drawable.icon_star2,
                    imageOf((ImageView) share.findViewById(STARS[i - 1])));
        }
    }

    private static int imageOf(ImageView view) {
        // The resource id the drawable was created from, so stars and spinner are compared by
        // drawable id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Clicks the view showing the given text, as a user taps it. */
    private static void click(Activity activity, int textId) {
        View view = AppStartTest.findText(activity.getWindow().getDecorView(), activity.getString(textId));
        assertNotNull(activity.getString(textId), view);
        // performClick returns true only when a click listener handled the tap.
        assertTrue(view.performClick());
    }
}
