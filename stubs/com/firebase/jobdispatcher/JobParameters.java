/*
 * Replacement for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served). A
 * scheduled job runs at once: its JobService is started through Android with the job tag.
 */
package com.firebase.jobdispatcher;

public final class JobParameters {
    private final String tag;

    JobParameters(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
