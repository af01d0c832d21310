/*
 * Callback that receives a Job from the Android job queue library.
 */
package job.listener;

import com.birbit.android.jobqueue.Job;

public interface JobListener {
    void onJob(Job job);
}
