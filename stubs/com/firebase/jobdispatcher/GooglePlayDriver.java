/*
 * Replacement for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served). A
 * scheduled job runs at once: its JobService is started through Android with the job tag.
 */
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

public final class GooglePlayDriver {
    static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";
    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    void schedule(Job job) {
        context.startService(new Intent(context, job.service).putExtra(EXTRA_TAG, job.tag));
    }
}
