package com.cyrazo.cleancity.services;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

/**
 * Custom job service.
 */
public class MyJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        // Do some work here

        Log.d("MyJobService", "Performing long running task in scheduled job");

        // Return true if there's still more work.
        Log.e("Петрик лох5", "ldskls");
        // False tells the dispatcher the work finished synchronously, so jobFinished is never
        // needed.
        return false;
    }

    /**
     * False means an interrupted job is not rescheduled.
     */
    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Return true to retry the job based on
        // the retry information in jobParameters
        return false;
    }
}
