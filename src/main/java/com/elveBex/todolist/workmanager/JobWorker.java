/*
 * Background work that fires a job reminder. It reads a job from JSON input, marks it checked and
 * broadcasts it locally. It then posts a high-priority notification, plays a sound and schedules a
 * delayed task on the main thread. Static fields share the current MediaPlayer and
 * NotificationManager across runs. Dismissing the notification and tapping its PAUSE action both
 * send the broadcast that createAlarmIntent builds.
 */
package com.elveBex.todolist.workmanager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.elveBex.todolist.util.JsonConverter;

import com.elveBex.todolist.R;
import todolist.model.Job;
import com.elveBex.todolist.service.AlarmReceiver;
import com.elveBex.todolist.view.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import tasks.DelayedTask;

public final class JobWorker extends Worker {
    public final Context context;
    /**
     * Because this field is static, it holds the manager from the latest run that reached the
     * notification step.
     */
    public static NotificationManager notificationManager;
    /**
     * Because this field is static, a later run can still reach a player an earlier run started;
     * it stays null if MediaPlayer.create failed.
     */
    public static MediaPlayer player;

    /**
     * Builds the broadcast to AlarmReceiver with action_service 1 and the job as JSON under
     * key_job. The job id is the request code, so each job's PendingIntent carries its own JSON.
     */
    public static PendingIntent createAlarmIntent(Context context, Job job) {
        Intent intent = new Intent(context.getApplicationContext(), AlarmReceiver.class);
        intent.putExtra("action_service", 1 );

        String jsonJob = new JsonConverter().toJson(job);
        intent.putExtra("key_job", jsonJob);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, so the latest JSON for a job id wins; FLAG_IMMUTABLE stops the receiver of
        // the PendingIntent from filling in the Intent.
        return PendingIntent.getBroadcast(context.getApplicationContext(),
                        job.jobId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public JobWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(workerParameters, "parameters");
        this.context = context;
    }

    @Override
    public final ListenableWorker.Result doWork() {
        Context applicationContext = getApplicationContext();

        // A player an earlier run left ringing is released before this run replaces it.
        if (player != null) {
            player.release();
        }
        // MediaPlayer.create returns null when the sound cannot be prepared, which is why each use
        // below checks for null first.
        player = MediaPlayer.create(applicationContext, R.raw.sakura);
        if (player != null) {
            // Only this default player loops; the ringtone player created later is not set to
            // loop.
            player.setLooping(true);
        }
        Data data = getInputData();
        // Without send_job_json, or if it does not parse, nothing more happens and the run still
        // reports success; the default player is created but never started.
        String jobJson = data.getString("send_job_json");

        if (jobJson != null) {
            Job newJob = new JsonConverter().fromJson(jobJson);
            if (newJob != null) {
                // The flag is set to the string true before the job is serialized again for the
                // broadcast.
                newJob.isChecked = "true";

                Intent sendJob = new Intent("send_job_fragment");
                sendJob.putExtra("key_job", new JsonConverter().toJson(newJob));
                // LocalBroadcastManager delivers only to receivers registered in this process for
                // send_job_fragment.
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(sendJob);

                // Creating a channel that already exists with this id does not change its importance.
                NotificationChannel notificationChannel = new NotificationChannel("id_to_do_list",
                        "name_to_do_list", NotificationManager.IMPORTANCE_HIGH);
                NotificationManager systemService = this.context.getSystemService(NotificationManager.class);
                systemService.createNotificationChannel(notificationChannel);
                Intent intent = new Intent(applicationContext, MainActivity.class);
                // When the notification is tapped, these flags start MainActivity in a new task
                // and clear any existing one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                // Every job uses request code 0 with the same Intent, so all these notifications
                // share one PendingIntent.
                PendingIntent contentIntent = PendingIntent.getActivity(
                        applicationContext,
                        0,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE
                );

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(applicationContext,
                        "id_to_do_list");
                notificationBuilder.setContentTitle(newJob.typeUrl);
                notificationBuilder.setContentText(newJob.name);
                notificationBuilder.setContentIntent(contentIntent);
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                // createAlarmIntent is called twice with the same job id and extras, so both calls
                // resolve to the same PendingIntent.
                notificationBuilder.setDeleteIntent(createAlarmIntent(applicationContext, newJob));

                // The "PAUSE" action sends the same alarm broadcast as dismissing the notification.
                notificationBuilder.addAction(
                        new NotificationCompat.Action(IconCompat.createWithResource(applicationContext,
                                R.drawable.ic_time), "PAUSE",
                                createAlarmIntent(applicationContext, newJob)));

                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                notificationBuilder.setSmallIcon(R.drawable.ic_icon1);
                Notification notification = notificationBuilder.build();
                Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
                NotificationManager notificationManager = applicationContext
                        .getSystemService(NotificationManager.class);
                JobWorker.notificationManager = notificationManager;
                if (notificationManager != null) {
                    // The job id is also the notification id, so a second reminder for the same
                    // job replaces the first one.
                    notificationManager.notify(newJob.jobId, notification);
                }

                if (!Intrinsics.areEqual(newJob.ringtone, "null")) {
                    String uri = newJob.ringtone;
                    // A ringtone field that holds a real null instead of the string fails here.
                    Intrinsics.checkNotNull(uri);
                    if (player != null) {
                        // The looping default player from the start of the run is released, so it
                        // never plays in this branch.
                        player.release();
                    }
                    // This player is not set to loop, so a chosen ringtone plays once.
                    player = MediaPlayer.create(applicationContext, Uri.parse(uri));
                    if (player != null) {
                        player.start();
                    }
                }
                // Without a chosen ringtone the looping default sound rings
                if (Intrinsics.areEqual(newJob.ringtone, "null") && player != null) {
                    player.start();
                }

                Looper mainLooper = Looper.getMainLooper();
                Intrinsics.checkNotNull(mainLooper);
                // After 10000 ms, ten seconds, a DelayedTask built with 1 runs on the main thread,
                // well after doWork has already returned success.
                new Handler(mainLooper).postDelayed(
                        new DelayedTask(1), 10000);
            }
        }
        return ListenableWorker.Result.success();
    }
}
