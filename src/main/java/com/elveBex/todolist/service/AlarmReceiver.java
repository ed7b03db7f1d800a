/*
 * Handles an alarm broadcast: on a stop request it releases the media player and cancels the
 * notification held in JobWorker's shared static fields, then, whenever the intent carries a job
 * as JSON, writes that job's fields back through the record DAO.
 */
package com.elveBex.todolist.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.elveBex.todolist.database.AppDatabase;
import com.elveBex.todolist.workmanager.JobWorker;

import todolist.model.Job;

import app.category.dao.RecordDao;

import com.elveBex.todolist.util.JsonConverter;

public final class AlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        RecordDao jobDao = AppDatabase.companion.getDatabase(context).jobDao();
        // Stop the ringing alarm and dismiss its notification
        if (intent.getIntExtra("action_service", 0) == 1) {
            if (JobWorker.player != null) {
                MediaPlayer mediaPlayer = JobWorker.player;
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                // Clearing the shared field after release keeps the released player from being
                // reached through JobWorker.player again.
                JobWorker.player = null;
            }
            if (JobWorker.notificationManager != null) {
                NotificationManager notificationManager = JobWorker.notificationManager;
                if (notificationManager != null) {
                    // The notification id is the job's jobId, parsed here from the same key_job
                    // extra.
                    notificationManager.cancel(new JsonConverter().fromJson(intent.getStringExtra("key_job")).jobId);
                }
            }
        }
        // This runs for every intent, stop request or not; without a key_job extra nothing is
        // saved.
        String jobJson = intent.getStringExtra("key_job");
        if (jobJson != null) {
            Job job = new JsonConverter().fromJson(jobJson);
            jobDao.updateJob(job.jobId, job.name, job.note, job.categoryId, job.dateEnd, job.timeEnd, job.ringtone, job.nameRing);
        }
    }
}
