/*
 * Static helpers that read the bundled client config and build view and mail intents. They start
 * them with FLAG_ACTIVITY_NEW_TASK, so any Context can be passed, not only an Activity. Except for
 * the store link, a missing handler app reaches the caller as ActivityNotFoundException.
 */
package com.selterix.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dralaza.caslot.R;

import org.json.JSONObject;

import defpackage.HeaderFactory;
import unnamed.DeviceUtils;
import unnamed.FsConfigLoader;

/** App facts and outbound links for the game. */
public class SdkUtils {

    /** The client config (res/raw/fs_id_client.json); empty if it can't be read. */
    public static JSONObject loadClient(Context context) {
        JSONObject client = FsConfigLoader.loadClientConfig(context);
        return client == null ? new JSONObject() : client;
    }

    /** Opens the app's store page, in the store app if there is one. */
    public static void Jump2GpMark(Context context) {
        String pkg = context.getPackageName();
        try {
            // The market scheme is tried first. If no app handles it, the web page of the same
            // package opens instead, and a failure there is not caught.
            open(context, "market://details?id=" + pkg);
        } catch (ActivityNotFoundException e) {
            open(context, "https://play.google.com/store/apps/details?id=" + pkg);
        }
    }

    public static void Jump2PrivacyCenter(Context context) {
        open(context, context.getString(R.string.bridge_privacy_url));
    }

    public static void Jump2TermsUseCenter(Context context) {
        open(context, context.getString(R.string.bridge_terms_url));
    }

    /** A mail to the support address, titled with the app's name. */
    public static void sendEmail(Context context) {
        context.startActivity(mail(context));
    }

    /** The same mail, with the device and app facts (the request header) in its text. */
    public static void sendEmailForReal(Context context) {
        Intent intent = mail(context);
        // The two leading newlines leave room above the facts, and the JSON object is added as its
        // text.
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n" + HeaderFactory.create(context));
        context.startActivity(intent);
    }

    public static String GetAppName(Context context) {
        return DeviceUtils.INSTANCE.getAppLabel(context);
    }

    public static String getBuglyId(Context context) {
        // Returns an empty string when the key is absent or the config could not be read.
        return loadClient(context).optString("bugly_app_id", "");
    }

    public static String GetEmail(Context context) {
        return context.getString(R.string.bridge_email);
    }

    private static Intent mail(Context context) {
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + GetEmail(context)));
        intent.putExtra(Intent.EXTRA_SUBJECT, GetAppName(context));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
