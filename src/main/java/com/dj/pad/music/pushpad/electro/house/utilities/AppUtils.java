package com.dj.pad.music.pushpad.electro.house.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.dj.pad.music.pushpad.electro.house.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers: logging, date stamps, sharing, the store page and device info.
 */
public class AppUtils {

    private static final String TAG = "PushPad";
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private static final String FACEBOOK_PAGE_NAME = "PushPadElectroHouse";
    private static final String STORE_WEB_URL = "https://play.google.com/store/apps/details?id=";
    private static final String STORE_MARKET_URL = "market://details?id=";

    /** shareMessage type: SMS */
    private static final int TYPE_SMS = 1;
    /** shareMessage type: e-mail */
    private static final int TYPE_MAIL = 2;

    private AppUtils() {
    }

    /**
     * Day stamp "yyyy-MM-dd" of the given date, in the default time zone.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /**
     * Debug log, prefixed with the calling context's class name.
     */
    public static void log(Context context, String message) {
        String source = context != null ? context.getClass().getSimpleName() : "?";
        Log.d(TAG, source + ": " + message);
    }

    /**
     * URL of the app's Facebook page: a fb:// link opened by the Facebook app when it is
     * installed, otherwise the web address.
     */
    public static String getFacebookPageUrl(Context context) {
        String webUrl = "https://www.facebook.com/" + FACEBOOK_PAGE_NAME;
        if (isInstalled(context, FACEBOOK_PACKAGE)) {
            return "fb://facewebmodal/f?href=" + webUrl;
        }
        return webUrl;
    }

    /**
     * Opens a share chooser with the share message and the app's store link.
     */
    public static void shareApp(Context context, Resources res) {
        String subject = res.getString(R.string.app_name);
        String text = res.getString(R.string.message_share1) + " " + getStoreLink(context);

        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        send.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(context, Intent.createChooser(send, subject));
    }

    /**
     * Shares the store link to Facebook: through the Facebook app when installed, otherwise
     * through the web sharer. subject is added as EXTRA_SUBJECT and text is put before the link,
     * each only when not empty. requestCode is not used; every intent goes through
     * startActivity.
     */
    public static void shareFacebook(Activity activity, int requestCode, String subject, String text) {
        String link = getStoreLink(activity);
        Intent intent;
        if (isInstalled(activity, FACEBOOK_PACKAGE)) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.setPackage(FACEBOOK_PACKAGE);
            if (!isEmpty(subject)) {
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            }
            intent.putExtra(Intent.EXTRA_TEXT, isEmpty(text) ? link : text + " " + link);
        } else {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + encode(link)));
        }
        startActivity(activity, intent);
    }

    /**
     * Shares the store link to the given app when it is installed, otherwise through a chooser.
     * requestCode is not used; every intent goes through startActivity.
     */
    public static void shareToPackage(Activity activity, String packageName, int requestCode) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, getStoreLink(activity));
        if (isInstalled(activity, packageName)) {
            send.setPackage(packageName);
            startActivity(activity, send);
        } else {
            startActivity(activity, Intent.createChooser(send, null));
        }
    }

    /**
     * Sends text to "to" by SMS (type 1, subject not used) or e-mail (type 2). Any other type
     * opens a plain share chooser. appendLink adds the app's store link after the text.
     */
    public static void shareMessage(Activity activity, String subject, String text, String to,
                                    int type, boolean appendLink) {
        String body = text == null ? "" : text;
        if (appendLink) {
            body = body + "\n" + getStoreLink(activity);
        }
        String recipient = to == null ? "" : to;

        Intent intent;
        if (type == TYPE_SMS) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + recipient));
            intent.putExtra("sms_body", body);
        } else if (type == TYPE_MAIL) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + recipient));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
        } else {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
            send.putExtra(Intent.EXTRA_TEXT, body);
            intent = Intent.createChooser(send, subject);
        }
        startActivity(activity, intent);
    }

    /**
     * Sends an e-mail; same as shareMessage (type 2 is e-mail).
     */
    public static void sendEmail(Activity activity, String subject, String body, String to,
                                 int type, boolean appendLink) {
        shareMessage(activity, subject, body, to, type, appendLink);
    }

    /**
     * Opens the store page of packageName in the store app, or in the browser when no store app
     * handles market:// links. requestCode is not used.
     */
    public static void openStore(Activity activity, String packageName, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_MARKET_URL + packageName));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB_URL + packageName));
        }
        startActivity(activity, intent);
    }

    /**
     * Device and app details, starting with a newline so it can be appended to a message.
     */
    @SuppressWarnings("deprecation")
    public static String getDeviceInfo(Context context) {
        String versionName = "?";
        long versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            log(context, "getDeviceInfo: " + e);
        }
        return "\n\n-----"
                + "\nManufacturer: " + Build.MANUFACTURER
                + "\nModel: " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")"
                + "\nApp version: " + versionName + " (" + versionCode + ")"
                + "\n";
    }

    /**
     * Play Store web link of this app.
     */
    private static String getStoreLink(Context context) {
        return STORE_WEB_URL + context.getPackageName();
    }

    /**
     * True when packageName is installed (and visible to this app).
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the intent, adding FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
     * A missing handler is logged instead of crashing.
     */
    private static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            log(context, "No activity for " + intent + ": " + e);
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
