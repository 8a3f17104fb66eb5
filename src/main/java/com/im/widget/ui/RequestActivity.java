/*
 * request answers at once with the caller when it is a live Activity. Otherwise it queues the
 * callback in a static list and starts this activity in a new task. The first instance created
 * drains the whole queue, hands itself to every waiting callback and finishes, so callbacks must
 * do their work inside onActivityReady.
 */
package com.im.widget.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Hands an Activity to code that has only a Context: the caller's own, or this invisible one, started for it. */
public class RequestActivity extends Activity {
    public interface Callback {
        void onActivityReady(Activity activity);

        void onFailed();
    }

    /**
     * Shared by all requests and guarded by its own lock; callbacks always run on a copy taken by
     * take(), outside the lock.
     */
    private static final List<Callback> pending = new ArrayList<>();

    public static void request(Context context, Callback callback) {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            callback.onActivityReady((Activity) context);
            return;
        }
        synchronized (pending) {
            pending.add(callback);
        }
        try {
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-Activity
            // context.
            context.startActivity(new Intent(context, RequestActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            // A failed start fails every queued callback, including ones from other requests still
            // waiting.
            for (Callback waiting : take()) {
                waiting.onFailed();
            }
        }
    }

    private static List<Callback> take() {
        synchronized (pending) {
            List<Callback> list = new ArrayList<>(pending);
            pending.clear();
            return list;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (Callback callback : take()) {
            callback.onActivityReady(this);
        }
        // Any further instance started for requests already served finds the queue empty and only
        // finishes.
        finish();
    }
}
