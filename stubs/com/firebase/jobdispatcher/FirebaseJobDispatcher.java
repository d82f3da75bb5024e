/*
 * Replacement for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher, not served). A
 * scheduled job runs at once: its JobService is started through Android with the job tag.
 */
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {
    public static final int SCHEDULE_RESULT_SUCCESS = 0;
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public int schedule(Job job) {
        driver.schedule(job);
        return SCHEDULE_RESULT_SUCCESS;
    }
}
