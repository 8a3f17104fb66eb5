/*
 * Collects the share text, optional preferred package names and a share listener. build() then
 * resolves every activity that accepts a plain-text ACTION_SEND and orders them for ShareDialog,
 * which reads these package-private fields directly. Call the setters, then build(), then
 * construct the dialog.
 */
package com.im.pro.share.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.im.pro.share.data.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

/** What the share sheet offers: the text, and the apps that take it (ACTION_SEND), the preferred ones first. */
public class ShareDialogBuilder {
    public interface ShareListener {
        void onShare(String outBtn);
    }

    final Activity activity;
    final String title;
    String text;
    ShareListener shareListener;
    /**
     * Must not be null, because build() calls contains on it; an empty list means no app is
     * preferred.
     */
    List<String> targets = new ArrayList<>();
    List<ActivityLauncher> launchers = new ArrayList<>();

    public ShareDialogBuilder(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    public ShareDialogBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public ShareDialogBuilder setShareListener(ShareListener listener) {
        this.shareListener = listener;
        return this;
    }

    public ShareDialogBuilder setTargets(List<String> packages) {
        this.targets = packages;
        return this;
    }

    /**
     * A fresh Intent per call, so each launcher holds its own instance; a null text puts a null
     * EXTRA_TEXT.
     */
    Intent sendIntent() {
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
    }

    /**
     * Preferred apps keep their resolved order, then the rest keep theirs. With targets [b] and
     * resolved apps a, b, c, the launchers become b, a, c. Calling build again re-queries and
     * replaces the list.
     */
    public ShareDialogBuilder build() {
        List<ActivityLauncher> preferred = new ArrayList<>();
        List<ActivityLauncher> others = new ArrayList<>();
        for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(sendIntent(), 0)) {
            ActivityLauncher launcher = new ActivityLauncher(activity, -1, sendIntent(), info);
            (targets.contains(launcher.getPackageName()) ? preferred : others).add(launcher);
        }
        launchers = preferred;
        launchers.addAll(others);
        return this;
    }
}
